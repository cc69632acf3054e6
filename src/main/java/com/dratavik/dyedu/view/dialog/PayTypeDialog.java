package com.dratavik.dyedu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.callback.PayTypeListener;

/**
 * 选择支付方式：微信、支付宝或钱包余额
 */
public class PayTypeDialog extends Dialog implements View.OnClickListener {

    /**
     * Called once for every option tapped, with exactly one TYPE_ constant.
     */
    private final PayTypeListener payTypeListener;

    public PayTypeDialog(Context context, PayTypeListener payTypeListener) {
        super(context, R.style.Dialog_Msg);
        this.payTypeListener = payTypeListener;
        setContentView(R.layout.dialog_pay_type);
        findViewById(R.id.tvPayWeChat).setOnClickListener(this);
        findViewById(R.id.tvPayAli).setOnClickListener(this);
        findViewById(R.id.tvPayWallet).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before dispatch, so the listener always runs with this dialog closed. A tap on
        // any other id only closes it.
        dismiss();
        switch (v.getId()) {
            case R.id.tvPayWeChat:
                payTypeListener.payType(PayTypeListener.TYPE_WE_CHAT);
                break;
            case R.id.tvPayAli:
                payTypeListener.payType(PayTypeListener.TYPE_ALI);
                break;
            case R.id.tvPayWallet:
                payTypeListener.payType(PayTypeListener.TYPE_WALLET);
                break;
        }
    }
}
