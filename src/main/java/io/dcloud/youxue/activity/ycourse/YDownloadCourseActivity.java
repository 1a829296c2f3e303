/*
 * Shows downloaded and downloading courses as two ViewPager pages tabbed by a TabLayout, and
 * starts the download service each time the screen resumes. initVU styles the toolbar and builds
 * the page list and adapter. It then keeps the shared ConfigUtil.DOWNLOADING flag and the
 * right-hand Edit button in step with the selected page. A "downing" extra of 1 opens the
 * downloading page first.
 */
package io.dcloud.youxue.activity.ycourse;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bokecc.vod.ConfigUtil;
import com.bokecc.vod.download.DownloadService;
import com.google.android.material.tabs.TabLayout;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.ycourse.YDownloadCoursePagerAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.fragment.video.DownloadingFragment;
import io.dcloud.youxue.fragment.video.YAlreadyDownloadFragment;

import java.util.ArrayList;
import java.util.List;

public class YDownloadCourseActivity extends BaseActivity {


    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.download_course_tab_layout)
    TabLayout downloadCourseTabLayout;
    @BindView(R.id.download_course_rl_tab)
    RelativeLayout downloadCourseRlTab;
    @BindView(R.id.download_course_question_pager)
    ViewPager downloadCourseQuestionPager;
    /**
     * Kept in a field so the page listener can hand it the toolbar's edit button whenever page 1
     * is selected.
     */
    private DownloadingFragment downloadingFragment;


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen starts DownloadService again.
        Intent intent = new Intent(this, DownloadService.class);
        startService(intent);
    }

    @Override
    protected void initDU() {

    }

    @Override
    protected void initVU() {
        rl_toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        toolbarTitle.setTextColor(getResources().getColor(R.color.black));
        img_back.setBackground(getResources().getDrawable(R.mipmap.iv_arrow_scanner_black));

        toolbarTitle.setText("下载课程");
        Intent intent = getIntent();
        // Any value other than 1, including the default 0, leaves the first page showing.
        int downing = intent.getIntExtra("downing", 0);
        String[] strings = {"已下载", "下载中"};
        List<Fragment> list = new ArrayList<>();
        downloadingFragment = new DownloadingFragment();
        // With two titles and a step of 2 the body runs once, giving the list
        // [YAlreadyDownloadFragment, downloadingFragment] in the same order as the titles.
        for (int i = 0; i < strings.length; i += 2) {

            list.add(new YAlreadyDownloadFragment());
            list.add(downloadingFragment);

        }

        YDownloadCoursePagerAdapter myPagerAdapter = new YDownloadCoursePagerAdapter(getSupportFragmentManager(), list, strings);
        downloadCourseQuestionPager.setAdapter(myPagerAdapter);
        if (downloadCourseTabLayout != null) {

            downloadCourseTabLayout.setupWithViewPager(downloadCourseQuestionPager);
        }
        onClick();

        // Acts only on a click whose view carries an Integer tag. Position 0 with its tab selected
        // sets DOWNLOADING to 2; every other case sets it to 1.
        downloadCourseTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag();
                if (!(tag instanceof Integer)) {
                    return;
                }
                int position = (Integer) tag;
                if (position == 0 && downloadCourseTabLayout.getTabAt(position).isSelected()) {
                    ConfigUtil.DOWNLOADING = 2;
                } else {
                    ConfigUtil.DOWNLOADING = 1;
                }
            }
        });
        //监听ViewPager滑动
        downloadCourseQuestionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 1 sets DOWNLOADING to 2, shows the Edit button and passes it to the
                // downloading fragment. Page 0 sets the flag to 1 and hides the button, resetting
                // its label to Edit in both cases.
                if (i == 1) {
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.VISIBLE);
                    ConfigUtil.DOWNLOADING = 2;
                    if (downloadingFragment != null) {
                        downloadingFragment.newIntence(toolbarRightTest);
                    }
                } else {
                    ConfigUtil.DOWNLOADING = 1;
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Runs after the page listener is attached, so moving to page 1 here also triggers
        // onPageSelected and the Edit button setup.
        if (downing == 1) {
            downloadCourseQuestionPager.setCurrentItem(1);
        }
    }

    public void onClick() {
        imBack.setOnClickListener(view -> finish());
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_download_course;
    }
}
