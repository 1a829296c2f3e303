/*
 * Hosts two playback child fragments in one frame container behind a two-button tab bar. initData
 * passes the time-based child to ActivityUtils.addOrShowFragmentToActivity for the frame's id, and
 * each tab tap restyles both buttons and passes the matching child the same way. Both children are
 * built once with the fragment and go through getChildFragmentManager. The newInstance factory
 * stores two strings in the argument bundle, and onCreate reads them back into mParam1 and
 * mParam2.
 */
package io.dcloud.youxue.fragment.ylivestreaming;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.util.ActivityUtils;

public class YPlaybackFragment extends BaseFragment{

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them, so a
     * changed key here stays in step for both.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.tv_u_play_back_time)
    TextView tvZhaosheng;
    @BindView(R.id.tv_u_play_back_course)
    TextView tvXiaozu;
    @BindView(R.id.rl_playback_tab)
    RelativeLayout reTab;
    @BindView(R.id.fl_playback_main)
    FrameLayout rankMain;
    private String mParam1;
    private String mParam2;
    YPlaybackTimeFragment yPlaybackTimeFragment = new YPlaybackTimeFragment();
    /**
     * Despite its field name, this holds a PlaybackCourseNewFragment, and that is the type the
     * course tab passes to the container.
     */
    PlaybackCourseNewFragment yPlaybackCourseFragment = new PlaybackCourseNewFragment();

    public YPlaybackFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment YPlaybackFragment.
     */
    public static YPlaybackFragment newInstance(String param1, String param2) {
        // Arguments go through setArguments so onCreate can read them back; a null param is stored
        // as null and read back as null.
        YPlaybackFragment fragment = new YPlaybackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // The time child is the first one passed for the container. The course child is not passed
        // until its tab is tapped.
        ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), yPlaybackTimeFragment, R.id.fl_playback_main);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the empty constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }



    @OnClick({R.id.tv_u_play_back_time, R.id.tv_u_play_back_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The time tab takes the dataApp colour and the "common" left background, while the
            // course tab takes use_gray and the "select" right background. The course branch
            // mirrors this with the roles swapped.
            case R.id.tv_u_play_back_time:
                tvXiaozu.setBackgroundResource(R.drawable.shape_rank_select_right);
                tvZhaosheng.setBackgroundResource(R.drawable.shape_rank_common_left);
                tvZhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tvXiaozu.setTextColor(getResources().getColor(R.color.use_gray));

                ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), yPlaybackTimeFragment, R.id.fl_playback_main);
                break;
            case R.id.tv_u_play_back_course:
                tvZhaosheng.setBackgroundResource(R.drawable.shape_rank_select_left);
                tvXiaozu.setBackgroundResource(R.drawable.shape_rank_common_right);
                tvXiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tvZhaosheng.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), yPlaybackCourseFragment, R.id.fl_playback_main);
                break;
            // The @OnClick binding lists only the two tab ids, so this branch is not reached from
            // those listeners.
            default:
                break;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_playback;
    }
}
