/*
 * Connects UpdateInfoActivity's annotated fields to the views of its layout and routes taps on
 * seven views to onViewClicked. The constructor looks up each view by id, casts it and stores it
 * in the target. For clickable views it also keeps its own reference so that unbind can detach the
 * listener. unbind clears both sets of references and can run only once.
 */
package io.dcloud.youxue.activity.ymy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

/**
 * Each View field below holds a clickable view so unbind can remove its listener after the
 * target's fields are cleared.
 */
public class UpdateInfoActivity_ViewBinding implements Unbinder {
  private UpdateInfoActivity target;

  private View imBackView;

  private View imgHeadView;

  private View rlUiPhoneView;

  private View reNickView;

  private View reEmailView;

  private View testHandView;

  private View updatePwsReView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set before
   * this constructor runs.
   */
  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id throws an IllegalStateException, with the quoted field
   * and method names used in the message.
   */
  public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // DebouncingOnClickListener lets only one click through until the main thread has run again.
    // Rapid double taps therefore produce a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are looked up and cast in a single call, and no reference is kept here.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    // The id et_update_info_address is bound as an EditText, while the other text fields bind as
    // TextView.
    target.address = Utils.findRequiredViewAsType(source, R.id.et_update_info_address, "field 'address'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.tv_update_info_submit, "field 'submit'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.tv_update_info_phone, "field 'phone'", TextView.class);
    target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nick, "field 'textNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ui_phone, "field 'rl_ui_phone' and method 'onViewClicked'");
    target.rl_ui_phone = Utils.castView(view, R.id.rl_ui_phone, "field 'rl_ui_phone'", RelativeLayout.class);
    rlUiPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_nick, "field 'reNick' and method 'onViewClicked'");
    target.reNick = Utils.castView(view, R.id.re_nick, "field 'reNick'", RelativeLayout.class);
    reNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", TextView.class);
    target.imgNexts = Utils.findRequiredViewAsType(source, R.id.img_nexts, "field 'imgNexts'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_email, "field 'reEmail' and method 'onViewClicked'");
    target.reEmail = Utils.castView(view, R.id.re_email, "field 'reEmail'", RelativeLayout.class);
    reEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    // The test_hand and update_pws_re listeners route into the same onViewClicked switch as the
    // other rows.
    view = Utils.findRequiredView(source, R.id.test_hand, "field 'testHand' and method 'onViewClicked'");
    target.testHand = Utils.castView(view, R.id.test_hand, "field 'testHand'", TextView.class);
    testHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_pws_re, "field 'updatePwsRe' and method 'onViewClicked'");
    target.updatePwsRe = Utils.castView(view, R.id.update_pws_re, "field 'updatePwsRe'", RelativeLayout.class);
    updatePwsReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first so a second call fails fast with "Bindings already cleared." The target's
   * view fields are then set to null.
   */
  @Override
  public void unbind() {
    UpdateInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.imgHead = null;
    target.nickname = null;
    target.email = null;
    target.address = null;
    target.submit = null;
    target.phone = null;
    target.textNick = null;
    target.rl_ui_phone = null;
    target.reNick = null;
    target.textEmail = null;
    target.imgNexts = null;
    target.reEmail = null;
    target.textAddress = null;
    target.testHand = null;
    target.updatePwsRe = null;

    // Removing the listeners drops the anonymous instances that reference target, and then the
    // stored views are released.
    imBackView.setOnClickListener(null);
    imBackView = null;
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    rlUiPhoneView.setOnClickListener(null);
    rlUiPhoneView = null;
    reNickView.setOnClickListener(null);
    reNickView = null;
    reEmailView.setOnClickListener(null);
    reEmailView = null;
    testHandView.setOnClickListener(null);
    testHandView = null;
    updatePwsReView.setOnClickListener(null);
    updatePwsReView = null;
  }
}
