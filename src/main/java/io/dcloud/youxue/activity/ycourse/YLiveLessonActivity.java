/*
 * Shows a subject's live lessons as two tabs in a ViewPager, labelled "直播预告" and "直播回放". The
 * toolbar button opens NewJiangYiActivity for the same subject. initVU styles the toolbar in black
 * on white and wires the back button. initDU reads the "s_id" and "s_name" extras, sets the title,
 * and builds both fragments and the pager adapter. Of the presenter callbacks, only onScuess acts:
 * it dismisses the loading indicator.
 */
package io.dcloud.youxue.activity.ycourse;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.jiangyi.NewJiangYiActivity;
import io.dcloud.youxue.adapter.ycourse.YLiveLessonPagerAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.fragment.ycourse.YLiveLessonFragment;
import io.dcloud.youxue.fragment.ycourse.YLiveStreamingFragment;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.List;

//直播课程列表
public class YLiveLessonActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.course_livelesson_tab_layout)
    TabLayout courseLivelessonTabLayout;
    @BindView(R.id.course_livelesson_rl_tab)
    RelativeLayout courseLivelessonRlTab;
    @BindView(R.id.course_livelesson_tab_view)
    View courseLivelessonTabView;
    @BindView(R.id.course_livelesson_question_pager)
    ViewPager courseLivelessonQuestionPager;
    private String s_name;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_live_lesson;
    }


    @Override
    protected void initVU() {
        // Makes the right toolbar button visible as "查看讲义" in black, on a white bar with a black
        // title and a black back arrow.
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("查看讲义");
        toolbarRightTest.setTextColor(ContextCompat.getColor(this, R.color.black));
        rl_toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        toolbarTitle.setTextColor(getResources().getColor(R.color.black));
        img_back.setBackground(getResources().getDrawable(R.mipmap.iv_arrow_scanner_black));

        onClick();
    }

    @Override
    protected void initDU() {
        Intent intent = getIntent();
        // s_id defaults to 0 when the extra is missing. It goes to both fragments and, as "sid",
        // to the handout screen.
        int s_id = intent.getIntExtra("s_id", 0);
        String s_name = intent.getStringExtra("s_name");
        toolbarTitle.setText(s_name);
        SharePreferentionUtil.getInstance(YLiveLessonActivity.this).getSP("token");
        // The listener captures the local s_id, so the handout screen receives the id this intent
        // carried.
        toolbarRightTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YLiveLessonActivity.this, NewJiangYiActivity.class);
                intent.putExtra("sid", s_id);
                startActivity(intent);
            }
        });
        /*
         * 标题部分
         */
        String[] title = new String[]{"直播预告", "直播回放"};
        String[] status = new String[]{"0", "1"};
        /*
         * 动态生成页卡
         */
        List<Fragment> fragments = new ArrayList<>();
        // Stepping by 2 over two titles runs the body once (i = 0) and adds exactly two fragments.
        // The streaming fragment comes first and the lesson fragment second, matching the order of
        // title.
        for (int i = 0; i < title.length; i += 2) {
            YLiveStreamingFragment yLiveStreamingFragment = new YLiveStreamingFragment();
            // The fragment added is the one returned by newInstance. The streaming tab receives an
            // empty name and the lesson tab receives s_name.
            fragments.add(yLiveStreamingFragment.newInstance(s_id,""));

            YLiveLessonFragment yLiveLessonFragment = new YLiveLessonFragment();
            fragments.add(yLiveLessonFragment.newInstance(s_id,s_name));
        }

        // The fragments and titles go to the adapter together, two of each, and setupWithViewPager
        // below creates the tabs from that adapter.
        YLiveLessonPagerAdapter viewPagerAdapter = new YLiveLessonPagerAdapter(getSupportFragmentManager(), fragments, title);
        courseLivelessonQuestionPager.setAdapter(viewPagerAdapter);
        if (courseLivelessonTabLayout != null) {
            courseLivelessonTabLayout.setupWithViewPager(courseLivelessonQuestionPager);
        }
    }

    @Override
    public void onFaile(String info) {

    }

    /**
     * 点击事件处理
     */
    public void onClick() {
        // The back area only finishes this screen.
        imBack.setOnClickListener(view -> {
            finish();
        });
    }


    @Override
    public void onScuess(Object data) {
        dismissLoading();

    }
}
