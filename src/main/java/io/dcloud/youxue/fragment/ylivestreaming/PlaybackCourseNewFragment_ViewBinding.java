/*
 * Finds the views of a PlaybackCourseNewFragment layout by resource id, stores them in the
 * fragment's fields, and routes taps on the retry view to the fragment's onViewClicked through a
 * debouncing listener. Every lookup is required, so construction fails when an id is missing from
 * the inflated layout or the view has another type. unbind reverses the work: it nulls every field
 * and detaches the click listener, and it may run only once per binding.
 */
package io.dcloud.youxue.fragment.ylivestreaming;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.dcloud.youxue.R;

public class PlaybackCourseNewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null here means the bindings were already cleared.
   */
  private PlaybackCourseNewFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after target.retry has been
   * nulled.
   */
  private View retryView;

  @UiThread
  public PlaybackCourseNewFragment_ViewBinding(final PlaybackCourseNewFragment target, View source) {
    this.target = target;

    View view;
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'llNoData'", RelativeLayout.class);
    target.collectCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.playback_course_recycler_view, "field 'collectCourseRecyclerView'", RecyclerView.class);
    target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.playback_course_refreshLayout, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // Looked up as a plain View first because the same object is needed both for the typed field
    // and for the click listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    // The anonymous listener captures the fragment, so it stays reachable until unbind detaches
    // this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackCourseNewFragment target = this.target;
    // A second unbind call fails here instead of silently nulling fields on a fragment that may
    // have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.collectCourseRecyclerView = null;
    target.collectCourseRefreshLayout = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Detaching the listener drops its captured reference to the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
