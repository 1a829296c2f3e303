/*
 * Binds the views of the UHaveBuyActivity layout into the activity's fields. Taps on the back
 * button and on the retry text both go to onViewClicked(View), which receives the tapped view so
 * the activity can tell the two apart. The constructor does every lookup and sets both listeners.
 * unbind clears the fields and both listeners and may run only once for each binding.
 */
package io.dcloud.youxue.activity.ydoexeces;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;
import io.dcloud.youxue.view.MultiLineChooseLayout;

public class UHaveBuyActivity_ViewBinding implements Unbinder {
  private UHaveBuyActivity target;

  /**
   * Back button view, kept so unbind can remove its click listener.
   */
  private View view7f09030e;

  /**
   * Retry view, kept for the same reason.
   */
  private View view7f090628;

  /**
   * Binds against the window's decor view, so each id is looked up across the whole activity
   * layout.
   */
  public UHaveBuyActivity_ViewBinding(UHaveBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UHaveBuyActivity_ViewBinding(final UHaveBuyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from source or the view is of another
    // type, so a layout change fails here rather than leaving a null field.
    target.mDong = Utils.findRequiredViewAsType(source, R.id.iv_buys_dong, "field 'mDong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f09030e = view;
    // The debouncing listener ignores a further click that arrives before the current one has been
    // dispatched, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view7f090628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.floow = Utils.findRequiredViewAsType(source, R.id.mcl_floow, "field 'floow'", MultiLineChooseLayout.class);
  }

  @Override
  public void unbind() {
    UHaveBuyActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDong = null;
    target.imBack = null;
    target.toolbarTitle = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.floow = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer hold it.
    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
    view7f090628.setOnClickListener(null);
    view7f090628 = null;
  }
}
