/*
 * Hosts the online question screen: an ask fragment and a question-list fragment in a
 * NoScrollViewPager, with two custom tab labels above it. Both the tab TextViews and the
 * page-change callback call selectDownloading or selectDownloaded, which move the orange text and
 * the underline between the tabs. This keeps the header in step with the page whether the change
 * starts from a tap or from the pager. A red badge, shown when the news intent extra is positive,
 * is hidden once the second page is selected.
 */
package io.dcloud.youxue.activity.ymy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.PagerAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.fragment.question.YAskQuesFragment;
import io.dcloud.youxue.fragment.question.YQuesListFragment;
import io.dcloud.youxue.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyOnlineAnswerActivity extends BaseActivity {

  @BindView(R.id.im_back) RelativeLayout imBack;
  @BindView(R.id.toolbar_titles) TextView toolbarTitles;
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.toolbar_right_test) TextView toolbarRightTest;
  @BindView(R.id.rl_toolbar) RelativeLayout rl_toolbar;
  @BindView(R.id.img_back) ImageView img_back;
  @BindView(R.id.question_pager) NoScrollViewPager questionPager;

  @BindView(R.id.vie) View vie;
  @BindView(R.id.index) TextView index;
  @BindView(R.id.red) TextView red;

  /**
   * Page titles given to PagerAdapter in fragment order: index 0 goes with the ask fragment and
   * index 1 with the list fragment.
   */
  public static String[] TAB_TITLE = { "我要提问", "我的问题" };
  @BindView(R.id.tv_downloading) TextView tvDownloading;
  @BindView(R.id.line_downloading) View lineDownloading;
  @BindView(R.id.tv_downloaded) TextView tvDownloaded;
  @BindView(R.id.line_downloaded) View lineDownloaded;
  @BindView(R.id.ll_online_answer) LinearLayout lin;

  @Override public int getActivityLayoutId() {
    return R.layout.activity_online_answer;
  }

  @Override protected void initDU() {
    // A missing extra reads as 0 and hides the badge; any positive count shows it.
    int news = getIntent().getIntExtra("news", 0);
    if (news > 0) {
      red.setVisibility(View.VISIBLE);
    } else {
      red.setVisibility(View.GONE);
    }
  }

  @Override protected void initVU() {
    // Replaces the default toolbar look with a white bar, a black title and a dark back arrow.
    rl_toolbar.setBackgroundColor(getResources().getColor(R.color.white));
    toolbarTitles.setTextColor(getResources().getColor(R.color.black));
    img_back.setBackground(getResources().getDrawable(R.mipmap.iv_arrow_scanner_black));
    toolbarTitles.setText("在线答疑");
    YAskQuesFragment yAskQuesFragment = new YAskQuesFragment();
    Fragment f2 = new YQuesListFragment();
    List<Fragment> mList = new ArrayList<>();
    mList.add(yAskQuesFragment);
    mList.add(f2);
    // mList order must match TAB_TITLE, since the adapter pairs fragments and titles by position.
    PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), mList, TAB_TITLE);
    questionPager.setAdapter(pagerAdapter);

    // Only onPageSelected does any work. Page 0 restyles the first tab, page 1 restyles the second
    // and hides the badge, and any other index is ignored.
    questionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int i, float v, int i1) {

      }

      @Override public void onPageSelected(int i) {
        if (i == 0) {
          selectDownloading();
        } else if (i == 1) {
          selectDownloaded();
          red.setVisibility(View.GONE);
        }
      }

      @Override public void onPageScrollStateChanged(int i) {

      }
    });

    tvDownloading.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The tab is styled directly as well as in onPageSelected, because setCurrentItem to the
        // page already showing does not fire that callback.
        selectDownloading();
        questionPager.setCurrentItem(0);
      }
    });
    tvDownloaded.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        selectDownloaded();
        // The ask page's input is cleared by cleartext only on this tap path; a page change that
        // does not come through this tab leaves the text in place.
        if (yAskQuesFragment != null) {
          yAskQuesFragment.cleartext();
        }
        questionPager.setCurrentItem(1);
      }
    });
  }

  /**
   * Marks the second tab as current: orange text, visible underline, and the first tab greyed with
   * its underline hidden but still taking space.
   */
  private void selectDownloaded() {
    tvDownloading.setTextColor(getResources().getColor(R.color.textgray));
    tvDownloaded.setTextColor(getResources().getColor(R.color.my_orange));
    lineDownloading.setVisibility(View.INVISIBLE);
    lineDownloaded.setVisibility(View.VISIBLE);
  }

  private void selectDownloading() {
    tvDownloading.setTextColor(getResources().getColor(R.color.my_orange));
    tvDownloaded.setTextColor(getResources().getColor(R.color.textgray));
    lineDownloading.setVisibility(View.VISIBLE);
    lineDownloaded.setVisibility(View.INVISIBLE);
  }


  /**
   * Only im_back has a case; clicks that reach here from tv_downloading or tv_downloaded match no
   * case and do nothing.
   */
  @OnClick({ R.id.tv_downloading, R.id.tv_downloaded, R.id.im_back })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.im_back:
        finish();
        break;
    }
  }
}
