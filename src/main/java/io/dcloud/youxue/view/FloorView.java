/*
 * Holds the state given through the setters and builds its children in init; the 追问 button opens a
 * dialog, the entered text goes to askAgain, and the presenter's reply comes back through onScuess
 * or onFaile, which show a toast and, on code 0, make the fragment reload.
 */
package io.dcloud.youxue.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.SubComments;
import io.dcloud.youxue.fragment.question.YQuesListFragment;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.YAskQuestionPresenter;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The replies under one of the student's questions (item_comment), one floor each, followed by a
 * "追问" button. A follow-up is posted through YAskQuestionPresenter.quest_again; once it is
 * accepted the question list reloads, so the new floor shows.
 */
public class FloorView extends LinearLayout implements Contract.BaseView {

    /**
     * Floors to show; askAgain also reads the question id from its first entry.
     */
    private SubComments comments;
    private int position;
    private YQuesListFragment fragment;
    private SubFloorFactory factory;
    /**
     * Created on the first follow-up and reused for later ones from this view.
     */
    private YAskQuestionPresenter presenter;

    public FloorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setComments(SubComments comments) {
        this.comments = comments;
    }

    /**
     * The row of the question in the list.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setFragment(YQuesListFragment fragment) {
        this.fragment = fragment;
    }

    public void setFactory(SubFloorFactory factory) {
        this.factory = factory;
    }

    /**
     * Builds the floors from the comments set before; call it after the setters.
     */
    public void init() {
        // Clearing first lets a reused view be rebound without stacking old floors.
        removeAllViews();
        // With no comments no button is added either, which is what lets askAgain assume at least
        // one comment exists.
        if (comments == null || factory == null || comments.size() == 0) {
            return;
        }
        for (int i = 0; i < comments.size(); i++) {
            // Each floor's view comes from the factory, which is also given this view.
            addView(factory.buildSubFloor(comments.get(i), this));
        }
        TextView ask = new TextView(getContext());
        ask.setText("追问");
        ask.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ask.setTextColor(ContextCompat.getColor(getContext(), R.color.dataApp));
        ask.setGravity(Gravity.END);
        // 8 dp converted to pixels, e.g. 22 px at density 2.75.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        ask.setPadding(padding, padding, 0, padding);
        ask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showAskDialog();
            }
        });
        addView(ask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void showAskDialog() {
        final EditText input = new EditText(getContext());
        input.setHint("请输入追问内容");
        // Both buttons are registered with null listeners here; the submit behaviour is attached
        // below.
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("追问")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", null)
                .create();
        dialog.show();
        // Set after show so an empty text keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so whitespace-only input counts as empty and the dialog stays open with
                // a toast.
                String content = input.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showText(getContext(), "请输入追问内容");
                    return;
                }
                // Dismissed before the request starts; the reply arrives later through onScuess or
                // onFaile.
                dialog.dismiss();
                askAgain(content);
            }
        });
    }

    /**
     * Posts {qa_id, content} as JSON with the stored token as the Authorization header.
     */
    private void askAgain(String content) {
        Map<String, Object> headers = new HashMap<>();
        // The token is read from preferences at each request, so a changed login is picked up.
        headers.put("Authorization", SharePreferentionUtil.getInstance(getContext()).getSP("token"));
        Map<String, Object> params = new HashMap<>();
        // Uses the first floor's qa_id as the question id.
        params.put("qa_id", comments.get(0).getQa_id());
        params.put("content", content);
        if (presenter == null) {
            presenter = new YAskQuestionPresenter(this);
        }
        presenter.quest_again(headers, params);
    }

    /**
     * Called by the presenter with the parsed reply; other types are ignored, and a non-zero code
     * shows the server message or a fallback.
     */
    @Override
    public void onScuess(Object obj) {
        if (!(obj instanceof GlobalBean)) {
            return;
        }
        GlobalBean bean = (GlobalBean) obj;
        // Code 0 is treated as accepted.
        if (bean.getCode() == 0) {
            ToastUtil.showText(getContext(), "追问成功");
            // Reload the list only while the fragment still shows it.
            if (fragment != null && fragment.isAdded()) {
                fragment.refresh();
            }
        } else {
            ToastUtil.showText(getContext(), TextUtils.isEmpty(bean.getMsg()) ? "追问失败" : bean.getMsg());
        }
    }

    /**
     * Network-level failures show a fixed message; the presenter's text is not shown.
     */
    @Override
    public void onFaile(String msg) {
        ToastUtil.showText(getContext(), "追问失败，请检查网络后重试");
    }
}
