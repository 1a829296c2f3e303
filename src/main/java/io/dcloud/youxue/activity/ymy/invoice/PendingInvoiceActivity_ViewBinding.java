/*
 * Connects PendingInvoiceActivity's toolbar, list, placeholder panel, select-all bar and apply
 * button to its fields. Five views get a debounced listener that calls target.onViewClicked with
 * the clicked view, and each of these is stored in a private field so unbind can remove its
 * listener. ll_pending_invoice_all is bound for its click only and has no matching activity field.
 * unbind clears the twelve fields and the five listeners, and may run only once.
 */
package io.dcloud.youxue.activity.ymy.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

/**
 * Binds PendingInvoiceActivity's toolbar, list, placeholder panel and select-all bar; clicks go to
 * onViewClicked.
 */
public class PendingInvoiceActivity_ViewBinding implements Unbinder {
  private PendingInvoiceActivity target;

  private View imBackClickView;

  private View toolbarRightTestClickView;

  private View retryClickView;

  private View tv_applyClickView;

  /**
   * The only reference kept to the select-all row, because the activity has no field for it.
   */
  private View llSelectAllClickView;

  /**
   * The lookup root is the window's decor view, so the content view must be set before this runs.
   */
  public PendingInvoiceActivity_ViewBinding(PendingInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PendingInvoiceActivity_ViewBinding(final PendingInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source, so an id removed from the
    // layout fails here at bind time.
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
    // The toolbar's right-hand text is clickable; the activity makes it visible and uses it to
    // open the invoice status list.
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pending_invoice, "field 'mRecyclerView'", RecyclerView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, so a missing id is reported as a click binding rather
    // than a field.
    view = Utils.findRequiredView(source, R.id.ll_pending_invoice_all, "method 'onViewClicked'");
    llSelectAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_select_all and iv_select_all are fields only; the activity changes the icon, but taps
    // arrive through ll_pending_invoice_all.
    target.rl_select_all = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rl_select_all'", RelativeLayout.class);
    target.iv_select_all = Utils.findRequiredViewAsType(source, R.id.iv_pending_invoice_all, "field 'iv_select_all'", ImageView.class);
    // The apply text is both a field, whose background the activity swaps, and a click source.
    view = Utils.findRequiredView(source, R.id.tv_pending_invoice_apply, "field 'tv_apply' and method 'onViewClicked'");
    target.tv_apply = Utils.castView(view, R.id.tv_pending_invoice_apply, "field 'tv_apply'", TextView.class);
    tv_applyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PendingInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.mRecyclerView = null;
    target.netLin = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.rl_select_all = null;
    target.iv_select_all = null;
    target.tv_apply = null;

    // Each listener is removed so its view no longer holds the activity captured by the anonymous
    // listener. Each view is held separately, so the order differs from the constructor without
    // effect.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    toolbarRightTestClickView.setOnClickListener(null);
    toolbarRightTestClickView = null;
    retryClickView.setOnClickListener(null);
    retryClickView = null;
    tv_applyClickView.setOnClickListener(null);
    tv_applyClickView = null;
    llSelectAllClickView.setOnClickListener(null);
    llSelectAllClickView = null;
  }
}
