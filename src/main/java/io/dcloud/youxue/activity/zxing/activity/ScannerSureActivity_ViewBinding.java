/*
 * Connects ScannerSureActivity's toolbar title and its three clickable views to the activity. The
 * constructor looks up each id under the root view, stores the view, and sends every click to the
 * one onViewClicked, which tells them apart by id. unbind reverses this: it nulls the target's
 * fields and removes the three listeners. The one-argument constructor uses the window's decor
 * view, so the content view must already be set.
 */
package io.dcloud.youxue.activity.zxing.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

/**
 * Binds ScannerSureActivity's toolbar and its two buttons; clicks go to onViewClicked.
 */
public class ScannerSureActivity_ViewBinding implements Unbinder {
  private ScannerSureActivity target;

  /**
   * Kept apart from the target's fields, so unbind can still reach the view after those fields are
   * nulled.
   */
  private View imBackClickView;

  /**
   * Same role for the confirm button, whose debounced listener also works with the disabling in
   * onViewClicked against repeated requests.
   */
  private View tvScannerSureClickView;

  /**
   * Same role for the cancel button.
   */
  private View tvScannerCancelClickView;

  public ScannerSureActivity_ViewBinding(ScannerSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScannerSureActivity_ViewBinding(final ScannerSureActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here at bind time, and the message names both the field and the method
    // that need it.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The confirm button is stored both as the typed field tvScannerSure, which the activity
    // enables and disables, and as a plain view for its listener.
    view = Utils.findRequiredView(source, R.id.tv_scanner_sure, "field 'tvScannerSure' and method 'onViewClicked'");
    target.tvScannerSure = Utils.castView(view, R.id.tv_scanner_sure, "field 'tvScannerSure'", TextView.class);
    tvScannerSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel is wired the same way; onViewClicked treats it the same as back.
    view = Utils.findRequiredView(source, R.id.tv_scanner_cancel, "field 'tvScannerCancel' and method 'onViewClicked'");
    target.tvScannerCancel = Utils.castView(view, R.id.tv_scanner_cancel, "field 'tvScannerCancel'", TextView.class);
    tvScannerCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScannerSureActivity target = this.target;
    // Calling unbind twice throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.tvScannerSure = null;
    target.tvScannerCancel = null;

    // Each listener is removed from its kept view before the reference is dropped, so the views no
    // longer point back to the activity.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    tvScannerSureClickView.setOnClickListener(null);
    tvScannerSureClickView = null;
    tvScannerCancelClickView.setOnClickListener(null);
    tvScannerCancelClickView = null;
  }
}
