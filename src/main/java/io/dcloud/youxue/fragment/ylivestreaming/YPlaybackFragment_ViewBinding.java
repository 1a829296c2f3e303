/*
 * ButterKnife binding for YPlaybackFragment. The constructor finds the two tab buttons, the tab
 * bar and the frame in the inflated source, assigns them to the fragment's fields, and routes both
 * buttons' clicks into onViewClicked. unbind clears those fields and listeners, and a binding can
 * be unbound only once.
 */
package io.dcloud.youxue.fragment.ylivestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

public class YPlaybackFragment_ViewBinding implements Unbinder {
  private YPlaybackFragment target;

  /**
   * Kept so unbind can detach the time tab's listener; the next field keeps the course tab's view
   * for the same reason.
   */
  private View view2131298639;

  private View view2131298638;

  public YPlaybackFragment_ViewBinding(final YPlaybackFragment target, View source) {
    this.target = target;

    View view;
    // The description names tvZhaosheng, the field for the time tab, and is used in the error
    // raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_u_play_back_time, "field 'tvZhaosheng' and method 'onViewClicked'");
    target.tvZhaosheng = Utils.castView(view, R.id.tv_u_play_back_time, "field 'tvZhaosheng'", TextView.class);
    view2131298639 = view;
    // Forwards the tapped view to onViewClicked, which picks its branch by the view's id. The
    // debouncing listener ignores a tap that lands before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_u_play_back_course, "field 'tvXiaozu' and method 'onViewClicked'");
    target.tvXiaozu = Utils.castView(view, R.id.tv_u_play_back_course, "field 'tvXiaozu'", TextView.class);
    view2131298638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reTab = Utils.findRequiredViewAsType(source, R.id.rl_playback_tab, "field 'reTab'", RelativeLayout.class);
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.fl_playback_main, "field 'rankMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    YPlaybackFragment target = this.target;
    // target is nulled before anything else, so a second unbind throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZhaosheng = null;
    target.tvXiaozu = null;
    target.reTab = null;
    target.rankMain = null;

    view2131298639.setOnClickListener(null);
    view2131298639 = null;
    view2131298638.setOnClickListener(null);
    view2131298638 = null;
  }
}
