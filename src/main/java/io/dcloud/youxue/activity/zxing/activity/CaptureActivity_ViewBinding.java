/*
 * Connects CaptureActivity's bound fields to views under a root view, and the back button to
 * onViewClicked. unbind clears these links again. The one-argument constructor uses the window's
 * decor view as the root, so the content view must already be set when it runs.
 */
package io.dcloud.youxue.activity.zxing.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

/**
 * Binds CaptureActivity's toolbar, preview surface and tip; back goes to onViewClicked.
 */
public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View imBackClickView;

  public CaptureActivity_ViewBinding(CaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout without im_back fails when binding
    // rather than on first use.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClickView = view;
    // DebouncingOnClickListener ignores a second click that comes before the first one is
    // processed, so a double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are bound as fields only; they get no click handlers.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.svCapture = Utils.findRequiredViewAsType(source, R.id.sv_capture, "field 'svCapture'", SurfaceView.class);
    target.tvCaptureTip = Utils.findRequiredViewAsType(source, R.id.tv_capture_tip, "field 'tvCaptureTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    // A second unbind throws instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.svCapture = null;
    target.tvCaptureTip = null;

    // The listener is removed from the kept view, because the target's imBack field has already
    // been cleared above.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
  }
}
