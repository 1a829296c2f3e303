/*
 * Connects the fragment's annotated fields to the views of its layout and routes retry taps to
 * onViewClicked; unbind detaches all of it again. A missing id, or a view of the wrong class,
 * makes the required lookups fail inside the constructor rather than later.
 */
package io.dcloud.youxue.fragment.ymy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.dcloud.youxue.R;

/**
 * Binds UTopicCollFragment's list and placeholder panel; clicks on retry go to onViewClicked.
 */
public class UTopicCollFragment_ViewBinding implements Unbinder {
  private UTopicCollFragment target;

  /**
   * Kept apart from target.retry so unbind can still remove the listener after that field is
   * nulled.
   */
  private View retryClickView;

  public UTopicCollFragment_ViewBinding(final UTopicCollFragment target, View source) {
    this.target = target;

    View view;
    target.rvTopicColl = Utils.findRequiredViewAsType(source, R.id.rv_topic_coll, "field 'rvTopicColl'", RecyclerView.class);
    target.srlTopicColl = Utils.findRequiredViewAsType(source, R.id.srl_topic_coll, "field 'srlTopicColl'", SmartRefreshLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // Looked up once as a plain View because the same view both fills the retry field and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryClickView = view;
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
    UTopicCollFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets UTopicCollFragment's retry == null check recognise a network
    // reply that arrives after its view is gone.
    target.rvTopicColl = null;
    target.srlTopicColl = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    retryClickView.setOnClickListener(null);
    retryClickView = null;
  }
}
