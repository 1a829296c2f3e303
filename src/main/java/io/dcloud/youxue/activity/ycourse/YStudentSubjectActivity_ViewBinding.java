/*
 * Connects YStudentSubjectActivity's annotated fields to views found by id under a root view. Only
 * the back view gets a click listener, which calls the no-argument onViewClicked. retry is bound
 * as a plain field, so clicks on it do nothing here. unbind nulls all nine fields, detaches the
 * back listener, and throws if called twice.
 */
package io.dcloud.youxue.activity.ycourse;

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

public class YStudentSubjectActivity_ViewBinding implements Unbinder {
  private YStudentSubjectActivity target;

  /**
   * Only the back view is kept, since it is the only view here given a listener that unbind must
   * remove.
   */
  private View imBackView;

  public YStudentSubjectActivity_ViewBinding(YStudentSubjectActivity target) {
    // The decor view root lets the lookups reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public YStudentSubjectActivity_ViewBinding(final YStudentSubjectActivity target, View source) {
    this.target = target;

    View view;
    target.mDong = Utils.findRequiredViewAsType(source, R.id.iv_buy_dong, "field 'mDong'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_buy, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // Debouncing drops a second tap while the first is still being handled, so finish is not
    // triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // Bound without a listener, unlike the project screen, so tapping retry here runs no code.
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YStudentSubjectActivity target = this.target;
    // Clearing target first turns a repeated unbind into an exception rather than a second round
    // of nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDong = null;
    target.mRecyclerView = null;
    target.imBack = null;
    target.toolbarTitle = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Removing the listener lets the back view drop its reference to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
