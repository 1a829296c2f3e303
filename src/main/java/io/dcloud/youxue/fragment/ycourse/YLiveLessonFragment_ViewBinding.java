/*
 * Connects YLiveLessonFragment's annotated fields to views in its inflated layout and later
 * detaches them. The constructor looks up each id under source and casts it to the field's type; a
 * missing view or a wrong type makes the lookup throw an error that names the field. unbind clears
 * target first and then nulls every view field, which is what the fragment's null checks rely on
 * once its view is gone.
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

public class YLiveLessonFragment_ViewBinding implements Unbinder {
  private YLiveLessonFragment target;

  public YLiveLessonFragment_ViewBinding(YLiveLessonFragment target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the lookup fails.
    target.courseLivelessonRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_livelesson_recycler_view, "field 'courseLivelessonRecyclerView'", RecyclerView.class);
    target.courseLivelessonFoot = Utils.findRequiredViewAsType(source, R.id.course_livelesson_foot, "field 'courseLivelessonFoot'", ClassicsFooter.class);
    target.courseLivelessonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_livelesson_refreshLayout, "field 'courseLivelessonRefreshLayout'", SmartRefreshLayout.class);
    target.alreadyDownloadImg = Utils.findRequiredViewAsType(source, R.id.u_live_lesson_img, "field 'alreadyDownloadImg'", ImageView.class);
    target.alreadyDownloadEmptyText = Utils.findRequiredViewAsType(source, R.id.u_live_lesson_empty_text, "field 'alreadyDownloadEmptyText'", TextView.class);
    target.alreadyDownloadRl = Utils.findRequiredViewAsType(source, R.id.u_live_lesson_rl, "field 'alreadyDownloadRl'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl_live_lesson, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    YLiveLessonFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment holds no views after
    // unbinding.
    target.courseLivelessonRecyclerView = null;
    target.courseLivelessonFoot = null;
    target.courseLivelessonRefreshLayout = null;
    target.alreadyDownloadImg = null;
    target.alreadyDownloadEmptyText = null;
    target.alreadyDownloadRl = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.fl = null;
  }
}
