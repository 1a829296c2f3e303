/*
 * Binds the calendar view and the two text views of a CourseRecodeInfoFragment from its inflated
 * root view, then clears them in unbind; unbind can run only once per binding object.
 */
package io.dcloud.youxue.fragment.ycourse.recode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;
import io.dcloud.youxue.view.calendar.view.CalendarView;

public class CourseRecodeInfoFragment_ViewBinding implements Unbinder {
  private CourseRecodeInfoFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type, so the layout must
   * contain all three ids.
   */
  public CourseRecodeInfoFragment_ViewBinding(CourseRecodeInfoFragment target, View source) {
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.cv_recode_info, "field 'calendarView'", CalendarView.class);
    target.tv_recode_info_duration = Utils.findRequiredViewAsType(source, R.id.tv_recode_info_duration, "field 'tv_recode_info_duration'", TextView.class);
    target.tv_recode_info_time = Utils.findRequiredViewAsType(source, R.id.tv_recode_info_time, "field 'tv_recode_info_time'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseRecodeInfoFragment target = this.target;
    // A second unbind would find target already null, so it fails loudly instead of silently
    // nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.tv_recode_info_duration = null;
    target.tv_recode_info_time = null;
  }
}
