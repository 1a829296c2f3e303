/*
 * Connects CourseRecodeInfoActivity's annotated view fields to views found by id under a root view
 * and routes clicks on the back row to onViewClicked; unbind reverses both.
 */
package io.dcloud.youxue.activity.ycourse;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;
import io.dcloud.youxue.view.NoScrollViewPager;

public class CourseRecodeInfoActivity_ViewBinding implements Unbinder {
  private CourseRecodeInfoActivity target;

  private View view7f09067f;

  @UiThread
  public CourseRecodeInfoActivity_ViewBinding(CourseRecodeInfoActivity target) {
    // Defaults the root to the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseRecodeInfoActivity_ViewBinding(final CourseRecodeInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // type, naming the field in the message.
    target.tv_recode_info_class = Utils.findRequiredViewAsType(source, R.id.tv_recode_info_class, "field 'tv_recode_info_class'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.fl_recode_info, "field 'viewpager'", NoScrollViewPager.class);
    target.tvRcRili = Utils.findRequiredViewAsType(source, R.id.tv_recode_rili, "field 'tvRcRili'", TextView.class);
    target.rlRcRili = Utils.findRequiredViewAsType(source, R.id.rl_recode_rili, "field 'rlRcRili'", RelativeLayout.class);
    target.tvRcData = Utils.findRequiredViewAsType(source, R.id.tv_recode_data, "field 'tvRcData'", TextView.class);
    target.rlRcData = Utils.findRequiredViewAsType(source, R.id.rl_recode_data, "field 'rlRcData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_recode_info_back, "method 'onViewClicked'");
    view7f09067f = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseRecodeInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_recode_info_class = null;
    target.viewpager = null;
    target.tvRcRili = null;
    target.rlRcRili = null;
    target.tvRcData = null;
    target.rlRcData = null;

    // The listener is detached so the back view no longer holds a reference to the activity
    // through it.
    view7f09067f.setOnClickListener(null);
    view7f09067f = null;
  }
}
