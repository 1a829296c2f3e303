/*
 * Wires AuditionIndexCourseFragment to its layout. The constructor assigns ten view fields from
 * the root view and attaches click listeners to two text views, both forwarding to onViewClicked,
 * which picks the action by view id. The two clicked views are kept in fields so unbind can detach
 * their listeners after clearing the fragment's fields. unbind is allowed only once per binding
 * object.
 */
package io.dcloud.youxue.fragment.ycourse;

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

public class AuditionIndexCourseFragment_ViewBinding implements Unbinder {
  private AuditionIndexCourseFragment target;

  /**
   * Held only so unbind can remove the listener set on it; it is not a field of the fragment.
   */
  private View tvCourseAuditionIndexEmptyNullView;

  private View tvCourseAuditionIndexGoView;

  public AuditionIndexCourseFragment_ViewBinding(final AuditionIndexCourseFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing or the view has
    // another type.
    target.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course_audition_index, "field 'courseRecordRecyclerView'", RecyclerView.class);
    target.courseRecordFoot = Utils.findRequiredViewAsType(source, R.id.foot_course_audition_index, "field 'courseRecordFoot'", ClassicsFooter.class);
    target.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_course_audition_index, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
    target.courseRecordEmptyRl = Utils.findRequiredViewAsType(source, R.id.rl_course_audition_index_empty_null, "field 'courseRecordEmptyRl'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl_course_audition_index, "field 'rl'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_course_audition_index_empty_null, "method 'onViewClicked'");
    tvCourseAuditionIndexEmptyNullView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables, so a quick
    // double tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_audition_index_go, "method 'onViewClicked'");
    tvCourseAuditionIndexGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AuditionIndexCourseFragment target = this.target;
    // Clearing target before the fields makes a second call throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseRecordRecyclerView = null;
    target.courseRecordFoot = null;
    target.courseRecordRefreshLayout = null;
    target.courseRecordEmptyRl = null;
    target.rl = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Removing the listeners drops the views' hold on the fragment, which each anonymous listener
    // keeps through the captured target.
    tvCourseAuditionIndexEmptyNullView.setOnClickListener(null);
    tvCourseAuditionIndexEmptyNullView = null;
    tvCourseAuditionIndexGoView.setOnClickListener(null);
    tvCourseAuditionIndexGoView = null;
  }
}
