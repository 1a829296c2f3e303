/*
 * Connects YCourseTrackFragment's annotated fields to the views with matching ids in the inflated
 * layout, failing at bind time if a required view is missing or of the wrong type. The two
 * empty-state text views get click listeners that forward to the fragment's onViewClicked. unbind
 * reverses this by nulling every bound field and removing both listeners, which is why the
 * fragment checks views such as netLin and textOne for null in late callbacks.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.dcloud.youxue.R;

public class YCourseTrackFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private YCourseTrackFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same applies to
   * courseRecordEmptyBtnView.
   */
  private View courseRecordEmptyTextView;

  private View courseRecordEmptyBtnView;

  public YCourseTrackFragment_ViewBinding(final YCourseTrackFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup uses the description string in its error message when the id is absent from
    // source or the view is not of the requested class.
    target.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course_track, "field 'courseRecordRecyclerView'", RecyclerView.class);
    target.courseRecordFoot = Utils.findRequiredViewAsType(source, R.id.foot_course_track, "field 'courseRecordFoot'", ClassicsFooter.class);
    target.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_course_track, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
    target.courseRecordFramelayout = Utils.findRequiredViewAsType(source, R.id.fl_course_track, "field 'courseRecordFramelayout'", FrameLayout.class);
    target.courseRecordEmptyImg = Utils.findRequiredViewAsType(source, R.id.iv_course_track_empty, "field 'courseRecordEmptyImg'", ImageView.class);
    // This view is both a field and a click target, so it is looked up once, cast to TextView for
    // the field, then given a listener that forwards to onViewClicked; DebouncingOnClickListener
    // drops taps that come too soon after a previous one.
    view = Utils.findRequiredView(source, R.id.tv_course_track_null, "field 'courseRecordEmptyText' and method 'onViewClicked'");
    target.courseRecordEmptyText = Utils.castView(view, R.id.tv_course_track_null, "field 'courseRecordEmptyText'", TextView.class);
    courseRecordEmptyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_track_empty_go, "field 'courseRecordEmptyBtn' and method 'onViewClicked'");
    target.courseRecordEmptyBtn = Utils.castView(view, R.id.tv_course_track_empty_go, "field 'courseRecordEmptyBtn'", TextView.class);
    courseRecordEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.courseRecordEmptyRl = Utils.findRequiredViewAsType(source, R.id.rl_course_track_null, "field 'courseRecordEmptyRl'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl_course_track, "field 'rl'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YCourseTrackFragment target = this.target;
    // A second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseRecordRecyclerView = null;
    target.courseRecordFoot = null;
    target.courseRecordRefreshLayout = null;
    target.courseRecordFramelayout = null;
    target.courseRecordEmptyImg = null;
    target.courseRecordEmptyText = null;
    target.courseRecordEmptyBtn = null;
    target.courseRecordEmptyRl = null;
    target.rl = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Listeners are detached so these views no longer reach back into the fragment after unbind.
    courseRecordEmptyTextView.setOnClickListener(null);
    courseRecordEmptyTextView = null;
    courseRecordEmptyBtnView.setOnClickListener(null);
    courseRecordEmptyBtnView = null;
  }
}
