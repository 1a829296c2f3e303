/*
 * Connects an order screen's views to YOrderActivity's fields and routes four of them to its
 * onViewClicked. The two-argument constructor looks up each view by id under a source view and
 * casts it to the field's type. For each clickable view it also keeps the view in a private field
 * and sets a debounced listener that calls target.onViewClicked with the clicked view. unbind
 * undoes this by clearing the activity's fields and then each stored listener; the constructor
 * runs once after the layout exists, and unbind at most once after that.
 */
package io.dcloud.youxue.activity.ymy;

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
 * Binds YOrderActivity's views.
 */
public class YOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private YOrderActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still reach
   * them to remove their listeners after it has nulled those fields.
   */
  private View view7f0907b0;

  private View view7f09030e;

  private View view7f090628;

  private View view7f090533;

  public YOrderActivity_ViewBinding(YOrderActivity target) {
    // Looks views up in the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is absent under source, so a layout that drops any of
   * these ids fails here at bind time rather than leaving a null field.
   */
  public YOrderActivity_ViewBinding(final YOrderActivity target, View source) {
    this.target = target;

    View view;
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The right-hand toolbar text is both a field and a click source; the description string names
    // both so a lookup failure says which binding failed.
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    view7f0907b0 = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes it; DebouncingOnClickListener drops a click that arrives while an earlier one
    // is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // im_back, retry and net_lin follow the same pattern, and all four pass the clicked view, p0,
    // to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f09030e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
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
    // The whole error panel, not only its retry text, gets a listener, so a tap anywhere on
    // net_lin reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.net_lin, "field 'netLin' and method 'onViewClicked'");
    target.netLin = Utils.castView(view, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    view7f090533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, refresh container and footer are plain fields with no listeners; the RecyclerView
    // from rv_order is stored in dataQuestionBank.
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'dataQuestionBank'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot_order, "field 'foot'", ClassicsFooter.class);
  }

  @Override
  public void unbind() {
    YOrderActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the clickable views are still held in the private fields, so their
    // listeners can be removed afterwards.
    target.rl_toolbar = null;
    target.img_back = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.imBack = null;
    target.index = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.dataQuestionBank = null;
    target.refreshLayout = null;
    target.foot = null;

    // Removing each listener drops the view's reference to the activity captured by the anonymous
    // listener, and the private reference is then cleared too.
    view7f0907b0.setOnClickListener(null);
    view7f0907b0 = null;
    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
    view7f090628.setOnClickListener(null);
    view7f090628 = null;
    view7f090533.setOnClickListener(null);
    view7f090533 = null;
  }
}
