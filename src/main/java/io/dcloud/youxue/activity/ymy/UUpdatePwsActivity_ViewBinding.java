/*
 * Finds the twelve views that UUpdatePwsActivity uses inside a root view and assigns them to the
 * activity's fields. It routes clicks on the back button, the get-code text and the submit text to
 * the activity's one onViewClicked handler. Those three clicked views are kept in view7f09067f,
 * view7f0906b8 and view7f09069b so that unbind can remove their listeners. unbind may be called
 * only once; afterwards all twelve fields are null.
 */
package io.dcloud.youxue.activity.ymy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

public class UUpdatePwsActivity_ViewBinding implements Unbinder {
  private UUpdatePwsActivity target;

  private View view7f09067f;

  private View view7f0906b8;

  private View view7f09069b;

  public UUpdatePwsActivity_ViewBinding(UUpdatePwsActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UUpdatePwsActivity_ViewBinding(final UUpdatePwsActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both stored in imBack and wired for clicks; a missing id or a view of the
    // wrong class throws at once, with the quoted text naming the field.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f09067f = view;
    // The debouncing listener ignores a repeat click that comes right after another, so one fast
    // double tap doesn't request two codes or send two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.tv_update_pws_phone, "field 'phone'", TextView.class);
    target.edVerf = Utils.findRequiredViewAsType(source, R.id.ed_verf, "field 'edVerf'", EditText.class);
    // getVerf is stored as well as clicked, because the activity's countdown rewrites its text,
    // colour and enabled state.
    view = Utils.findRequiredView(source, R.id.tv_update_pws_get_verf, "field 'getVerf' and method 'onViewClicked'");
    target.getVerf = Utils.castView(view, R.id.tv_update_pws_get_verf, "field 'getVerf'", TextView.class);
    view7f0906b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newPws = Utils.findRequiredViewAsType(source, R.id.et_update_pws_pws, "field 'newPws'", EditText.class);
    target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.et_update_pws_plus, "field 'sureNewPws'", EditText.class);
    // submit is stored because the text watchers enable it and swap its background.
    view = Utils.findRequiredView(source, R.id.tv_update_pws_submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.tv_update_pws_submit, "field 'submit'", TextView.class);
    view7f09069b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two eye checkboxes are only stored here; the activity attaches their change listeners
    // itself.
    target.chPws = Utils.findRequiredViewAsType(source, R.id.cb_update_pws_eye, "field 'chPws'", CheckBox.class);
    target.sure_ch_pws = Utils.findRequiredViewAsType(source, R.id.cb_update_pws_sure_ch_pws, "field 'sure_ch_pws'", CheckBox.class);
  }

  @Override
  public void unbind() {
    UUpdatePwsActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.phone = null;
    target.edVerf = null;
    // After this the activity's countdown sees getVerf as null and skips its updates.
    target.getVerf = null;
    target.newPws = null;
    target.sureNewPws = null;
    target.submit = null;
    target.chPws = null;
    target.sure_ch_pws = null;

    // Removing the click listeners keeps the views from holding the activity once binding ends.
    view7f09067f.setOnClickListener(null);
    view7f09067f = null;
    view7f0906b8.setOnClickListener(null);
    view7f0906b8 = null;
    view7f09069b.setOnClickListener(null);
    view7f09069b = null;
  }
}
