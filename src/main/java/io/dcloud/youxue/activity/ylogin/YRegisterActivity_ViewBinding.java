/*
 * Connects the sign-up activity's fields to its layout: it looks up each view by id, checks its
 * type, and assigns it to the matching field. Seven of those views also get a click listener that
 * forwards to onViewClicked, and each of them is kept in its own field. unbind later nulls every
 * view field, removes those seven listeners and drops the target, and a second call throws.
 */
package io.dcloud.youxue.activity.ylogin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

public class YRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the marker that tells a first call
   * from a repeated one.
   */
  private YRegisterActivity target;

  /**
   * These seven references exist only so unbind can detach the click listeners it attached.
   */
  private View registerRootLayoutView;
  private View eliminateView;
  private View checkCodeView;
  private View submitView;
  private View verificationCodeView;
  private View protocolView;
  private View policyView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public YRegisterActivity_ViewBinding(YRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if its id is missing or the view has the wrong type, so a layout
   * without any of these ids fails here, before the screen is used.
   */
  public YRegisterActivity_ViewBinding(final YRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.loginForgetPasswordLeftarrows = Utils.findRequiredViewAsType(source, R.id.iv_regist_left_arrows, "field 'loginForgetPasswordLeftarrows'", ImageView.class);
    // One lookup feeds both the rl field and the click wiring; the descriptive string names both
    // uses so an error message points at each.
    view = Utils.findRequiredView(source, R.id.rl_register, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl_register, "field 'rl'", RelativeLayout.class);
    registerRootLayoutView = view;
    // Each clickable view gets a DebouncingOnClickListener, which ignores repeat clicks that come
    // too close together before forwarding to onViewClicked. The id check inside that method then
    // decides what to do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginText = Utils.findRequiredViewAsType(source, R.id.tv_regist_t, "field 'loginText'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_inclue_account_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
    target.loginEliminate = Utils.castView(view, R.id.iv_inclue_account_eliminate, "field 'loginEliminate'", ImageView.class);
    eliminateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.etCheckCode, "field 'etCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCheckCode, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, R.id.tvCheckCode, "field 'tvCheckCode'", TextView.class);
    checkCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.tv_regist_submit, "field 'btSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_get_verification_code, "field 'loginCantGetVerificationCode' and method 'onViewClicked'");
    target.loginCantGetVerificationCode = Utils.castView(view, R.id.tv_regist_get_verification_code, "field 'loginCantGetVerificationCode'", TextView.class);
    verificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginRequest = Utils.findRequiredViewAsType(source, R.id.regist_request, "field 'loginRequest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.regist_protocol, "field 'loginProtocol' and method 'onViewClicked'");
    target.loginProtocol = Utils.castView(view, R.id.regist_protocol, "field 'loginProtocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginSum = Utils.findRequiredViewAsType(source, R.id.tv_regist_sum, "field 'loginSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.regist_policy, "field 'loginPolicy' and method 'onViewClicked'");
    target.loginPolicy = Utils.castView(view, R.id.regist_policy, "field 'loginPolicy'", TextView.class);
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views get a field only, no click wiring; their input reaches the activity through
    // the listeners set up in initVU.
    target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.et_regist_sure_new_pws, "field 'sureNewPws'", EditText.class);
    target.sureChPws = Utils.findRequiredViewAsType(source, R.id.cb_regist_sure_ch_pws, "field 'sureChPws'", CheckBox.class);
    target.newPws = Utils.findRequiredViewAsType(source, R.id.et_regist_new_pws, "field 'newPws'", EditText.class);
    target.chPws = Utils.findRequiredViewAsType(source, R.id.cb_regist_eye, "field 'chPws'", CheckBox.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.cb_regist_xiyi, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    YRegisterActivity target = this.target;
    // Throws IllegalStateException on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once nulled, the activity's timer ticks see tvCheckCode as null and skip their work.
    target.loginForgetPasswordLeftarrows = null;
    target.rl = null;
    target.loginText = null;
    target.etAccount = null;
    target.loginEliminate = null;
    target.etCheckCode = null;
    target.tvCheckCode = null;
    target.btSubmit = null;
    target.lin = null;
    target.loginCantGetVerificationCode = null;
    target.loginRequest = null;
    target.loginProtocol = null;
    target.loginSum = null;
    target.loginPolicy = null;
    target.sureNewPws = null;
    target.sureChPws = null;
    target.newPws = null;
    target.chPws = null;
    target.checkbox = null;

    // Removing each listener drops the anonymous class, which still holds a reference to the
    // activity.
    registerRootLayoutView.setOnClickListener(null);
    registerRootLayoutView = null;
    eliminateView.setOnClickListener(null);
    eliminateView = null;
    checkCodeView.setOnClickListener(null);
    checkCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    policyView.setOnClickListener(null);
    policyView = null;
  }
}
