/*
 * Shows a message with two buttons whose labels the caller supplies. Both buttons share one inner
 * click listener that tells them apart by view id and forwards to the ClickListenerInterface set
 * through setClicklistener: the proceed button calls doProceed and the sure button calls doSure.
 * The dialog never dismisses itself, so the callbacks decide what happens next. That interface
 * must be set before any button is tapped, because onClick calls it directly.
 */
package io.dcloud.youxue.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.dcloud.youxue.R;

public class ConfirmDialog extends Dialog {
    private Context context;
    private final String cancel;
    private final String sures;
    /**
     * This is the callback that onClick uses for both buttons.
     */
    private ClickListenerInterface clickListenerInterface;
    private ClickListenerInterface clickListenerInterfaces;
    private String content;

    public interface ClickListenerInterface {

        public void doProceed();

        public void doSure();

    }

    public ConfirmDialog(Context context, String content, String cancel, String sures) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.content = content;
        this.cancel = cancel;
        this.sures = sures;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        // Inflates with the context passed to the constructor. This runs from onCreate, so the
        // views exist only after the dialog is first shown.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        setContentView(view);
        TextView title = (TextView) view.findViewById(R.id.tv_timer_dialog_title);
        TextView txt_content = (TextView) view.findViewById(R.id.tv_timer_dialog_content);
        TextView btn_proceed = (TextView) view.findViewById(R.id.btn_timer_dialog_proceed);
        TextView btn_sure = (TextView) view.findViewById(R.id.tv_dialog_confirm_sure);
        // The message text goes into the title view, and the content view keeps whatever the
        // layout defines.
        title.setText(content);
        btn_proceed.setText(cancel);
        btn_sure.setText(sures);

        //确认按钮
        btn_proceed.setOnClickListener(new clickListener());
        // Both buttons get their own instance of the same listener class, and the switch below
        // routes each click by view id.
        btn_sure.setOnClickListener(new clickListener());
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public void setClicklisteners(ClickListenerInterface clickListenerInterfaces) {
        this.clickListenerInterfaces = clickListenerInterfaces;
    }

    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // An id other than the two buttons falls through and does nothing.
            switch (id) {
                case R.id.btn_timer_dialog_proceed:
                    clickListenerInterface.doProceed();
                    break;
                case R.id.tv_dialog_confirm_sure:
                    clickListenerInterface.doSure();
                    break;
            }


        }

    }
}
