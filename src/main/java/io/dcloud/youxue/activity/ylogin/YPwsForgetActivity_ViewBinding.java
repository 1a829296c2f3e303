/*
 * Connects YPwsForgetActivity's annotated fields and click handler to real views: the constructor
 * looks up every required id in the given root view, casts each to its field type and attaches a
 * debouncing listener that forwards clicks on five of them to onViewClicked. Those five views are
 * kept in fields so unbind can detach their listeners later. unbind clears every target field and
 * listener and may run only once per instance.
 */
package io.dcloud.youxue.activity.ylogin;

import android.view.View;
import android.widget.Button;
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

public class YPwsForgetActivity_ViewBinding implements Unbinder {
  private YPwsForgetActivity target;

  private View rlPwdForgetView;
  private View eliminateView;
  private View tvCheckCodeView;
  private View submitView;
  private View getCodeView;

  /**
   * Binds against the activity's decor view, so the content layout must already be set when this
   * runs.
   */
  public YPwsForgetActivity_ViewBinding(YPwsForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YPwsForgetActivity_ViewBinding(final YPwsForgetActivity target, View source) {
    this.target = target;

    target.loginForgetPasswordLeftarrows = Utils.findRequiredViewAsType(source, R.id.iv_pwd_forget_left_arrows, "field 'loginForgetPasswordLeftarrows'", ImageView.class);
    View view;
    // findRequiredView raises an error naming the field and method if the id is missing, rather
    // than leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_pwd_forget, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl_pwd_forget, "field 'rl'", RelativeLayout.class);
    rlPwdForgetView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks until it re-enables itself, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginText = Utils.findRequiredViewAsType(source, R.id.tv_pwd_forget_t, "field 'loginText'", TextView.class);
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
    tvCheckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pwd_forget_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_pwd_forget_submit, "field 'btSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.ll_pwd_forget, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pwd_forget_get_verification_code, "field 'loginCantGetVerificationCode' and method 'onViewClicked'");
    target.loginCantGetVerificationCode = Utils.castView(view, R.id.tv_pwd_forget_get_verification_code, "field 'loginCantGetVerificationCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two password fields and their eye checkboxes get no click listeners here; the activity
    // attaches its own watchers and check listeners in initVU.
    target.newPws = Utils.findRequiredViewAsType(source, R.id.et_pwd_forghet_new_pws, "field 'newPws'", EditText.class);
    target.chPws = Utils.findRequiredViewAsType(source, R.id.cb_pws_forget_eye, "field 'chPws'", CheckBox.class);
    target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.et_pwd_forget_pws, "field 'sureNewPws'", EditText.class);
    target.sureChPws = Utils.findRequiredViewAsType(source, R.id.cb_pwd_forget_sure_ch_pws, "field 'sureChPws'", CheckBox.class);
  }

  @Override
  public void unbind() {
    YPwsForgetActivity target = this.target;
    // A second call throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops them holding views after unbind; activity code that touches them
    // afterwards, such as the countdown ticks, must check for null.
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
    target.newPws = null;
    target.chPws = null;
    target.sureNewPws = null;
    target.sureChPws = null;

    // Listeners are removed from the saved views so those views no longer hold the anonymous
    // listeners that reference target.
    rlPwdForgetView.setOnClickListener(null);
    rlPwdForgetView = null;
    eliminateView.setOnClickListener(null);
    eliminateView = null;
    tvCheckCodeView.setOnClickListener(null);
    tvCheckCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
  }
}
