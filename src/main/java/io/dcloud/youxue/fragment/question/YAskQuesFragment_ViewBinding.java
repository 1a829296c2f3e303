/*
 * Binds the question-asking form: two text inputs, a photo RecyclerView, type labels and five
 * tappable views. All five send taps to the fragment's single onViewClicked method, with the
 * tapped view as the argument. Each clickable view is also kept in a private field, so unbind can
 * strip its listener after nulling the fragment's fields. The constructor needs a view inflated
 * from a layout that holds every id used here, and unbind may run only once.
 */
package io.dcloud.youxue.fragment.question;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

public class YAskQuesFragment_ViewBinding implements Unbinder {
    private YAskQuesFragment target;

    /**
     * One holder per clickable view; these outlive the nulling of the target's fields so their
     * listeners can still be removed.
     */
    private View linTitleView;
    private View linContentView;
    private View projectTypeView;
    private View linQuesTypeView;
    private View submitView;

    public YAskQuesFragment_ViewBinding(final YAskQuesFragment target, View source) {
        this.target = target;

        target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
        // For a clickable binding, the view is found once, cast into the field and then given its
        // listener; the error text names both the field and the method, so a missing id shows
        // which binding failed.
        View view = Utils.findRequiredView(source, R.id.lin_title, "field 'linTitle' and method 'onViewClicked'");
        target.linTitle = Utils.castView(view, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
        linTitleView = view;
        // The listener captures the constructor's final target parameter, not this.target, so
        // nulling that field does not affect it; removing the listener in unbind is what ends the
        // reference.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.photoRecy = Utils.findRequiredViewAsType(source, R.id.photo_recy, "field 'photoRecy'", RecyclerView.class);
        // The local view variable is reused for each clickable lookup, and each value is copied
        // into its own holder before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.lin_content, "field 'linContent' and method 'onViewClicked'");
        target.linContent = Utils.castView(view, R.id.lin_content, "field 'linContent'", LinearLayout.class);
        linContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.project_type, "field 'projectType' and method 'onViewClicked'");
        target.projectType = Utils.castView(view, R.id.project_type, "field 'projectType'", TextView.class);
        projectTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // linType and linQuesType are separate views, and only linQuesType gets a click listener.
        target.linType = Utils.findRequiredViewAsType(source, R.id.rl_ask_ques_type, "field 'linType'", RelativeLayout.class);
        target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_ques_type, "field 'linQuesType' and method 'onViewClicked'");
        target.linQuesType = Utils.castView(view, R.id.lin_ques_type, "field 'linQuesType'", RelativeLayout.class);
        linQuesTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit button goes through the same path, so onViewClicked receives it as p0 just
        // like the other four clickable views.
        view = Utils.findRequiredView(source, R.id.tv_ask_ques_submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.tv_ask_ques_submit, "field 'submit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edDesc = Utils.findRequiredViewAsType(source, R.id.ed_desc, "field 'edDesc'", EditText.class);
    }

    @Override
    public void unbind() {
        YAskQuesFragment target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edTitle = null;
        target.linTitle = null;
        target.photoRecy = null;
        target.linContent = null;
        target.projectType = null;
        target.linType = null;
        target.questionType = null;
        target.linQuesType = null;
        target.submit = null;
        target.edDesc = null;

        // Listener removal comes after the fields are nulled and works through the holders, which
        // is why the holders exist.
        linTitleView.setOnClickListener(null);
        linTitleView = null;
        linContentView.setOnClickListener(null);
        linContentView = null;
        projectTypeView.setOnClickListener(null);
        projectTypeView = null;
        linQuesTypeView.setOnClickListener(null);
        linQuesTypeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
