/*
 * Binds the twelve TextViews of CourseRecodeDataFragment from an inflated layout and later
 * releases them. The constructor looks up each id in the source view and assigns it to the
 * matching field, and the fragment then writes its statistics into these views. unbind clears the
 * target and sets every field to null, and it may run only once per binding.
 */
package io.dcloud.youxue.fragment.ycourse.recode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

public class CourseRecodeDataFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind checks this and throws.
   */
  private CourseRecodeDataFragment target;

  /**
   * All lookups are required, so a missing id or a non-TextView for any of the twelve throws, with
   * the quoted field name in the message.
   */
  public CourseRecodeDataFragment_ViewBinding(CourseRecodeDataFragment target, View source) {
    this.target = target;

    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_recode_data_day, "field 'tvDay'", TextView.class);
    target.tvDayDuration = Utils.findRequiredViewAsType(source, R.id.tv_recode_data_day_duration, "field 'tvDayDuration'", TextView.class);
    target.tvAllDuration = Utils.findRequiredViewAsType(source, R.id.tv_recode_data_all_duration, "field 'tvAllDuration'", TextView.class);
    target.tvLookLive = Utils.findRequiredViewAsType(source, R.id.tv_recode_data_look_live, "field 'tvLookLive'", TextView.class);
    target.tvLiveUpdatedCi = Utils.findRequiredViewAsType(source, R.id.tv_recode_data_live_updated_ci, "field 'tvLiveUpdatedCi'", TextView.class);
    target.tvLiveUpdatedDuration = Utils.findRequiredViewAsType(source, R.id.tv_recode_data_live_updated_duration, "field 'tvLiveUpdatedDuration'", TextView.class);
    target.tvLiveUpdatedComplete = Utils.findRequiredViewAsType(source, R.id.tv_recode_data_live_updated_complete, "field 'tvLiveUpdatedComplete'", TextView.class);
    target.tvLiveEstimateCi = Utils.findRequiredViewAsType(source, R.id.tv_recode_data_live_estimate_ci, "field 'tvLiveEstimateCi'", TextView.class);
    target.tvLiveEstimateDuration = Utils.findRequiredViewAsType(source, R.id.tv_recode_data_live_estimate_duration, "field 'tvLiveEstimateDuration'", TextView.class);
    target.tvLiveEstimateComplete = Utils.findRequiredViewAsType(source, R.id.tv_recode_data_live_estimate_complete, "field 'tvLiveEstimateComplete'", TextView.class);
    target.tvMeaningfulDrillCount = Utils.findRequiredViewAsType(source, R.id.tv_meaningful_drill_count, "field 'tvMeaningfulDrillCount'", TextView.class);
    target.tvOverallExerciseVolume = Utils.findRequiredViewAsType(source, R.id.tv_overall_exercise_volume, "field 'tvOverallExerciseVolume'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taken into a local before the field is cleared, so the fragment's fields can still be reset
    // below.
    CourseRecodeDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference stops the fragment from keeping the destroyed view tree
    // alive.
    target.tvDay = null;
    target.tvDayDuration = null;
    target.tvAllDuration = null;
    target.tvLookLive = null;
    target.tvLiveUpdatedCi = null;
    target.tvLiveUpdatedDuration = null;
    target.tvLiveUpdatedComplete = null;
    target.tvLiveEstimateCi = null;
    target.tvLiveEstimateDuration = null;
    target.tvLiveEstimateComplete = null;
    target.tvMeaningfulDrillCount = null;
    target.tvOverallExerciseVolume = null;
  }
}
