/*
 * Connects an invoice list screen's views to InvoiceListActivity's fields: a back button, two
 * toolbar texts, a RecyclerView in a SmartRefreshLayout with a ClassicsFooter, a select-all bar
 * and an error panel. Only the back button gets a debounced listener, which calls
 * target.onViewClicked with the clicked view. Every other view, retry included, is only looked up
 * and cast. unbind clears all fields and that one listener, and may run only once.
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

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.dcloud.youxue.R;

/**
 * Binds InvoiceListActivity's toolbar, list and error panel; back goes to onViewClicked.
 */
public class InvoiceListActivity_ViewBinding implements Unbinder {
  private InvoiceListActivity target;

  /**
   * The back button is the only view whose listener unbind must remove, so it is the only view
   * kept here.
   */
  private View view7f09030e;

  public InvoiceListActivity_ViewBinding(InvoiceListActivity target) {
    // Looks views up in the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceListActivity_ViewBinding(final InvoiceListActivity target, View source) {
    this.target = target;

    View view;
    // Back is bound first, so a missing im_back throws before any other field is set.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f09030e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // These three ids are specific to the invoice list, unlike the shared toolbar and error panel
    // ids around them.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_invoice_list, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot_invoice_list, "field 'foot'", ClassicsFooter.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_invoice_list, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_select_all = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rl_select_all'", RelativeLayout.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // retry is bound as a field only, and no click handling for it is set up here.
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceListActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields set in the constructor are cleared, so the activity holds no view after
    // unbind.
    target.imBack = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.refreshLayout = null;
    target.foot = null;
    target.mRecyclerView = null;
    target.rl_select_all = null;
    target.netLin = null;
    target.imgNet = null;
    target.index = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;

    // Removing the listener drops the view's reference to the activity.
    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
  }
}
