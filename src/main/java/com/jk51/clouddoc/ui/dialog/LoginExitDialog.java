/*
 * Modal dialog that shows a number passed at construction and sends taps on its cancel and confirm
 * areas to a ConfirmListener. onCreate clears the window background, inflates the layout, then
 * finds the views and binds clicks, so the views exist only once the dialog is created. Neither
 * tap dismisses the dialog here.
 */
package com.jk51.clouddoc.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jk51.clouddoc.R;

public class LoginExitDialog extends Dialog {

    private RelativeLayout cancelLayout;
    private RelativeLayout sureLayout;
    private TextView numberText;
    private String number;
    /**
     * Read when a tap happens, so it can be set before or after show; while it is null, taps do
     * nothing.
     */
    public ConfirmListener listener;

    private void bindClicks() {
        this.cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        this.sureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSure();
                }
            }
        });
    }

    private void initViews() {
        this.cancelLayout = (RelativeLayout) findViewById(R.id.rl_login_cancel);
        this.sureLayout = (RelativeLayout) findViewById(R.id.rl_login_sure);
        this.numberText = (TextView) findViewById(R.id.tv_subone_test_number);
        this.numberText.setText(this.number);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public LoginExitDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public LoginExitDialog(Context context, String number) {
        super(context, R.style.dialog);
        this.number = number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Color value 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_login_exit);
        initViews();
        bindClicks();
    }

    public interface ConfirmListener {
        void onCancel();

        void onSure();
    }
}
