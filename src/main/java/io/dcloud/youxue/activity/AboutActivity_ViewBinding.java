/*
 * Connects AboutActivity's fields to views found under a root view and sends clicks on the back
 * button and the about row to onViewClicked. The constructor looks up every view by id and fails
 * at once if one is missing or has the wrong type. It keeps the two clickable views so their
 * listeners can be removed later. unbind nulls every field on the activity and detaches both
 * listeners, and it can run only once.
 */
package io.dcloud.youxue.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View imBackClickView;

  private View reClickView;

  /**
   * The window's decor view is used as the root, so the activity's content view must already be
   * set before this is built.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the message names the field
    // and method that needed it, which makes layout mismatches easy to trace.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClickView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on back or the about row
    // runs onViewClicked only once.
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
    target.loginHead = Utils.findRequiredViewAsType(source, R.id.iv_about_head, "field 'loginHead'", ImageView.class);
    target.yuxue = Utils.findRequiredViewAsType(source, R.id.tv_about_yuxue, "field 'yuxue'", TextView.class);
    target.jiancha = Utils.findRequiredViewAsType(source, R.id.tv_about_jiancha, "field 'jiancha'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_about, "field 're' and method 'onViewClicked'");
    target.re = Utils.castView(view, R.id.rl_about, "field 're'", RelativeLayout.class);
    reClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.str_copyright = Utils.findRequiredViewAsType(source, R.id.str_copyright, "field 'str_copyright'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.loginHead = null;
    target.yuxue = null;
    target.jiancha = null;
    target.re = null;
    target.str_copyright = null;

    // Each anonymous listener captures the activity, so removing them releases that reference once
    // the screen is gone.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    reClickView.setOnClickListener(null);
    reClickView = null;
  }
}
