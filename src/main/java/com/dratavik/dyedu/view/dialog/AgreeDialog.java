/*
 * Shows a consent dialog whose text links to the user agreement and privacy policy pages, and
 * passes its two buttons to an AgreeListener. The constructor inflates the layout, binds views
 * through ButterKnife, sizes the window, then builds the linked text. setActivity and
 * setAgreeListener must be called before the links or buttons are used, because each click reads
 * those fields. The tvSure button opens an AgreeDialog2 for a second choice, whose cancel also
 * cancels and closes this dialog; tvSure2 confirms and closes it.
 */
package com.dratavik.dyedu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.flyco.roundview.RoundTextView;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.AgreementActivity;
import com.dratavik.dyedu.ui.activity.base.BaseActivity;

public class AgreeDialog extends Dialog {

    ImageView ivWeChatPay;
    TextView tvAgreement;
    TextView tvAgreement2;
    RoundTextView tvSure;
    RoundTextView tvSure2;
    TextView tv01;


    private Context context;
    private boolean isAgree = true;
    private BaseActivity activity;
    private AgreeListener agreeListener;

    public AgreeDialog(Context context) {
        super(context);
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_agree, null);
        ButterKnife.bind(this, inflate);
        setDialogParams(inflate);
        SpanUtils spanUtils = new SpanUtils();

        // LinkMovementMethod lets the ClickableSpans below receive taps; without it the links are
        // shown but do nothing.
        tv01.setMovementMethod(LinkMovementMethod.getInstance());
        spanUtils.append("在使用我们的产品和服务前,请您先阅读并了解我们的")
                .append("《用户协议》。")
                .setForegroundColor(Color.parseColor("#F8D932"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // The user agreement link opens AgreementActivity with type 0; the privacy
                        // policy link below passes 1.
                        activity.startActivity(new Intent(activity, AgreementActivity.class).putExtra("type", 0));
                    }

                    // The empty override keeps the click span from changing the paint, so no
                    // underline is drawn and the colour comes from setForegroundColor.
                    @Override
                    public void updateDrawState(TextPaint ds) {

                    }
                })
                .append("和")
                .append("《隐私政策》。")
                .setForegroundColor(Color.parseColor("#F8D932"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        activity.startActivity(new Intent(activity, AgreementActivity.class).putExtra("type", 1));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {

                    }
                });
        tv01.setText(spanUtils.create());
        // Repeats the setting from setDialogParams: back presses cannot close the dialog, so the
        // user must pick a button.
        setCancelable(false);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tvSure does not close this dialog; it opens the second dialog and waits for that
            // dialog's choice.
            case R.id.tvSure:
                AgreeDialog2 agreeDialog2 = new AgreeDialog2(getContext());
                agreeDialog2.setAgreeListener(new AgreeDialog2.AgreeListener() {
                    @Override
                    public void cancel() {
                        agreeListener.cancel();
                        dismiss();
                    }

                    @Override
                    public void sure() {
                        // Opens the privacy policy page and leaves both dialogs on screen.
                        activity.startActivity(new Intent(activity, AgreementActivity.class).putExtra("type", 1));
                    }
                });
                agreeDialog2.show();
                break;
            case R.id.tvSure2:
                // The listener runs before dismiss, while the dialog is still showing.
                agreeListener.sure();
                dismiss();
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
     * Sizes the window to the px_900 by px_720 dimensions, centred. The transparent background and
     * zero decor padding leave only the inflated layout visible.
     */
    private void setDialogParams(View view) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        int width = (int) (context.getResources().getDimension(R.dimen.px_900));
        int height = (int) (context.getResources().getDimension(R.dimen.px_720));
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = height;
        layoutParams.width = width;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        //按空白处不能取消
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public interface AgreeListener {

        void cancel();

        void sure();
    }
}
