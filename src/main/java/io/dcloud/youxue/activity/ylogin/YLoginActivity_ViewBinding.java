/*
 * Looks up the login screen's widgets in a view tree, stores them in the activity's fields, and
 * sends taps on eleven of them to one handler, target.onViewClicked. Both constructors bind at
 * once, the one-argument form searching the activity's window decor view. Each clickable view is
 * also kept in a private field of this binder so that unbind can detach its listener later. Call
 * unbind once, when the activity's views are no longer needed; a second call throws.
 */
package io.dcloud.youxue.activity.ylogin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

public class YLoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; non-null between construction and unbind, and set back
     * to null by unbind so that a repeated unbind can be detected.
     */
    private YLoginActivity target;

    /**
     * Searches the whole window content, via the decor view, so every id below must be in the
     * activity's inflated layout; this is only valid once that layout has been set, or the
     * required lookups fail.
     */
    public YLoginActivity_ViewBinding(YLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binding runs in a fixed pattern: plain widgets are fetched and typed with
     * findRequiredViewAsType, while clickable ones are fetched as a View, cast into the field,
     * remembered here, and given a listener.
     */
    public YLoginActivity_ViewBinding(final YLoginActivity target, View source) {
        this.target = target;

        // A required lookup fails with an exception naming the quoted field when the id is absent
        // or the view has the wrong class, so a layout change surfaces here at bind time rather
        // than as a later null.
        target.loginImg = Utils.findRequiredViewAsType(source, R.id.login_img, "field 'loginImg'", TextView.class);
        target.loginImgs = Utils.findRequiredViewAsType(source, R.id.login_imgs, "field 'loginImgs'", TextView.class);
        target.loginEd = Utils.findRequiredViewAsType(source, R.id.login_ed, "field 'loginEd'", EditText.class);
        // Reused for each clickable view in turn; the value is copied into its own field before
        // the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
        target.loginEliminate = Utils.castView(view, R.id.iv_login_eliminate, "field 'loginEliminate'", ImageView.class);
        // Kept separately from target.loginEliminate because unbind clears the activity's fields
        // first and still needs this reference to remove the listener.
        eliminateView = view;
        // ButterKnife's debouncing listener filters rapid repeat taps; each one forwards the
        // tapped view, so onViewClicked must tell the buttons apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The two lines bound here and at the code-demo slot are kept as plain Views, with no cast
        // and no listener.
        target.loginWire = Utils.findRequiredView(source, R.id.login_wire, "field 'loginWire'");
        target.loginCodeDemoEd = Utils.findRequiredViewAsType(source, R.id.login_codeDemo_ed, "field 'loginCodeDemoEd'", EditText.class);
        target.loginWireCodeDemo = Utils.findRequiredView(source, R.id.login_wire_codeDemo, "field 'loginWireCodeDemo'");

        // The main login button uses the same shared handler as every other clickable view in this
        // class; no view gets a handler of its own.
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_login_wechat, "field 'tvWechat' and method 'onViewClicked'");
        target.tvWechat = Utils.castView(view, R.id.bt_login_wechat, "field 'tvWechat'", TextView.class);
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPassword' and method 'onViewClicked'");
        target.loginForgetPassword = Utils.castView(view, R.id.login_forget_password, "field 'loginForgetPassword'", TextView.class);
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });


        view = Utils.findRequiredView(source, R.id.login_user, "field 'loginUser' and method 'onViewClicked'");
        target.loginUser = Utils.castView(view, R.id.login_user, "field 'loginUser'", TextView.class);
        userView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The register and request texts only get fields; taps on registration go through the
        // registLin container bound further down.
        target.loginRegister = Utils.findRequiredViewAsType(source, R.id.login_register, "field 'loginRegister'", TextView.class);
        target.loginRequest = Utils.findRequiredViewAsType(source, R.id.login_request, "field 'loginRequest'", TextView.class);

        view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onViewClicked'");
        target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Bound as a TextView with no listener, so any text or visibility change is driven from
        // the activity.
        target.loginSum = Utils.findRequiredViewAsType(source, R.id.login_sum, "field 'loginSum'", TextView.class);


        view = Utils.findRequiredView(source, R.id.login_policy, "field 'loginPolicy' and method 'onViewClicked'");
        target.loginPolicy = Utils.castView(view, R.id.login_policy, "field 'loginPolicy'", TextView.class);
        policyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });


        view = Utils.findRequiredView(source, R.id.verf_login, "field 'verfLogin' and method 'onViewClicked'");
        target.verfLogin = Utils.castView(view, R.id.verf_login, "field 'verfLogin'", TextView.class);
        verfLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_login_get_verf, "field 'getVerf' and method 'onViewClicked'");
        target.getVerf = Utils.castView(view, R.id.tv_login_get_verf, "field 'getVerf'", TextView.class);
        getVerfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });


        // Bound without a listener; the activity must register any check-change handling itself.
        target.chPws = Utils.findRequiredViewAsType(source, R.id.cb_pws_eye, "field 'chPws'", CheckBox.class);

        view = Utils.findRequiredView(source, R.id.regist_lin, "field 'registLin' and method 'onViewClicked'");
        target.registLin = Utils.castView(view, R.id.regist_lin, "field 'registLin'", LinearLayout.class);
        registLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Agreement checkbox held only as a field, so the activity can read its checked state when
        // handling a tap on another control.
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.cb_login_xieyi, "field 'checkbox'", CheckBox.class);
        // Last clickable view; the order of these bindings has no effect on behaviour, since each
        // lookup and listener is independent.
        view = Utils.findRequiredView(source, R.id.call_phone, "field 'call_phone' and method 'onViewClicked'");
        target.call_phone = Utils.castView(view, R.id.call_phone, "field 'call_phone'", TextView.class);
        callPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

    }

    @Override
    public void unbind() {
        YLoginActivity target = this.target;
        // Guards against a double unbind, which would otherwise fail later on the already-nulled
        // view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below, so even if a later step throws, a second call reports the
        // cleared state.
        this.target = null;

        // All 22 fields assigned in the constructor are reset, including those that never had a
        // listener.
        target.loginImg = null;
        target.loginImgs = null;
        target.loginEd = null;
        target.loginEliminate = null;
        target.loginWire = null;
        target.loginCodeDemoEd = null;
        target.loginWireCodeDemo = null;
        target.loginBtn = null;
        target.tvWechat = null;
        target.loginForgetPassword = null;
        target.loginUser = null;
        target.loginRegister = null;
        target.loginRequest = null;
        target.loginProtocol = null;
        target.loginSum = null;
        target.loginPolicy = null;
        target.verfLogin = null;
        target.getVerf = null;
        target.chPws = null;
        target.registLin = null;
        target.checkbox = null;
        target.call_phone = null;

        // Detaching each listener drops the anonymous class's captured reference to the activity
        // from the view; the field is then nulled so the binder holds nothing either.
        eliminateView.setOnClickListener(null);
        eliminateView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        userView.setOnClickListener(null);
        userView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
        policyView.setOnClickListener(null);
        policyView = null;
        verfLoginView.setOnClickListener(null);
        verfLoginView = null;
        getVerfView.setOnClickListener(null);
        getVerfView = null;
        registLinView.setOnClickListener(null);
        registLinView = null;
        callPhoneView.setOnClickListener(null);
        callPhoneView = null;
    }

    /**
     * One field per clickable view, eleven in all, each holding the exact View that got a listener
     * so unbind can remove it.
     */
    private View callPhoneView;
    private View registLinView;
    private View getVerfView;
    private View verfLoginView;
    private View policyView;
    private View protocolView;
    private View userView;
    private View forgetPasswordView;
    private View wechatView;
    private View loginBtnView;
    private View eliminateView;
}
