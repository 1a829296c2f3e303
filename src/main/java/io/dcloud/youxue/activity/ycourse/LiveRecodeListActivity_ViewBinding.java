/*
 * Connects LiveRecodeListActivity's annotated fields to views found by id under a root view and
 * sends clicks on the back row to onViewClicked. The back row is both a field and a click target,
 * so it is looked up once and kept for unbind, which nulls every field and detaches that listener.
 */
package io.dcloud.youxue.activity.ycourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

public class LiveRecodeListActivity_ViewBinding implements Unbinder {
  private LiveRecodeListActivity target;

  private View view7f09030e;

  @UiThread
  public LiveRecodeListActivity_ViewBinding(LiveRecodeListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRecodeListActivity_ViewBinding(final LiveRecodeListActivity target, View source) {
    this.target = target;

    View view;
    // The back view is found as a plain View first, so the same instance can be cast to
    // RelativeLayout and also given the listener. A missing id or wrong type throws with the field
    // name.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'copySowCatalogueImg' and method 'onViewClicked'");
    target.copySowCatalogueImg = Utils.castView(view, R.id.im_back, "field 'copySowCatalogueImg'", RelativeLayout.class);
    view7f09030e = view;
    // Debouncing drops a repeat click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are plain required lookups; each throws if its id is absent or the view
    // is of another type.
    target.copySowCatalogueTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'copySowCatalogueTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live_recode_list, "field 'recyclerView'", RecyclerView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'llNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecodeListActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copySowCatalogueImg = null;
    target.copySowCatalogueTitle = null;
    target.recyclerView = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;

    // Clearing the listener drops the back view's reference to the activity.
    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
  }
}
