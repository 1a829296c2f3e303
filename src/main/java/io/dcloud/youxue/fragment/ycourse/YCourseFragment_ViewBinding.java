/*
 * Fills YCourseFragment's view fields from one inflated layout. Eight views take clicks, and the
 * binding keeps each in a field of its own so that unbind() can reach it after the fragment's
 * fields are gone. The constructor needs a layout holding every id below with the stated classes,
 * since each lookup throws on a missing id or a wrong class, and unbind() may run only once.
 * tv_course_learning_data has no fragment field, so only this binding holds it.
 */
package io.dcloud.youxue.fragment.ycourse;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import io.dcloud.youxue.R;

/**
 * Binds YCourseFragment's views by id and sends clicks on the data, tab, shortcut and retry
 * views to onViewClicked. unbind() clears the fields and removes those listeners.
 */
public class YCourseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; holding it here lets unbind() reach its fields, and nulling it
   * there lets a second call be caught.
   */
  private YCourseFragment target;

  /**
   * Eight stored clickable views, one per listener; unbind() calls setOnClickListener(null) on
   * each, so all must have been set by the constructor.
   */
  private View view7f0907d6;

  private View view7f090628;

  private View view7f090629;

  private View view7f09062a;

  private View view7f09062b;

  private View view7f0907b1;

  private View view7f0900fb;

  private View view7f0907d7;

  /**
   * source must be the fragment's inflated layout: lookups search below it by id, and each
   * lookup's text argument names the field or method in the error thrown when an id is missing.
   */
  public YCourseFragment_ViewBinding(final YCourseFragment target, View source) {
    this.target = target;

    View view;
    // Field names do not match ids here, e.g. tabLayout comes from tab_course and viewPagerCourse
    // from vp_course, so renaming an id means changing the R.id on its line, not the field.
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", CoordinatorLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'tabLayout'", TabLayout.class);
    // Checked as ViewPager2, while vp_audition below is checked as the older ViewPager; each view
    // must be of the class named on its line or castView throws.
    target.viewPagerCourse = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'viewPagerCourse'", ViewPager2.class);
    target.zhu = Utils.findRequiredViewAsType(source, R.id.tv_course_zhu, "field 'zhu'", TextView.class);
    target.dayCo = Utils.findRequiredViewAsType(source, R.id.tv_course_day_co, "field 'dayCo'", TextView.class);
    target.eoDay = Utils.findRequiredViewAsType(source, R.id.tv_course_eo_day, "field 'eoDay'", TextView.class);
    target.counts = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'counts'", TextView.class);
    // Clickable views are fetched as a plain View, cast into the field, then kept in a View field
    // for unbind(); the quoted text names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.tv_course_tab_all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.tv_course_tab_all, "field 'all'", TextView.class);
    view7f0907d6 = view;
    // Each listener captures target, the final parameter, so the views hold the fragment until
    // unbind() removes the listener; the debouncing listener drops a second click that comes
    // before clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseText = Utils.findRequiredViewAsType(source, R.id.tv_course_text_null, "field 'courseText'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'll'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'courseImg'", ImageView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // retry and trialRetry are separate ids with separate listeners, both routed to onViewClicked,
    // which must tell them apart by the View's id.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view7f090628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.rlCourseMain = Utils.findRequiredViewAsType(source, R.id.activity_rl, "field 'rlCourseMain'", RelativeLayout.class);
    // These three shortcut views come from rl_course_* ids but fill fields named rlCollection,
    // rlWrong and rlRecode, the same field names that TopicFragment's binding fills from rl_* ids.
    view = Utils.findRequiredView(source, R.id.rl_course_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = Utils.castView(view, R.id.rl_course_collection, "field 'rlCollection'", LinearLayout.class);
    view7f090629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_wrong, "field 'rlWrong' and method 'onViewClicked'");
    target.rlWrong = Utils.castView(view, R.id.rl_course_wrong, "field 'rlWrong'", LinearLayout.class);
    view7f09062a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_recode, "field 'rlRecode' and method 'onViewClicked'");
    target.rlRecode = Utils.castView(view, R.id.rl_course_recode, "field 'rlRecode'", LinearLayout.class);
    view7f09062b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // courseMinute, courseDay and courseAddupMinute are LinearLayouts, separate from the TextViews
    // zhu, dayCo and eoDay bound at the top.
    target.courseMinute = Utils.findRequiredViewAsType(source, R.id.course_minute, "field 'courseMinute'", LinearLayout.class);
    target.courseDay = Utils.findRequiredViewAsType(source, R.id.course_day, "field 'courseDay'", LinearLayout.class);
    target.courseAddupMinute = Utils.findRequiredViewAsType(source, R.id.course_addup_minute, "field 'courseAddupMinute'", LinearLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.ll_courses, "field 'lin'", LinearLayout.class);
    target.courseToprl = Utils.findRequiredViewAsType(source, R.id.course_toprl, "field 'courseToprl'", RelativeLayout.class);
    target.courseTopline = Utils.findRequiredViewAsType(source, R.id.course_topline, "field 'courseTopline'", LinearLayout.class);
    target.courseToplineToptext = Utils.findRequiredViewAsType(source, R.id.course_topline_toptext, "field 'courseToplineToptext'", TextView.class);
    target.courseToplineButtontext = Utils.findRequiredViewAsType(source, R.id.course_topline_buttontext, "field 'courseToplineButtontext'", TextView.class);
    target.courseButtonline = Utils.findRequiredViewAsType(source, R.id.course_buttonline, "field 'courseButtonline'", LinearLayout.class);
    // The audition views are all required as well, so the layout must contain them even when that
    // section is hidden or empty.
    target.hsv_course_audition_tab = Utils.findRequiredViewAsType(source, R.id.hsv_course_audition_tab, "field 'hsv_course_audition_tab'", HorizontalScrollView.class);
    target.llCourseAuditionTab = Utils.findRequiredViewAsType(source, R.id.ll_course_audition_tab, "field 'llCourseAuditionTab'", LinearLayout.class);
    target.vp_audition = Utils.findRequiredViewAsType(source, R.id.vp_audition, "field 'vp_audition'", ViewPager.class);
    target.rlAuditionMain = Utils.findRequiredViewAsType(source, R.id.course_audition_rl, "field 'rlAuditionMain'", RelativeLayout.class);
    target.rlAuditionNullMain = Utils.findRequiredViewAsType(source, R.id.course_audition_null_rl, "field 'rlAuditionNullMain'", RelativeLayout.class);
    target.courseAuditionNullTexta = Utils.findRequiredViewAsType(source, R.id.course_audition_null_texta, "field 'courseAuditionNullTexta'", TextView.class);
    target.courseAuditionNullTextc = Utils.findRequiredViewAsType(source, R.id.course_audition_null_textc, "field 'courseAuditionNullTextc'", TextView.class);
    target.courseAuditionNullImg = Utils.findRequiredViewAsType(source, R.id.course_audition_null_img, "field 'courseAuditionNullImg'", ImageView.class);
    target.courseAuditionNullTextb = Utils.findRequiredViewAsType(source, R.id.course_audition_null_textb, "field 'courseAuditionNullTextb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trial_retry, "field 'trialRetry' and method 'onViewClicked'");
    target.trialRetry = Utils.castView(view, R.id.trial_retry, "field 'trialRetry'", TextView.class);
    view7f0907b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAuditionDataTitle = Utils.findRequiredViewAsType(source, R.id.rl_course_audition_data_tab, "field 'rlAuditionDataTitle'", RelativeLayout.class);
    // rlAuditionDataTitle above is bound without a listener, so only taps on this text view reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.course_audition_data_tab_text, "field 'tvAuditionDataTitle' and method 'onViewClicked'");
    target.tvAuditionDataTitle = Utils.castView(view, R.id.course_audition_data_tab_text, "field 'tvAuditionDataTitle'", TextView.class);
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only, since the description names just the method; the View is kept
    // solely in view7f0907d7 so that unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_course_learning_data, "method 'onViewClicked'");
    view7f0907d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it nulls the target link, clears every fragment field the
   * constructor set, then removes the eight listeners and drops the stored views.
   */
  @Override
  public void unbind() {
    // Read into a local before the field is nulled, so the fields below can still be cleared.
    YCourseFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here, so fragment code running after unbind()
    // finds null views and must not touch them.
    target.activityRecyclerView = null;
    target.tabLayout = null;
    target.viewPagerCourse = null;
    target.zhu = null;
    target.dayCo = null;
    target.eoDay = null;
    target.counts = null;
    target.all = null;
    target.courseText = null;
    target.ll = null;
    target.appbar = null;
    target.courseImg = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.rlCourseMain = null;
    target.rlCollection = null;
    target.rlWrong = null;
    target.rlRecode = null;
    target.courseMinute = null;
    target.courseDay = null;
    target.courseAddupMinute = null;
    target.lin = null;
    target.courseToprl = null;
    target.courseTopline = null;
    target.courseToplineToptext = null;
    target.courseToplineButtontext = null;
    target.courseButtonline = null;
    target.hsv_course_audition_tab = null;
    target.llCourseAuditionTab = null;
    target.vp_audition = null;
    target.rlAuditionMain = null;
    target.rlAuditionNullMain = null;
    target.courseAuditionNullTexta = null;
    target.courseAuditionNullTextc = null;
    target.courseAuditionNullImg = null;
    target.courseAuditionNullTextb = null;
    target.trialRetry = null;
    target.rlAuditionDataTitle = null;
    target.tvAuditionDataTitle = null;

    // Removing each listener releases the anonymous class holding target, so these views stop
    // keeping the fragment alive; the View fields are then nulled too.
    view7f0907d6.setOnClickListener(null);
    view7f0907d6 = null;
    view7f090628.setOnClickListener(null);
    view7f090628 = null;
    view7f090629.setOnClickListener(null);
    view7f090629 = null;
    view7f09062a.setOnClickListener(null);
    view7f09062a = null;
    view7f09062b.setOnClickListener(null);
    view7f09062b = null;
    view7f0907b1.setOnClickListener(null);
    view7f0907b1 = null;
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
    view7f0907d7.setOnClickListener(null);
    view7f0907d7 = null;
  }
}
