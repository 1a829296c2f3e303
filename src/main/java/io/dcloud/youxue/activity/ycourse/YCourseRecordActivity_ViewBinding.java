/*
 * Connects YCourseRecordActivity's annotated fields to views in its layout and routes clicks from
 * the back icon and both tab labels to onViewClicked. Construction looks up each id under a root
 * view, assigns the type-checked result to the matching field, and keeps the three clickable views
 * so their listeners can be removed later. unbind then clears every field and listener, and may
 * run only once per binding.
 */
package io.dcloud.youxue.activity.ycourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

public class YCourseRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  private YCourseRecordActivity target;

  /**
   * This and the next two fields hold the two tab labels and the back icon so unbind can detach
   * their click listeners.
   */
  private View view7f090949;

  private View view7f09094a;

  private View view7f090357;

  /**
   * Uses the window's decor view as the search root, so every id must be present in the activity's
   * current content.
   */
  public YCourseRecordActivity_ViewBinding(YCourseRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YCourseRecordActivity_ViewBinding(final YCourseRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and the message text names the field and method
    // for that error. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_u_coyrse_record_his, "field 'tv_u_coyrse_record_his' and method 'onViewClicked'");
    target.tv_u_coyrse_record_his = Utils.castView(view, R.id.tv_u_coyrse_record_his, "field 'tv_u_coyrse_record_his'", TextView.class);
    view7f090949 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_u_coyrse_record_trk, "field 'tv_u_coyrse_record_trk' and method 'onViewClicked'");
    target.tv_u_coyrse_record_trk = Utils.castView(view, R.id.tv_u_coyrse_record_trk, "field 'tv_u_coyrse_record_trk'", TextView.class);
    view7f09094a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields need no click handling, so each is looked up and type-checked in a
    // single call.
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.fl_course_record, "field 'rankMain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_course_record_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_course_record_back, "field 'ivBack'", ImageView.class);
    view7f090357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eoDay = Utils.findRequiredViewAsType(source, R.id.tv_course_record_eo_day, "field 'eoDay'", TextView.class);
    target.courseMinute = Utils.findRequiredViewAsType(source, R.id.ll_course_record_minute_top, "field 'courseMinute'", LinearLayout.class);
    target.dayCo = Utils.findRequiredViewAsType(source, R.id.tv_course_record_day_co, "field 'dayCo'", TextView.class);
    target.courseDay = Utils.findRequiredViewAsType(source, R.id.ll_course_record_day, "field 'courseDay'", LinearLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.tv_course_record_count, "field 'count'", TextView.class);
    target.courseAddupMinute = Utils.findRequiredViewAsType(source, R.id.ll_course_record_minute, "field 'courseAddupMinute'", LinearLayout.class);
    target.courseTopline = Utils.findRequiredViewAsType(source, R.id.ll_course_record_topline, "field 'courseTopline'", LinearLayout.class);
    target.courseZhu = Utils.findRequiredViewAsType(source, R.id.course_zhu, "field 'courseZhu'", TextView.class);
    target.courseTimeRl = Utils.findRequiredViewAsType(source, R.id.course_time_rl, "field 'courseTimeRl'", RelativeLayout.class);
    target.courseToplineToptext = Utils.findRequiredViewAsType(source, R.id.tv_course_record_top, "field 'courseToplineToptext'", TextView.class);
    target.courseToplineButtontext = Utils.findRequiredViewAsType(source, R.id.tv_course_record_topline_button, "field 'courseToplineButtontext'", TextView.class);
    target.courseToprl = Utils.findRequiredViewAsType(source, R.id.rl_course_record_toprl, "field 'courseToprl'", RelativeLayout.class);
    target.reTab = Utils.findRequiredViewAsType(source, R.id.rl_course_record_tab, "field 'reTab'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll_course_record, "field 'll'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YCourseRecordActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity's null checks in onScuess and onFaile make late network
    // callbacks return early.
    target.tv_u_coyrse_record_his = null;
    target.tv_u_coyrse_record_trk = null;
    target.rankMain = null;
    target.ivBack = null;
    target.eoDay = null;
    target.courseMinute = null;
    target.dayCo = null;
    target.courseDay = null;
    target.count = null;
    target.courseAddupMinute = null;
    target.courseTopline = null;
    target.courseZhu = null;
    target.courseTimeRl = null;
    target.courseToplineToptext = null;
    target.courseToplineButtontext = null;
    target.courseToprl = null;
    target.reTab = null;
    target.ll = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Listeners are removed before the references are dropped so these views no longer call into
    // the released activity.
    view7f090949.setOnClickListener(null);
    view7f090949 = null;
    view7f09094a.setOnClickListener(null);
    view7f09094a = null;
    view7f090357.setOnClickListener(null);
    view7f090357 = null;
  }
}
