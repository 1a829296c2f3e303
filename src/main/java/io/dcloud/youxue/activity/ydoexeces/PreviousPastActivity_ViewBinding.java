/*
 * Binds PreviousPastActivity's fields to views found by id under a root view, and sends clicks on
 * the back button and the retry text to onViewClicked; unbind reverses this. Each lookup throws,
 * quoting the field description, if the id is missing or the view has another type. unbind may be
 * called only once: it nulls the activity's fields, removes both click listeners and forgets its
 * own references.
 */
package io.dcloud.youxue.activity.ydoexeces;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.dcloud.youxue.R;

public class PreviousPastActivity_ViewBinding implements Unbinder {
  private PreviousPastActivity target;

  /**
   * The back and retry views are held here because unbind detaches their listeners after the
   * activity's own fields are nulled.
   */
  private View view7f09030e;

  private View view7f090628;

  public PreviousPastActivity_ViewBinding(PreviousPastActivity target) {
    // The decor view is the root, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PreviousPastActivity_ViewBinding(final PreviousPastActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f09030e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The rv_previous_past id is stored in the field named dataQuestionBank.
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.rv_previous_past, "field 'dataQuestionBank'", RecyclerView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view7f090628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    // The footer and refresh layout are bound last and carry no click handlers, so unbind only
    // nulls them.
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot_previous_past, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_previous_past, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PreviousPastActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.dataQuestionBank = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.foot = null;
    target.refreshLayout = null;

    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
    view7f090628.setOnClickListener(null);
    view7f090628 = null;
  }
}
