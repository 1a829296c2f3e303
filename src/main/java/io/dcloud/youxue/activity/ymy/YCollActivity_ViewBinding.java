/*
 * Connects YCollActivity's fields to views found in a source view and sends clicks on the back
 * icon and the two tab labels to target.onViewClicked. The frame container is bound without a
 * listener. unbind reverses this: it nulls the target's four fields, removes the three listeners
 * and drops its own references.
 */
package io.dcloud.youxue.activity.ymy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

/**
 * Binds YCollActivity's back button, both tab labels and the fragment container; clicks on
 * the three go to onViewClicked.
 */
public class YCollActivity_ViewBinding implements Unbinder {
  private YCollActivity target;

  /**
   * Each of these three fields keeps one clickable view, so unbind can remove its listener later.
   */
  private View view7f09031d;

  private View view7f090904;

  private View view7f090905;

  public YCollActivity_ViewBinding(YCollActivity target) {
    // Looks views up in the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing from source, and the description string names the
   * field and method in that error.
   */
  public YCollActivity_ViewBinding(final YCollActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_coll_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_coll_back, "field 'ivBack'", ImageView.class);
    view7f09031d = view;
    // The debouncing listener collapses rapid repeated taps, so they don't all reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_u_coll_kecheng, "field 'tv_u_coll_kecheng' and method 'onViewClicked'");
    target.tv_u_coll_kecheng = Utils.castView(view, R.id.tv_u_coll_kecheng, "field 'tv_u_coll_kecheng'", TextView.class);
    view7f090904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_u_coll_shiti, "field 'tv_u_coll_shiti' and method 'onViewClicked'");
    target.tv_u_coll_shiti = Utils.castView(view, R.id.tv_u_coll_shiti, "field 'tv_u_coll_shiti'", TextView.class);
    view7f090905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container is only bound; it gets no click handling.
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.fl_coll_main, "field 'rankMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    YCollActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a second call reach the throw above.
    this.target = null;

    target.ivBack = null;
    target.tv_u_coll_kecheng = null;
    target.tv_u_coll_shiti = null;
    target.rankMain = null;

    // The listeners are anonymous classes that capture target, so removing them stops the views
    // from holding the activity.
    view7f09031d.setOnClickListener(null);
    view7f09031d = null;
    view7f090904.setOnClickListener(null);
    view7f090904 = null;
    view7f090905.setOnClickListener(null);
    view7f090905 = null;
  }
}
