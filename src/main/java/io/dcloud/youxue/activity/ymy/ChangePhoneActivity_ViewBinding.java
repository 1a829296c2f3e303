/*
 * Connects a ChangePhoneActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. Clicks on six of those views go to the activity's single
 * onViewClicked handler through ButterKnife debouncing listeners. The six clickable views are also
 * kept in this object's own fields so that unbind can later detach their listeners. Binding needs
 * the layout to exist, and unbind may run only once; after it, every bound activity field is null.
 */
package io.dcloud.youxue.activity.ymy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which makes a second unbind call fail.
   */
  private ChangePhoneActivity target;

  /**
   * Views that received click listeners, held here only so unbind can clear those listeners. Each
   * is the same object as the matching activity field, for example viewBack and target.rl.
   */
  private View viewBack;

  private View viewOldCode;

  private View viewNewClose;

  private View viewNewCode;

  private View viewSubmit;

  private View viewTip;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing under source.
    // castView then checks the type, here RelativeLayout for im_back.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.im_back, "field 'rl'", RelativeLayout.class);
    viewBack = view;
    // Every clickable view shares one handler, so onViewClicked must tell them apart by v.getId().
    // DebouncingOnClickListener drops further clicks on any debounced view until its posted
    // re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check in one call, for views that
    // need no listener.
    target.lin = Utils.findRequiredViewAsType(source, R.id.ll_change_phone, "field 'lin'", LinearLayout.class);
    target.tvOldAccount = Utils.findRequiredViewAsType(source, R.id.etOldAccount, "field 'tvOldAccount'", TextView.class);
    target.etRpOldCode = Utils.findRequiredViewAsType(source, R.id.et_rp_old_code, "field 'etRpOldCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rp_old_code, "field 'tvRpOldCode' and method 'onViewClicked'");
    target.tvRpOldCode = Utils.castView(view, R.id.tv_rp_old_code, "field 'tvRpOldCode'", TextView.class);
    viewOldCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNewAccount = Utils.findRequiredViewAsType(source, R.id.et_new_account, "field 'etNewAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_rp_new_colse, "field 'ivNewClose' and method 'onViewClicked'");
    target.ivNewClose = Utils.castView(view, R.id.iv_rp_new_colse, "field 'ivNewClose'", ImageView.class);
    viewNewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRpNewCode = Utils.findRequiredViewAsType(source, R.id.et_rp_new_code, "field 'etRpNewCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rp_new_code, "field 'tvRpNewCode' and method 'onViewClicked'");
    target.tvRpNewCode = Utils.castView(view, R.id.tv_rp_new_code, "field 'tvRpNewCode'", TextView.class);
    viewNewCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_rp_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_rp_submit, "field 'btSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rp_tip, "field 'loginCantGetVerificationCode' and method 'onViewClicked'");
    target.loginCantGetVerificationCode = Utils.castView(view, R.id.tv_rp_tip, "field 'loginCantGetVerificationCode'", TextView.class);
    viewTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_cp_old_phone = Utils.findRequiredViewAsType(source, R.id.ll_cp_old_phone, "field 'll_cp_old_phone'", LinearLayout.class);
    target.ll_cp_new_phone = Utils.findRequiredViewAsType(source, R.id.ll_cp_new_phone, "field 'll_cp_new_phone'", LinearLayout.class);
    target.ll_cp_old_code = Utils.findRequiredViewAsType(source, R.id.ll_cp_old_code, "field 'll_cp_old_code'", LinearLayout.class);
    target.ll_cp_new_code = Utils.findRequiredViewAsType(source, R.id.ll_cp_new_code, "field 'll_cp_new_code'", LinearLayout.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field so the remaining lines can still clear its
    // views. The null check turns a repeated unbind into an IllegalStateException.
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.lin = null;
    target.tvOldAccount = null;
    target.etRpOldCode = null;
    target.tvRpOldCode = null;
    target.etNewAccount = null;
    target.ivNewClose = null;
    target.etRpNewCode = null;
    target.tvRpNewCode = null;
    target.btSubmit = null;
    target.loginCantGetVerificationCode = null;
    target.ll_cp_old_phone = null;
    target.ll_cp_new_phone = null;
    target.ll_cp_old_code = null;
    target.ll_cp_new_code = null;
    target.toolbarTitles = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer reach it through them.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOldCode.setOnClickListener(null);
    viewOldCode = null;
    viewNewClose.setOnClickListener(null);
    viewNewClose = null;
    viewNewCode.setOnClickListener(null);
    viewNewCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewTip.setOnClickListener(null);
    viewTip = null;
  }
}
