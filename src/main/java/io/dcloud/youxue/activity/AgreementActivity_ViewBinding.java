/*
 * Wires AgreementActivity's annotated fields to views in the layout and routes clicks on the back
 * view to onViewClicked; unbind reverses this. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches any given root.
 */
package io.dcloud.youxue.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;
import io.dcloud.youxue.view.LollipopFixedWebView;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  /**
   * Kept so unbind can remove the click listener installed here.
   */
  private View view7f0902fb;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or of the wrong type, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f0902fb = view;
    // Filters out repeated clicks posted in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.lwv_agreement, "field 'webview'", LollipopFixedWebView.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // A second unbind throws. target is cleared first so this guard catches the repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.webview = null;

    view7f0902fb.setOnClickListener(null);
    view7f0902fb = null;
  }
}
