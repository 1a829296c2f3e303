/*
 * Binds YStuHaveBuyActivity's fields to views in the layout and sends clicks on both the back view
 * and the retry view to onViewClicked. The handler receives the clicked view and switches on its
 * id. Each lookup throws if the id is absent or the view has another type. unbind nulls every
 * bound field and detaches both listeners.
 */
package io.dcloud.youxue.activity.ycourse;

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

public class YStuHaveBuyActivity_ViewBinding implements Unbinder {
  private YStuHaveBuyActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0902fb;

  private View view7f0905e4;

  public YStuHaveBuyActivity_ViewBinding(YStuHaveBuyActivity target) {
    // Searching the decor view finds the ids only after the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public YStuHaveBuyActivity_ViewBinding(final YStuHaveBuyActivity target, View source) {
    this.target = target;

    View view;
    target.mDong = Utils.findRequiredViewAsType(source, R.id.iv_buys_dong, "field 'mDong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f0902fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view through lets one handler tell back from retry.
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view7f0905e4 = view;
    // Debounced like the back view, so repeated quick taps on retry start a single new request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.floow = Utils.findRequiredViewAsType(source, R.id.mcl_floow, "field 'floow'", MultiLineChooseLayout.class);
  }

  @Override
  public void unbind() {
    YStuHaveBuyActivity target = this.target;
    // Calling unbind twice throws. target is nulled before the fields so this guard catches the
    // second call.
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

    // Detaching the listeners drops the handlers that refer to target after the fields are
    // cleared.
    view7f0902fb.setOnClickListener(null);
    view7f0902fb = null;
    view7f0905e4.setOnClickListener(null);
    view7f0905e4 = null;
  }
}
