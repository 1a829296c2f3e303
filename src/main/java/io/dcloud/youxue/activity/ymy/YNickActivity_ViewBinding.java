/*
 * Looks up YNickActivity's views by id, stores them in its fields, and routes clicks on the back,
 * save and clear views to onViewClicked. unbind reverses all of this. The one-argument constructor
 * binds against the activity window's decor view. Binding must happen before any of the fields is
 * used, and unbind may run only once.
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

public class YNickActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, and a null value marks the bindings as already released.
     */
    private YNickActivity target;

    /**
     * The three clickable views are kept so that unbind can detach their listeners.
     */
    private View imBackView;
    private View toolbarRightTestView;
    private View closeView;

    public YNickActivity_ViewBinding(YNickActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YNickActivity_ViewBinding(final YNickActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once with the given description if the id is not in the
        // layout, so a layout mismatch shows up at bind time.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // click is still being handled on the main thread, which damps rapid repeated taps such as
        // on save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
        target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        toolbarRightTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.et_nike_name, "field 'name'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_nick_close, "field 'close' and method 'onViewClicked'");
        target.close = Utils.castView(view, R.id.iv_nick_close, "field 'close'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        YNickActivity target = this.target;
        // A second unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.name = null;
        target.close = null;

        // Listeners are removed before the view references are dropped, so these views no longer
        // call back into the activity.
        imBackView.setOnClickListener(null);
        imBackView = null;
        toolbarRightTestView.setOnClickListener(null);
        toolbarRightTestView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
