/*
 * Lets the user redeem a code. A click first checks that the input is not empty, then posts it to
 * the server while a loading indicator shows. On a success code, the new money and expiration are
 * posted on the EventBus as a MoneyVipUpdateEvent and the activity closes. Otherwise the server's
 * message, or a generic error, is shown as a toast.
 */
package com.dratavik.dyedu.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.gson.orderStatus;
import com.dratavik.dyedu.event.MoneyVipUpdateEvent;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadActivity;

import org.greenrobot.eventbus.EventBus;

public class InputCdkActivity extends BaseTitleHeadActivity {

    EditText et;
    RoundTextView ivBuyVip2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("兑换会员");
    }

    /**
     * Redeems the entered code.
     */
    private void redeemCdk() {
        // Every response path below closes this loading indicator, whether the call succeeds or
        // fails.
        showLoading();
        HttpRequest request = new HttpRequest("http://api.example/api/Cdkey/cdkey");
        request.add("cdkey", et.getText().toString());

        CallServer.getInstance().postRequest("", request, new HttpResponseListener() {
            @Override
            public void onSucceed(String response, Gson gson) {
                closeLoading();
                orderStatus orderStatus = gson.fromJson(response, orderStatus.class);
                // Only code 1 counts as success; any other code shows the msg field from the
                // response.
                if (orderStatus.getCode() == 1) {
                    // Both values are turned into strings by concatenation, so a money value of 30
                    // becomes the text 30.
                    MoneyVipUpdateEvent moneyVipUpdateEvent = new MoneyVipUpdateEvent(orderStatus.getData().getMoney() + "", orderStatus.getData().getExpiration() + "");
                    EventBus.getDefault().post(moneyVipUpdateEvent);
                    finish();
                } else {
                    showToast(orderStatus.getMsg());
                }
            }

            @Override
            public void onFailed(Exception e) {
                closeLoading();
                showToast(getString(R.string.toast_server_error));
            }
        }, getContext());
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_input_cdk;
    }


    public void onViewClicked() {
        // Stops before any request when the field is empty and shows a toast instead.
        if (StringUtils.isEmpty(et.getText().toString())) {
            showToast("请输入兑换码");
            return;
        }
        redeemCdk();
    }
}
