/*
 * Links ApplyInvoiceActivity's fields to views looked up by id under a root view. It also forwards
 * taps on the back and commit views to the activity's onViewClicked. The constructor must run
 * before the activity touches any bound field. unbind undoes everything once: it nulls the fields
 * and detaches both click listeners.
 */
package io.dcloud.youxue.activity.ymy.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

/**
 * One instance serves one activity; target being null marks a binding that has already been
 * cleared.
 */
public class ApplyInvoiceActivity_ViewBinding implements Unbinder {
  private ApplyInvoiceActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View imBackView;
  private View commitView;

  public ApplyInvoiceActivity_ViewBinding(ApplyInvoiceActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyInvoiceActivity_ViewBinding(final ApplyInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // Looks up the back view, failing with the given description if the id is not in the layout,
    // then casts it to the field's type.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener filters repeated taps before forwarding the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Remaining fields need no click handling, so each is found and cast in one call that fails
    // with the field name if missing.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tv_invoice_type = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tv_invoice_type'", TextView.class);
    target.tv_apply_invoice_bank_read = Utils.findRequiredViewAsType(source, R.id.tv_apply_invoice_bank_read, "field 'tv_apply_invoice_bank_read'", TextView.class);
    target.tv_apply_invoice_card_read = Utils.findRequiredViewAsType(source, R.id.tv_apply_invoice_card_read, "field 'tv_apply_invoice_card_read'", TextView.class);
    target.tv_apply_invoice_address_read = Utils.findRequiredViewAsType(source, R.id.tv_apply_invoice_address_read, "field 'tv_apply_invoice_address_read'", TextView.class);
    target.tv_apply_invoice_phone_read = Utils.findRequiredViewAsType(source, R.id.tv_apply_invoice_phone_read, "field 'tv_apply_invoice_phone_read'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_invoice_commit, "field 'tv_apply_invoice_commit' and method 'onViewClicked'");
    target.tv_apply_invoice_commit = Utils.castView(view, R.id.tv_apply_invoice_commit, "field 'tv_apply_invoice_commit'", TextView.class);
    commitView = view;
    // Commit taps follow the same path as back; onViewClicked separates them by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_apply_invoice = Utils.findRequiredViewAsType(source, R.id.rv_apply_invoice, "field 'rv_apply_invoice'", RecyclerView.class);
    target.rg_apply_invoice = Utils.findRequiredViewAsType(source, R.id.rg_apply_invoice, "field 'rg_apply_invoice'", RadioGroup.class);
    target.ll_apply_invoice_enterprise1 = Utils.findRequiredViewAsType(source, R.id.ll_apply_invoice_enterprise1, "field 'll_apply_invoice_enterprise1'", LinearLayout.class);
    target.ll_apply_invoice_enterprise = Utils.findRequiredViewAsType(source, R.id.ll_apply_invoice_enterprise, "field 'll_apply_invoice_enterprise'", LinearLayout.class);
    target.et_apply_invoice_title = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_title, "field 'et_apply_invoice_title'", EditText.class);
    target.et_apply_invoice_code = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_code, "field 'et_apply_invoice_code'", EditText.class);
    target.et_apply_invoice_email = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_email, "field 'et_apply_invoice_email'", EditText.class);
    target.et_apply_invoice_address = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_address, "field 'et_apply_invoice_address'", EditText.class);
    target.et_apply_invoice_phone = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_phone, "field 'et_apply_invoice_phone'", EditText.class);
    target.et_apply_invoice_bank = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_bank, "field 'et_apply_invoice_bank'", EditText.class);
    target.et_apply_invoice_card = Utils.findRequiredViewAsType(source, R.id.et_apply_invoice_card, "field 'et_apply_invoice_card'", EditText.class);
  }

  @Override
  public void unbind() {
    ApplyInvoiceActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used before the fields are released.
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.tv_invoice_type = null;
    target.tv_apply_invoice_bank_read = null;
    target.tv_apply_invoice_card_read = null;
    target.tv_apply_invoice_address_read = null;
    target.tv_apply_invoice_phone_read = null;
    target.tv_apply_invoice_commit = null;
    target.rv_apply_invoice = null;
    target.rg_apply_invoice = null;
    target.ll_apply_invoice_enterprise1 = null;
    target.ll_apply_invoice_enterprise = null;
    target.et_apply_invoice_title = null;
    target.et_apply_invoice_code = null;
    target.et_apply_invoice_email = null;
    target.et_apply_invoice_address = null;
    target.et_apply_invoice_phone = null;
    target.et_apply_invoice_bank = null;
    target.et_apply_invoice_card = null;

    // Detaching listeners drops their reference to the activity; the saved views are then released
    // too.
    imBackView.setOnClickListener(null);
    imBackView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
