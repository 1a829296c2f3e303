/*
 * Connects YSettingtsActivity's back button, title and three menu rows to its fields. The back
 * button and each row get a debounced listener that calls target.onViewClicked with the clicked
 * view, while the title is only looked up and cast. Each clickable view is also kept in its own
 * private field so unbind can remove its listener after clearing the activity's fields; a second
 * unbind throws.
 */
package io.dcloud.youxue.activity.ymy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

/**
 * Binds YSettingtsActivity's toolbar and rows; every click goes to onViewClicked.
 */
public class YSettingtsActivity_ViewBinding implements Unbinder {
  private YSettingtsActivity target;

  /**
   * These four references exist only for unbind, which nulls the activity's own fields before it
   * uses them.
   */
  private View imBackClickView;

  private View linSetFeedClickView;

  private View linSetAboutClickView;

  private View linSetCancelClickView;

  /**
   * Views are searched under the window's decor view, so the content view must already be set when
   * this runs.
   */
  public YSettingtsActivity_ViewBinding(YSettingtsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YSettingtsActivity_ViewBinding(final YSettingtsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not of the
    // field's type, so every id here must exist under source with a matching type.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_set_feed, "field 'linSetFeed' and method 'onViewClicked'");
    target.linSetFeed = Utils.castView(view, R.id.lin_set_feed, "field 'linSetFeed'", LinearLayout.class);
    linSetFeedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_set_about, "field 'linSetAbout' and method 'onViewClicked'");
    target.linSetAbout = Utils.castView(view, R.id.lin_set_about, "field 'linSetAbout'", LinearLayout.class);
    linSetAboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancellation row is wired like the others; the activity's handler opens the cancellation
    // screen for it.
    view = Utils.findRequiredView(source, R.id.lin_set_cancel, "field 'linSetCancel' and method 'onViewClicked'");
    target.linSetCancel = Utils.castView(view, R.id.lin_set_cancel, "field 'linSetCancel'", LinearLayout.class);
    linSetCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YSettingtsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.linSetFeed = null;
    target.linSetAbout = null;
    target.linSetCancel = null;

    // Clearing each listener drops the activity reference that the view holds through its
    // anonymous listener.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    linSetFeedClickView.setOnClickListener(null);
    linSetFeedClickView = null;
    linSetAboutClickView.setOnClickListener(null);
    linSetAboutClickView = null;
    linSetCancelClickView.setOnClickListener(null);
    linSetCancelClickView = null;
  }
}
