package com.dratavik.dyedu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.FindPasswordActivity;

/**
 * 密码重置成功提示，按钮返回登录并关闭找回密码页
 */
public class ResetPasSuccessDialog extends Dialog {

    /**
     * Optional; without it the button only closes the dialog.
     */
    private FindPasswordActivity findPasswordActivity;

    public ResetPasSuccessDialog(Context context) {
        super(context);
        // Inflated with no parent, so the root's layout_* attributes are ignored and the dialog
        // window sizes the content.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_reset_pas_success, null);
        TextView tvBackLogin = inflate.findViewById(R.id.tvBackLogin);
        tvBackLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (findPasswordActivity != null) {
                    findPasswordActivity.finish();
                }
            }
        });
        setContentView(inflate);
        // Back and outside taps cannot close it, so the button is the only exit and the
        // find-password screen always finishes with it.
        setCancelable(false);
    }

    public void setFindPasswordActivity(FindPasswordActivity findPasswordActivity) {
        this.findPasswordActivity = findPasswordActivity;
    }
}
