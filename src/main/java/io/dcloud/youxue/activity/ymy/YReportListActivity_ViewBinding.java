/*
 * Connects a report list screen's views to YReportListActivity's fields: a back button, toolbar
 * texts, a RecyclerView inside a SmartRefreshLayout with a ClassicsFooter, and an error panel with
 * a retry text. Only the back button and the retry text get debounced click listeners, and both
 * call target.onViewClicked with the clicked view; the rest are only looked up and cast. unbind
 * clears every field and the two listeners, and may run only once.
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
 * Binds YReportListActivity's toolbar, list and error panel; back and retry go to
 * onViewClicked.
 */
public class YReportListActivity_ViewBinding implements Unbinder {
  private YReportListActivity target;

  /**
   * Holds the back button separately so unbind can detach its listener after the activity's field
   * is cleared.
   */
  private View view7f09030e;

  private View view7f090628;

  public YReportListActivity_ViewBinding(YReportListActivity target) {
    // Looks views up in the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YReportListActivity_ViewBinding(final YReportListActivity target, View source) {
    this.target = target;

    View view;
    // The back button is bound and wired first; if im_back is missing the lookup throws and
    // nothing after it is bound.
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
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Here toolbar_right_test is bound without a listener, so taps on it reach no handler through
    // this binding.
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.recyFeedBack = Utils.findRequiredViewAsType(source, R.id.recy_feed_back, "field 'recyFeedBack'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // retry is the only clickable view in the error panel; net_lin, bound last, gets no listener.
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
  }

  @Override
  public void unbind() {
    YReportListActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.recyFeedBack = null;
    target.refreshLayout = null;
    target.foot = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Detaching both listeners ends the views' hold on the activity captured by the anonymous
    // listeners.
    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
    view7f090628.setOnClickListener(null);
    view7f090628 = null;
  }
}
