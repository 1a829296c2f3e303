/*
 * Binds twelve views from an inflated layout onto the fields of YLiveStreamingFragment by resource
 * id, and later releases them. The constructor looks up every view inside the given source view
 * and stores it straight into the matching fragment field. unbind drops the target reference and
 * sets each of those fields back to null, so the fragment no longer holds any view after teardown.
 * Each binding instance can be unbound only once; a second call throws.
 */
package io.dcloud.youxue.fragment.ycourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.dcloud.youxue.R;

public class YLiveStreamingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, and that null is what marks the
   * bindings as already cleared.
   */
  private YLiveStreamingFragment target;

  /**
   * Every lookup is required: if an id is missing from source or the view has another type, the
   * lookup throws, and the quoted text names the field in the message. So the layout must contain
   * all twelve ids with these view classes.
   */
  public YLiveStreamingFragment_ViewBinding(YLiveStreamingFragment target, View source) {
    this.target = target;

    target.alreadyDownloadImg = Utils.findRequiredViewAsType(source, R.id.u_live_streaming_img, "field 'alreadyDownloadImg'", ImageView.class);
    target.alreadyDownloadEmptyText = Utils.findRequiredViewAsType(source, R.id.u_live_streaming_empty_text, "field 'alreadyDownloadEmptyText'", TextView.class);
    target.alreadyDownloadRl = Utils.findRequiredViewAsType(source, R.id.u_live_streaming_rl, "field 'alreadyDownloadRl'", RelativeLayout.class);
    target.courseAuditionRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_audition_recycler_view, "field 'courseAuditionRecyclerView'", RecyclerView.class);
    target.courseAuditionFoot = Utils.findRequiredViewAsType(source, R.id.course_audition_foot, "field 'courseAuditionFoot'", ClassicsFooter.class);
    target.courseAuditionRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_audition_refreshLayout, "field 'courseAuditionRefreshLayout'", SmartRefreshLayout.class);
    target.courseAuditionFramelayout = Utils.findRequiredViewAsType(source, R.id.course_audition_framelayout, "field 'courseAuditionFramelayout'", FrameLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the field can be cleared at once while the fields of the fragment
    // are still reachable for nulling below.
    YLiveStreamingFragment target = this.target;
    // Guards against a second unbind on the same binding, which would otherwise silently pass with
    // nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the view tree be collected even while the fragment object itself
    // stays alive.
    target.alreadyDownloadImg = null;
    target.alreadyDownloadEmptyText = null;
    target.alreadyDownloadRl = null;
    target.courseAuditionRecyclerView = null;
    target.courseAuditionFoot = null;
    target.courseAuditionRefreshLayout = null;
    target.courseAuditionFramelayout = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
  }
}
