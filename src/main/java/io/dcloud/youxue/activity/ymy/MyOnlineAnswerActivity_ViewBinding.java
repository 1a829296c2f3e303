/*
 * Connects MyOnlineAnswerActivity's fields to views in its layout with Butter Knife and sends
 * clicks on three of those views to the activity's onViewClicked. The constructor finds each view
 * by id and assigns it to the matching activity field. For the clickable views it also keeps the
 * view in a private field here, so that unbind can find it later. unbind may be called once per
 * binding: it nulls the activity's fields, then removes the click listeners it attached.
 */
package io.dcloud.youxue.activity.ymy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;
import io.dcloud.youxue.view.NoScrollViewPager;

public class MyOnlineAnswerActivity_ViewBinding implements Unbinder {
  private MyOnlineAnswerActivity target;

  /**
   * These three View fields hold the clickable views (im_back, tv_downloading, tv_downloaded) only
   * so that unbind can detach their listeners.
   */
  private View view7f09030e;

  private View view7f09083a;

  private View view7f090839;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found; the window must already have its content set.
   */
  public MyOnlineAnswerActivity_ViewBinding(MyOnlineAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOnlineAnswerActivity_ViewBinding(final MyOnlineAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    // findRequiredView throws an IllegalStateException that names the quoted field and method when
    // the id is absent, and castView throws when the view is not a RelativeLayout, so a layout
    // change fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f09030e = view;
    // Each clickable view gets its own DebouncingOnClickListener, so rapid repeat taps are
    // dropped; all three forward to the same onViewClicked, which tells them apart by view id.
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
    target.questionPager = Utils.findRequiredViewAsType(source, R.id.question_pager, "field 'questionPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_downloading, "field 'tvDownloading' and method 'onViewClicked'");
    target.tvDownloading = Utils.castView(view, R.id.tv_downloading, "field 'tvDownloading'", TextView.class);
    view7f09083a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineDownloading, lineDownloaded and vie are bound as plain View, so no type cast is checked
    // for them.
    target.lineDownloading = Utils.findRequiredView(source, R.id.line_downloading, "field 'lineDownloading'");
    view = Utils.findRequiredView(source, R.id.tv_downloaded, "field 'tvDownloaded' and method 'onViewClicked'");
    target.tvDownloaded = Utils.castView(view, R.id.tv_downloaded, "field 'tvDownloaded'", TextView.class);
    view7f090839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineDownloaded = Utils.findRequiredView(source, R.id.line_downloaded, "field 'lineDownloaded'");
    target.vie = Utils.findRequiredView(source, R.id.vie, "field 'vie'");
    target.lin = Utils.findRequiredViewAsType(source, R.id.ll_online_answer, "field 'lin'", LinearLayout.class);
    target.red = Utils.findRequiredViewAsType(source, R.id.red, "field 'red'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOnlineAnswerActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_toolbar = null;
    target.img_back = null;
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.questionPager = null;
    target.tvDownloading = null;
    target.lineDownloading = null;
    target.tvDownloaded = null;
    target.lineDownloaded = null;
    target.vie = null;
    target.lin = null;
    target.red = null;

    // Clearing the listeners drops the anonymous listeners' reference to the activity, so a view
    // held elsewhere does not keep the finished activity reachable.
    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
    view7f09083a.setOnClickListener(null);
    view7f09083a = null;
    view7f090839.setOnClickListener(null);
    view7f090839 = null;
  }
}
