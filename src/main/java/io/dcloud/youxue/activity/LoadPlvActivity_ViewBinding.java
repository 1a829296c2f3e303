/*
 * Binds LoadPlvActivity's annotated fields to views in its layout, in the way ButterKnife's
 * generated bindings do. The constructor finds each id in the source view, casts it to the field
 * type and assigns it, then makes the back button call onViewClicked. unbind reverses this: it
 * nulls every field, detaches the click listener, and may run only once per binding.
 */
package io.dcloud.youxue.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.view.LollipopFixedWebView;

public class LoadPlvActivity_ViewBinding implements Unbinder {
  private LoadPlvActivity target;

  private View imBackClickView;

  public LoadPlvActivity_ViewBinding(LoadPlvActivity target) {
    // The source defaults to the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoadPlvActivity_ViewBinding(final LoadPlvActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException if the id is missing; the description names
    // the field and method for that message.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    // The view is kept so unbind can remove its listener.
    imBackClickView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
  }

  @Override
  public void unbind() {
    LoadPlvActivity target = this.target;
    // A second unbind fails fast instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.webView = null;
    target.pdfview = null;

    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
  }
}
