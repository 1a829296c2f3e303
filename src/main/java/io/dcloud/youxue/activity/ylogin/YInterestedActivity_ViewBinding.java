/*
 * Binds YInterestedActivity's fields to the views in its layout and forwards clicks on the back
 * button, the network panel and the submit view to the activity's onViewClicked, following Butter
 * Knife's Unbinder contract. Every lookup throws if its id is missing. unbind clears the fields
 * and the three listeners, and it can run only once.
 */
package io.dcloud.youxue.activity.ylogin;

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

public class YInterestedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private YInterestedActivity target;

  /**
   * viewImBack, viewNetLin and viewSubmit keep the clickable views so their listeners can be
   * removed after the activity's fields are nulled.
   */
  private View viewImBack;

  private View viewNetLin;

  private View viewSubmit;

  /**
   * Looks through the window's decor view, so the activity's content view must already be set.
   */
  public YInterestedActivity_ViewBinding(YInterestedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YInterestedActivity_ViewBinding(final YInterestedActivity target, View source) {
    this.target = target;

    View view;
    target.imBack = Utils.castView(view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'"), R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.dong = Utils.findRequiredViewAsType(source, R.id.iv_interested_dong, "field 'dong'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_interested, "field 'recyclerView'", RecyclerView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // retry gets no listener here; its click is handled by the lambda set in the activity's
    // initDU, which unbind does not clear.
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    // The whole network panel forwards its clicks to onViewClicked with net_lin as the view id.
    target.netLin = Utils.castView(view = Utils.findRequiredView(source, R.id.net_lin, "field 'netLin' and method 'onViewClicked'"), R.id.net_lin, "field 'netLin'", LinearLayout.class);
    viewNetLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.submit = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_interested_submit, "field 'submit' and method 'onViewClicked'"), R.id.tv_interested_submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.rl_u_interested_null, "field 'll'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl_interested, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    YInterestedActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.dong = null;
    target.recyclerView = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.submit = null;
    target.ll = null;
    target.rl = null;

    // Listeners are detached through the saved references because the activity's fields were
    // nulled just above.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewNetLin.setOnClickListener(null);
    viewNetLin = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
