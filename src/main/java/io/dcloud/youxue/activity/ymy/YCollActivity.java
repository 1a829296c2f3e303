/*
 * Shows a two-tab collections screen that switches a single container between a course fragment
 * and a question fragment. The course fragment is placed when the data hook runs. Each tab tap
 * restyles both tab labels and hands the chosen fragment to ActivityUtils for the fl_coll_main
 * container.
 */
package io.dcloud.youxue.activity.ymy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.fragment.ymy.UCollClassFragment;
import io.dcloud.youxue.fragment.ymy.UTopicCollFragment;
import io.dcloud.youxue.util.ActivityUtils;

public class YCollActivity extends BaseActivity {
    @BindView(R.id.iv_coll_back)
    ImageView ivBack;
    @BindView(R.id.tv_u_coll_kecheng)
    TextView tv_u_coll_kecheng;
    @BindView(R.id.tv_u_coll_shiti)
    TextView tv_u_coll_shiti;
    @BindView(R.id.fl_coll_main)
    FrameLayout rankMain;

    /**
     * Both fragments are created along with the activity and reused on every tab switch, rather
     * than built again on each tap.
     */
    UCollClassFragment newClass = new UCollClassFragment();
    UTopicCollFragment newTopic = new UTopicCollFragment();

    /**
     * The course tab content is placed first, so it is the one shown when the screen opens.
     */
    @Override
    protected void initDU() {
        ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), newClass, R.id.fl_coll_main);
    }

    @Override
    protected void initVU() {

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_coll;
    }

    @OnClick({R.id.tv_u_coll_kecheng, R.id.tv_u_coll_shiti,R.id.iv_coll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_coll_back:
                finish();
                break;
            // The tapped tab gets the dataApp text color and the other tab gets use_gray. The
            // background drawables are swapped between the left and right shapes in the same way.
            case R.id.tv_u_coll_kecheng:
                tv_u_coll_shiti.setBackgroundResource(R.drawable.shape_rank_select_right);
                tv_u_coll_kecheng.setBackgroundResource(R.drawable.shape_rank_common_left);
                tv_u_coll_kecheng.setTextColor(getResources().getColor(R.color.dataApp));
                tv_u_coll_shiti.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), newClass, R.id.fl_coll_main);
                break;
            // Mirrors the course case: the backgrounds and colors are reversed, and the question
            // fragment is handed to the same container.
            case R.id.tv_u_coll_shiti:
                tv_u_coll_kecheng.setBackgroundResource(R.drawable.shape_rank_select_left);
                tv_u_coll_shiti.setBackgroundResource(R.drawable.shape_rank_common_right);
                tv_u_coll_shiti.setTextColor(getResources().getColor(R.color.dataApp));
                tv_u_coll_kecheng.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), newTopic, R.id.fl_coll_main);
                break;
        }
    }
}
