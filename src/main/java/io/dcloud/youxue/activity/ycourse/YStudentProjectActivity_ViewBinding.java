/*
 * Connects YStudentProjectActivity's annotated fields to views looked up by id under a root view,
 * and routes clicks on the back and retry views to its onViewClicked(View). The constructor fills
 * all nine fields and attaches debounced click listeners. unbind then nulls those fields and
 * detaches the listeners. A second unbind call throws.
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

public class YStudentProjectActivity_ViewBinding implements Unbinder {
  private YStudentProjectActivity target;

  /**
   * The back and retry views are kept here, not just in the activity, so unbind can remove their
   * listeners after the activity fields are nulled.
   */
  private View imBackView;

  private View retryView;

  /**
   * The window's decor view is used as the root, so any view in the activity's content can be
   * found by id.
   */
  public YStudentProjectActivity_ViewBinding(YStudentProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YStudentProjectActivity_ViewBinding(final YStudentProjectActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes the lookup throw, naming the field in the
    // message, so a layout change surfaces at bind time.
    target.mDong = Utils.findRequiredViewAsType(source, R.id.iv_buys_dong, "field 'mDong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // Butter Knife's debouncing listener drops a click that arrives while the previous one is
    // still being dispatched, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.floow = Utils.findRequiredViewAsType(source, R.id.mcl_floow, "field 'floow'", MultiLineChooseLayout.class);
  }

  /**
   * Clearing target first makes a repeated unbind throw instead of nulling twice.
   */
  @Override
  public void unbind() {
    YStudentProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the activity's onFaile checks textOne for null before using the
    // views.
    target.mDong = null;
    target.imBack = null;
    target.toolbarTitle = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.floow = null;

    // Listeners are removed so the views no longer reference the activity through these anonymous
    // classes.
    imBackView.setOnClickListener(null);
    imBackView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
