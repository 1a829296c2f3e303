/*
 * Hosts two child fragments in one frame container and switches between them from a two-button tab
 * bar. When data is first initialised, the open-class child is passed to
 * ActivityUtils.addOrShowFragmentToActivity with the frame's id. After that, each tap on a tab
 * restyles both buttons and passes the matching child the same way. Both children are created once
 * with this fragment and reused on every switch. All of them go through getChildFragmentManager,
 * so they are managed by this fragment rather than by its activity.
 */
package io.dcloud.youxue.fragment.ylivestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.fragment.yliveopen.YLookBackFragment;
import io.dcloud.youxue.fragment.yliveopen.YOpenClassFragment;
import io.dcloud.youxue.util.ActivityUtils;

public class YLiveOpenClassFragment extends BaseFragment{
    @BindView(R.id.tv_u_live_open_live)
    TextView tv_u_live_open_live;
    @BindView(R.id.tv_u_live_open_back)
    TextView tv_u_live_open_back;
    @BindView(R.id.rl_live_open_class_tab)
    RelativeLayout reTab;
    @BindView(R.id.fl_live_open_class_main)
    FrameLayout rankMain;
    /**
     * Created once with this fragment, and the same instance is passed on each switch, so no new
     * child is built per tap.
     */
    YOpenClassFragment yOpenClassFragment = new YOpenClassFragment();
    YLookBackFragment yLookBackFragment = new YLookBackFragment();

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // Only the open-class child is passed here, so it is the first child handed over for the
        // container. The look-back child is not passed until its tab is tapped.
        ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), yOpenClassFragment, R.id.fl_live_open_class_main);

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.activity_u_live_open_class;
    }

    @OnClick({R.id.tv_u_live_open_back, R.id.tv_u_live_open_live})
    public void onViewClicked(View view) {
        // The tapped tab takes the dataApp text colour and a "common" background, while the other
        // tab takes use_gray and a "select" background. The two branches mirror each other, so a
        // style change in one needs the matching change in the other.
        switch (view.getId()) {
            case R.id.tv_u_live_open_back:
                tv_u_live_open_live.setBackgroundResource(R.drawable.shape_rank_select_left);
                tv_u_live_open_back.setBackgroundResource(R.drawable.shape_rank_common_right);
                tv_u_live_open_back.setTextColor(getResources().getColor(R.color.dataApp));
                tv_u_live_open_live.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), yLookBackFragment, R.id.fl_live_open_class_main);
                break;
            case R.id.tv_u_live_open_live:
                tv_u_live_open_back.setBackgroundResource(R.drawable.shape_rank_select_right);
                tv_u_live_open_live.setBackgroundResource(R.drawable.shape_rank_common_left);
                tv_u_live_open_live.setTextColor(getResources().getColor(R.color.dataApp));
                tv_u_live_open_back.setTextColor(getResources().getColor(R.color.use_gray));

                ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), yOpenClassFragment, R.id.fl_live_open_class_main);
                break;

        }
    }

}
