/*
 * Connects YDownloadCourseListActivity's annotated fields to views in its layout and sends clicks
 * from five of them to onViewClicked. The constructor looks up each id in the source view, casts
 * it to the field's type and assigns it. For clickable ids it also keeps the view and attaches a
 * debouncing listener. unbind reverses all of this: it nulls every field, then detaches and drops
 * the kept views. A second call to unbind throws.
 */
package io.dcloud.youxue.activity.ycourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.dcloud.youxue.R;

public class YDownloadCourseListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it, and that is how a repeated unbind is detected.
   */
  private YDownloadCourseListActivity target;

  /**
   * The clickable views are kept here because unbind nulls the activity's fields first and still
   * needs these references to remove the listeners.
   */
  private View imBackView;
  private View toolbarRightTestView;
  private View collectCourseListRlTextView;
  private View collectCourseListRlAlltextView;
  private View alreadyDownloadEmptyBtnView;

  @UiThread
  public YDownloadCourseListActivity_ViewBinding(YDownloadCourseListActivity target) {
    // With no source given, the decor view is searched, so ids anywhere in the window, the toolbar
    // included, are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YDownloadCourseListActivity_ViewBinding(final YDownloadCourseListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source, using this description (field
    // and method) in its message. castView then fails if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // Every listener forwards the clicked view to the same onViewClicked, which tells the cases
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no click handling are found and cast in one call.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectCourseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_download_course_list, "field 'collectCourseListRecyclerView'", RecyclerView.class);
    target.collectCourseListFoot = Utils.findRequiredViewAsType(source, R.id.download_course_list_foot, "field 'collectCourseListFoot'", ClassicsFooter.class);
    target.collectCourseListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_download_course_list, "field 'collectCourseListRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseListFragment = Utils.findRequiredViewAsType(source, R.id.fl_download_course_list, "field 'collectCourseListFragment'", FrameLayout.class);
    // The "all" id is bound to collectCourseListRlText, and the next lookup binds the "del" id to
    // collectCourseListRlAlltext. The activity's select-all and delete branches rely on exactly
    // this pairing.
    view = Utils.findRequiredView(source, R.id.tv_download_course_list_all, "field 'collectCourseListRlText' and method 'onViewClicked'");
    target.collectCourseListRlText = Utils.castView(view, R.id.tv_download_course_list_all, "field 'collectCourseListRlText'", TextView.class);
    collectCourseListRlTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_course_list_del, "field 'collectCourseListRlAlltext' and method 'onViewClicked'");
    target.collectCourseListRlAlltext = Utils.castView(view, R.id.tv_download_course_list_del, "field 'collectCourseListRlAlltext'", TextView.class);
    collectCourseListRlAlltextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectCourseListRl = Utils.findRequiredViewAsType(source, R.id.rl_download_course_list, "field 'collectCourseListRl'", RelativeLayout.class);
    target.alreadyDownloadImg = Utils.findRequiredViewAsType(source, R.id.already_download_img, "field 'alreadyDownloadImg'", ImageView.class);
    target.alreadyDownloadEmptyText = Utils.findRequiredViewAsType(source, R.id.already_download_empty_text, "field 'alreadyDownloadEmptyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.already_download_empty_btn, "field 'alreadyDownloadEmptyBtn' and method 'onViewClicked'");
    target.alreadyDownloadEmptyBtn = Utils.castView(view, R.id.already_download_empty_btn, "field 'alreadyDownloadEmptyBtn'", TextView.class);
    alreadyDownloadEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alreadyDownloadRl = Utils.findRequiredViewAsType(source, R.id.already_download_rl, "field 'alreadyDownloadRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YDownloadCourseListActivity target = this.target;
    // Calling unbind twice fails here rather than hitting the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbinding.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.collectCourseListRecyclerView = null;
    target.collectCourseListFoot = null;
    target.collectCourseListRefreshLayout = null;
    target.collectCourseListFragment = null;
    target.collectCourseListRlText = null;
    target.collectCourseListRlAlltext = null;
    target.collectCourseListRl = null;
    target.alreadyDownloadImg = null;
    target.alreadyDownloadEmptyText = null;
    target.alreadyDownloadEmptyBtn = null;
    target.alreadyDownloadRl = null;

    // Each saved view has its listener removed before the reference is dropped, so later clicks no
    // longer reach the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    collectCourseListRlTextView.setOnClickListener(null);
    collectCourseListRlTextView = null;
    collectCourseListRlAlltextView.setOnClickListener(null);
    collectCourseListRlAlltextView = null;
    alreadyDownloadEmptyBtnView.setOnClickListener(null);
    alreadyDownloadEmptyBtnView = null;
  }
}
