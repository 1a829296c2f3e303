/*
 * Binds MyTeacherActivity's fields to required views by id with Butter Knife and sends clicks on
 * im_back, phones, tv_my_teacher_retry and go_evalute to onViewClicked. Those four clickable views
 * are also kept here, so that unbind can remove their listeners after nulling the activity's
 * fields. unbind is valid once per binding.
 */
package io.dcloud.youxue.activity.ymy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

public class MyTeacherActivity_ViewBinding implements Unbinder {
  private MyTeacherActivity target;

  /**
   * These four fields hold the clickable views in the order they are bound, only so that unbind
   * can reach them.
   */
  private View view7f09030e;

  private View view7f09057b;

  private View view7f09089c;

  private View view7f0902ac;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public MyTeacherActivity_ViewBinding(MyTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTeacherActivity_ViewBinding(final MyTeacherActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw an IllegalStateException whose message quotes the
    // field and method, and castView throws when the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f09030e = view;
    // Each DebouncingOnClickListener drops rapid repeat taps. All four listeners call the same
    // onViewClicked, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgKong = Utils.findRequiredViewAsType(source, R.id.img_kong, "field 'imgKong'", ImageView.class);
    target.classTeacher = Utils.findRequiredViewAsType(source, R.id.class_teacher, "field 'classTeacher'", TextView.class);
    target.zixun = Utils.findRequiredViewAsType(source, R.id.zixun, "field 'zixun'", TextView.class);
    target.kong = Utils.findRequiredViewAsType(source, R.id.kong, "field 'kong'", RelativeLayout.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phones, "field 'phones' and method 'onViewClicked'");
    target.phones = Utils.castView(view, R.id.phones, "field 'phones'", TextView.class);
    view7f09057b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recy is bound from rv_my_teacher and retry from tv_my_teacher_retry. Binding errors quote
    // the field names, not the layout ids.
    target.recy = Utils.findRequiredViewAsType(source, R.id.rv_my_teacher, "field 'recy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_teacher_retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.tv_my_teacher_retry, "field 'retry'", TextView.class);
    view7f09089c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.ll_my_teacher, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_evalute, "field 'go_evalute' and method 'onViewClicked'");
    target.go_evalute = Utils.castView(view, R.id.go_evalute, "field 'go_evalute'", TextView.class);
    view7f0902ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTeacherActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.imgKong = null;
    target.classTeacher = null;
    target.zixun = null;
    target.kong = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarRightTest = null;
    target.phones = null;
    target.recy = null;
    target.retry = null;
    target.lin = null;
    target.go_evalute = null;

    // Detaching the listeners removes their reference to the activity held through the views.
    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
    view7f09057b.setOnClickListener(null);
    view7f09057b = null;
    view7f09089c.setOnClickListener(null);
    view7f09089c = null;
    view7f0902ac.setOnClickListener(null);
    view7f0902ac = null;
  }
}
