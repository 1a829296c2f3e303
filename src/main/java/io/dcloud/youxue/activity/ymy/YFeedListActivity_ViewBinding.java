/*
 * Connects the views of the feedback history layout to thirteen fields of YFeedListActivity and
 * routes clicks on the back button and the retry button to its onViewClicked handler. The
 * constructor searches the given root for each id and checks each view's type. The two clickable
 * views are also kept privately so unbind can remove their listeners. unbind nulls all thirteen
 * fields, which the activity's null check on textOne relies on to ignore replies that arrive
 * later, and a second unbind throws.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.dcloud.youxue.R;

public class YFeedListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here marks the bindings as cleared.
   */
  private YFeedListActivity target;

  /**
   * Held only so unbind can detach the click listeners after the activity's fields are nulled.
   */
  private View imBackView;

  private View retryView;

  /**
   * Searches the window's whole view tree, so the activity's layout must be set before this runs.
   */
  public YFeedListActivity_ViewBinding(YFeedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YFeedListActivity_ViewBinding(final YFeedListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // Clicks pass through a debouncing listener that drops rapid repeats before it calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.recyFeedBack = Utils.findRequiredViewAsType(source, R.id.recy_feed_back, "field 'recyFeedBack'", RecyclerView.class);
    // The refresh footer and the refresh layout are bound like any other required view, so the
    // layout must contain both ids.
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot_feed_list, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_feed_list, "field 'refreshLayout'", SmartRefreshLayout.class);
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
  }

  @Override
  public void unbind() {
    YFeedListActivity target = this.target;
    // Reading the field into a local and clearing it at once makes any repeated call fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.recyFeedBack = null;
    target.foot = null;
    target.refreshLayout = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Removing the listeners also releases their reference to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
