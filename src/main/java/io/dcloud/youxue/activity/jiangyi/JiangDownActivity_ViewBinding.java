/*
 * Connects the handout download screen's fields to their views by id and routes clicks on seven of
 * those views to the activity's onViewClicked. The clickable views are also kept in fields of this
 * binder so unbind can remove their listeners. unbind nulls every bound field and may run only
 * once.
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

public class JiangDownActivity_ViewBinding implements Unbinder {
  private JiangDownActivity target;

  /**
   * Each View field keeps a clickable view so unbind can detach its listener after the activity's
   * own field has been nulled.
   */
  private View imBackView;

  private View toolbarRightTestView;

  private View deleteView;

  private View reXiaView;

  private View allView;

  private View reDeleteView;

  private View cheLinView;

  public JiangDownActivity_ViewBinding(JiangDownActivity target) {
    // The one-argument form searches the whole window's decor view, so it must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public JiangDownActivity_ViewBinding(final JiangDownActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names both the field and the
    // click method that depend on that view.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView checks the found view's type and fails with the field name if it does not match.
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // DebouncingOnClickListener ignores a click that arrives within the same frame as one already
    // handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields without a click method are found and type-checked in one step.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.completeRecy = Utils.findRequiredViewAsType(source, R.id.complete_recy, "field 'completeRecy'", RecyclerView.class);
    target.isSelect = Utils.findRequiredViewAsType(source, R.id.cb_jiang_down, "field 'isSelect'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_jiang_down_delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.tv_jiang_down_delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.numText = Utils.findRequiredViewAsType(source, R.id.tv_jiang_down_num, "field 'numText'", TextView.class);
    target.xiaNum = Utils.findRequiredViewAsType(source, R.id.tv_jiangyi_xia_num, "field 'xiaNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jiangyi_xia, "field 'reXia' and method 'onViewClicked'");
    target.reXia = Utils.castView(view, R.id.rl_jiangyi_xia, "field 'reXia'", RelativeLayout.class);
    reXiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Taps on the "all" label reach onViewClicked but fall through to its default case; select-all
    // is handled under cheLin's id.
    view = Utils.findRequiredView(source, R.id.tv_jiang_down_all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.tv_jiang_down_all, "field 'all'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The reDelete bar also calls onViewClicked, but its id has no case there, so only the delete
    // label's id triggers deletion.
    view = Utils.findRequiredView(source, R.id.rl_jiang_down, "field 'reDelete' and method 'onViewClicked'");
    target.reDelete = Utils.castView(view, R.id.rl_jiang_down, "field 'reDelete'", RelativeLayout.class);
    reDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiangyi_che_lin, "field 'cheLin' and method 'onViewClicked'");
    target.cheLin = Utils.castView(view, R.id.ll_jiangyi_che_lin, "field 'cheLin'", LinearLayout.class);
    cheLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    JiangDownActivity target = this.target;
    // Because target is nulled first, a second unbind fails fast instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.completeRecy = null;
    target.isSelect = null;
    target.delete = null;
    target.numText = null;
    target.xiaNum = null;
    target.reXia = null;
    target.all = null;
    target.reDelete = null;
    target.cheLin = null;

    // The listeners are removed from the kept views, which would otherwise still hold anonymous
    // listeners that reference the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    reXiaView.setOnClickListener(null);
    reXiaView = null;
    allView.setOnClickListener(null);
    allView = null;
    reDeleteView.setOnClickListener(null);
    reDeleteView = null;
    cheLinView.setOnClickListener(null);
    cheLinView = null;
  }
}
