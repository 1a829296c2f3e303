/*
 * ButterKnife binding for YLiveOpenClassFragment. The constructor looks up the four annotated
 * views in the inflated source view, stores them on the fragment, and wires both tab buttons to
 * its onViewClicked through debouncing listeners. unbind undoes this and may be called only once
 * per binding.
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

public class YLiveOpenClassFragment_ViewBinding implements Unbinder {
  private YLiveOpenClassFragment target;

  /**
   * Holds the live tab's view so unbind can remove its click listener; the next field does the
   * same for the back tab.
   */
  private View view2131298637;

  private View view2131298636;

  public YLiveOpenClassFragment_ViewBinding(final YLiveOpenClassFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_u_live_open_live, "field 'tv_u_live_open_live' and method 'onViewClicked'");
    target.tv_u_live_open_live = Utils.castView(view, R.id.tv_u_live_open_live, "field 'tv_u_live_open_live'", TextView.class);
    view2131298637 = view;
    // The debouncing listener ignores a repeated tap that lands before the previous one has been
    // handled, then forwards the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_u_live_open_back, "field 'tv_u_live_open_back' and method 'onViewClicked'");
    target.tv_u_live_open_back = Utils.castView(view, R.id.tv_u_live_open_back, "field 'tv_u_live_open_back'", TextView.class);
    view2131298636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reTab = Utils.findRequiredViewAsType(source, R.id.rl_live_open_class_tab, "field 'reTab'", RelativeLayout.class);
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.fl_live_open_class_main, "field 'rankMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    YLiveOpenClassFragment target = this.target;
    // A second unbind throws because target is nulled first. The fragment's view fields are then
    // cleared so it no longer holds the old view tree, and the listeners are removed from the
    // stored tab views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_u_live_open_live = null;
    target.tv_u_live_open_back = null;
    target.reTab = null;
    target.rankMain = null;

    view2131298637.setOnClickListener(null);
    view2131298637 = null;
    view2131298636.setOnClickListener(null);
    view2131298636 = null;
  }
}
