/*
 * Connects DoWrongExActivity's annotated fields to the views with matching ids in a source view.
 * It routes taps on retry and im_back to onViewClicked, and unbind reverses both steps.
 */
package io.dcloud.youxue.activity.ydoexeces;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;
import io.dcloud.youxue.view.LollipopFixedWebView;

public class DoWrongExActivity_ViewBinding implements Unbinder {
  private DoWrongExActivity target;

  private View retryClick;
  private View imBackClick;

  /**
   * Uses the activity's decor view as the source, so ids are searched across the whole window.
   */
  public DoWrongExActivity_ViewBinding(DoWrongExActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoWrongExActivity_ViewBinding(final DoWrongExActivity target, View source) {
    this.target = target;

    View view;
    // Throws as soon as a required id is missing or the view has a different type, rather than
    // leaving the field null.
    target.webView = Utils.findRequiredViewAsType(source, R.id.lfw_wrong_ex, "field 'webView'", LollipopFixedWebView.class);
    target.dong = Utils.findRequiredViewAsType(source, R.id.iv_do_wrong_ex_dong, "field 'dong'", ImageView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.iv_doex_back = Utils.findRequiredViewAsType(source, R.id.iv_doex_back, "field 'iv_doex_back'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    // The clicked view is kept so that unbind can remove its listener after the target fields are
    // cleared.
    retryClick = view;
    // The debouncing listener drops further clicks until the pending one has been handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.reWebs = Utils.findRequiredViewAsType(source, R.id.rl_do_wrong_ex, "field 'reWebs'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.fl_do_wrong_ex, "field 'errorLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoWrongExActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.dong = null;
    target.imgNet = null;
    target.iv_doex_back = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.reWebs = null;
    target.errorLayout = null;
    target.imBack = null;

    retryClick.setOnClickListener(null);
    retryClick = null;
    imBackClick.setOnClickListener(null);
    imBackClick = null;
  }
}
