/*
 * Connects the edit-address screen's views to EditAddressActivity fields and sends clicks from
 * seven views to its single onViewClicked handler, using ButterKnife's Unbinder contract. The
 * constructor finds each view by id under the given root and casts it to the field's type. For
 * each clickable view it also keeps a reference in a view-prefixed field, so that unbind can later
 * detach the listener. unbind may run only once; afterwards the activity's bound view fields are
 * null.
 */
package io.dcloud.youxue.activity.ymy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;
import io.dcloud.youxue.view.SettingItemView;

public class EditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind sets this to null, and that null is how a
   * second unbind call is detected.
   */
  private EditAddressActivity target;

  /**
   * Each view-prefixed field exists only so unbind can remove that view's click listener. Views
   * that are only read, never clicked, are not kept here.
   */
  private View view7f09030e;

  private View view7f0907b0;

  private View view7f090419;

  private View view7f0900fa;

  private View view7f090709;

  private View view7f0907d5;

  private View view7f090903;

  /**
   * Uses the window's decor view as the search root, so the activity's content layout must already
   * be set when this runs.
   */
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not under source, and the
    // description string appears in that message. castView fails the same way when the view is not
    // a RelativeLayout, so layout and field types must agree.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f09030e = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once. All seven listeners forward to
    // that same method, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_add_address_city, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_add_address_select, "field 'rlSelectAddress' and method 'onViewClicked'");
    target.rlSelectAddress = Utils.castView(view, R.id.ll_add_address_select, "field 'rlSelectAddress'", LinearLayout.class);
    view7f090419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_add_address_detail, "field 'edDetailAddress'", EditText.class);
    // A CheckBox toggles its own checked state before its click listener runs, so onViewClicked
    // already sees the new checked value.
    view = Utils.findRequiredView(source, R.id.cb_add_address_default, "field 'cbAddress' and method 'onViewClicked'");
    target.cbAddress = Utils.castView(view, R.id.cb_add_address_default, "field 'cbAddress'", CheckBox.class);
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_add_address_city, "field 'siAddressCity' and method 'onViewClicked'");
    target.siAddressCity = Utils.castView(view, R.id.sl_add_address_city, "field 'siAddressCity'", SettingItemView.class);
    view7f090709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_address_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_add_address_commit, "field 'tvCommit'", TextView.class);
    view7f0907d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_add_address_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_add_address_phone, "field 'etPhone'", EditText.class);
    target.etRecognizeAddresss = Utils.findRequiredViewAsType(source, R.id.et_recognize_address, "field 'etRecognizeAddresss'", EditText.class);
    // This view is bound only for its click and has no activity field, so view7f090903 is the sole
    // reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.tv_recognize_address, "method 'onViewClicked'");
    view7f090903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // Nulling target before clearing anything marks the binding as spent, so a repeated call fails
    // here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.etAddress = null;
    target.rlSelectAddress = null;
    target.edDetailAddress = null;
    target.cbAddress = null;
    target.siAddressCity = null;
    target.tvCommit = null;
    target.etName = null;
    target.etPhone = null;
    target.etRecognizeAddresss = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // unbound activity reachable.
    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
    view7f0907b0.setOnClickListener(null);
    view7f0907b0 = null;
    view7f090419.setOnClickListener(null);
    view7f090419 = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f090709.setOnClickListener(null);
    view7f090709 = null;
    view7f0907d5.setOnClickListener(null);
    view7f0907d5 = null;
    view7f090903.setOnClickListener(null);
    view7f090903 = null;
  }
}
