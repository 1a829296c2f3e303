/*
 * Binds the views of a JiangYiDetailActivity into its fields and routes clicks from six of them to
 * its onViewClicked, then undoes all of it in unbind. The constructor looks up each id in the
 * source view and fails if a required view is absent or has the wrong class. It keeps a private
 * reference to every clickable view so that unbind can detach its listener. unbind clears the
 * target's fields first and the listeners after, and it may run only once.
 */
package io.dcloud.youxue.activity.jiangyi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

/**
 * Binds JiangYiDetailActivity's toolbar, file list and select/delete bar; their clicks go to
 * onViewClicked.
 */
public class JiangYiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where setting it to null marks the binding as cleared.
   */
  private JiangYiDetailActivity target;

  /**
   * Each of these six fields keeps a clickable view so its listener can still be removed in unbind
   * after the target's own field has been set to null.
   */
  private View view7f09030e;

  private View view7f0907b0;

  private View view7f0907d6;

  private View view7f0907d7;

  private View view7f09041a;

  private View view7f09041b;

  public JiangYiDetailActivity_ViewBinding(JiangYiDetailActivity target) {
    // Looks views up in the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when the id is missing from source, and castView throws when the view
   * is not of the declared class. A layout without any one of these ids therefore fails at bind
   * time, not later inside the activity.
   */
  public JiangYiDetailActivity_ViewBinding(final JiangYiDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f09030e = view;
    // DebouncingOnClickListener suppresses repeated clicks that come too close together. Every
    // listener passes the tapped view on, so onViewClicked has to tell the six apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only bound and never clicked get no stored field in this class and no
    // listener.
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    view7f0907b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recycle, isSelect, num and reDelete are bound without listeners; the CheckBox's checked
    // changes are not routed through this class.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.rv_jiangyi_detail, "field 'recycle'", RecyclerView.class);
    target.isSelect = Utils.findRequiredViewAsType(source, R.id.cb_jiang_yi_detail, "field 'isSelect'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_jiang_yi_detail_all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.tv_jiang_yi_detail_all, "field 'all'", TextView.class);
    view7f0907d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.num = Utils.findRequiredViewAsType(source, R.id.tv_jiang_yi_detail_num, "field 'num'", TextView.class);
    target.reDelete = Utils.findRequiredViewAsType(source, R.id.rl_jiang_yi_detail_delete, "field 'reDelete'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jiang_yi_detail_delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.tv_jiang_yi_detail_delete, "field 'delete'", TextView.class);
    view7f0907d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiang_yi_detail_all, "field 'linAll' and method 'onViewClicked'");
    target.linAll = Utils.castView(view, R.id.ll_jiang_yi_detail_all, "field 'linAll'", LinearLayout.class);
    view7f09041a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiang_yi_detail_delete, "field 'linDelete' and method 'onViewClicked'");
    target.linDelete = Utils.castView(view, R.id.ll_jiang_yi_detail_delete, "field 'linDelete'", LinearLayout.class);
    view7f09041b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JiangYiDetailActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so that a second call hits the check above and throws.
    this.target = null;

    // After this the activity's view fields are null, so any of its code that runs later must not
    // use them.
    target.imBack = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.recycle = null;
    target.isSelect = null;
    target.all = null;
    target.num = null;
    target.reDelete = null;
    target.delete = null;
    target.linAll = null;
    target.linDelete = null;

    // Each listener refers to the target, so detaching them removes the views' references back to
    // the activity.
    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
    view7f0907b0.setOnClickListener(null);
    view7f0907b0 = null;
    view7f0907d6.setOnClickListener(null);
    view7f0907d6 = null;
    view7f0907d7.setOnClickListener(null);
    view7f0907d7 = null;
    view7f09041a.setOnClickListener(null);
    view7f09041a = null;
    view7f09041b.setOnClickListener(null);
    view7f09041b = null;
  }
}
