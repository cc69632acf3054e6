/*
 * Shows a small confirmation dialog with two buttons and reports the choice through its
 * AgreeListener, which must be set before a button is pressed. Views come from ButterKnife binding
 * of the inflated layout, and the window is sized in the constructor. Unlike AgreeDialog, it can
 * be closed with back or an outside tap, which calls neither listener method.
 */
package com.dratavik.dyedu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseActivity;

public class AgreeDialog2 extends Dialog {


    RoundTextView tvSure;
    RoundTextView tvSure2;


    private Context context;
    private boolean isAgree = true;
    private BaseActivity activity;
    private AgreeListener agreeListener;

    public AgreeDialog2(Context context) {
        super(context);
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_agree2, null);
        ButterKnife.bind(this, inflate);
        setDialogParams(inflate);
        setCancelable(true);
    }

    /**
     * tvSure calls cancel and closes this dialog; tvSure2 calls sure but leaves the dialog open,
     * so the user can return to it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                agreeListener.cancel();
                dismiss();
                break;
            case R.id.tvSure2:
                agreeListener.sure();
                break;
        }
    }


    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setAgreeListener(AgreeListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    /**
     * Same window setup as AgreeDialog, but px_220 tall and closable by an outside tap.
     */
    private void setDialogParams(View view) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        int width = (int) (context.getResources().getDimension(R.dimen.px_900));
        int height = (int) (context.getResources().getDimension(R.dimen.px_220));
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = height;
        layoutParams.width = width;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public interface AgreeListener {

        void cancel();

        void sure();
    }
}
