package com.dratavik.dyedu.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.gson.orderStatus;
import com.dratavik.dyedu.event.MoneyVipUpdateEvent;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.ThemeCategoryCenter2Activity;
import com.dratavik.dyedu.ui.activity.base.BaseActivity;
import com.dratavik.dyedu.ui.fragment.base.BaseFragment;
import com.dratavik.dyedu.utils.ImageLoaderUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信或支付宝支付：金额、支付页与二维码，并查询订单直到支付完成
 */
public class PayWebViewFragment extends BaseFragment {

    TextView tvMoney;
    WebView webView;
    ImageView ivQrCode;
    TextView tvMessage;

    /**
     * Bound to the main looper so each poll starts on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            getOrderStatus();
        }
    };
    private String orderNo;
    /**
     * True once the first good status has filled the amount, pay page and QR code. Later polls
     * only update the message.
     */
    private boolean loaded;

    /**
     * Orders the courses with the chosen pay type. The wallet pays at once; WeChat and Alipay open
     * the pay page. onPaid runs once the wallet has paid.
     */
    public static void pay(final BaseActivity activity, String courseIds, int num, boolean fromCart, int payType, final Runnable onPaid) {
        activity.showLoading();
        HttpRequest request = new HttpRequest("http://api.example/api/order/create");
        request.add("course_ids", courseIds);
        request.add("num", String.valueOf(num));
        request.add("from_cart", fromCart ? "1" : "0");
        request.add("pay_type", String.valueOf(payType));
        CallServer.getInstance().postRequest("下单", request, new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                activity.closeLoading();
                orderStatus order = gson.fromJson(json, orderStatus.class);
                activity.showToast(order.getMsg());
                if (order.getCode() != 1) {
                    return;
                }
                // A wallet order comes back already "paid", so the balance or VIP update is posted
                // at once with no pay page.
                if ("paid".equals(order.getData().getStatus())) {
                    EventBus.getDefault().post(new MoneyVipUpdateEvent(order.getData().getMoney(), order.getData().getExpiration() + ""));
                    onPaid.run();
                } else {
                    // Any other status opens the pay page, which polls by this order_no.
                    activity.startActivity(new Intent(activity, ThemeCategoryCenter2Activity.class)
                            .putExtra("type", ThemeCategoryCenter2Activity.TYPE_PAY)
                            .putExtra("order_no", order.getData().getOrder_no()));
                }
            }

            @Override
            public void onFailed(Exception e) {
                activity.closeLoading();
                activity.showToast(activity.getString(R.string.toast_server_error));
            }
        }, activity);
    }

    /**
     * Must be set before initView, since the first status request sends it.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_pay_web_view;
    }

    @Override
    public void initView() {
        // Reset so a recreated view loads the pay page and QR code again.
        loaded = false;
        tvMessage.setText("正在获取订单…");
        getOrderStatus();
    }

    private void getOrderStatus() {
        HttpRequest request = new HttpRequest("http://api.example/api/order/status");
        request.add("order_no", orderNo);
        CallServer.getInstance().postRequest("订单状态", request, new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                // Returning here without rescheduling ends polling once the view is gone.
                if (tvMessage == null) {
                    return;
                }
                orderStatus order = gson.fromJson(json, orderStatus.class);
                // An error code shows the message and stops polling.
                if (order.getCode() != 1) {
                    tvMessage.setText(order.getMsg());
                    return;
                }
                if (!loaded) {
                    loaded = true;
                    tvMoney.setText("¥" + order.getData().getAmount());
                    webView.loadUrl(getString(R.string.server_base_url) + order.getData().getPay_url());
                    ImageLoaderUtils.setImage(order.getData().getQrcode(), ivQrCode);
                }
                // Paid ends polling and posts the update. Otherwise the next poll is scheduled
                // only after this reply, so requests never overlap.
                if ("paid".equals(order.getData().getStatus())) {
                    tvMessage.setText("支付成功");
                    EventBus.getDefault().post(new MoneyVipUpdateEvent(order.getData().getMoney(), order.getData().getExpiration() + ""));
                } else {
                    tvMessage.setText("等待支付，请扫码完成支付");
                    handler.postDelayed(poll, 3000);
                }
            }

            @Override
            public void onFailed(Exception e) {
                if (tvMessage != null) {
                    tvMessage.setText(R.string.toast_server_error);
                    // A failed request is retried every 3 s, the same as an unpaid order.
                    handler.postDelayed(poll, 3000);
                }
            }
        }, getContext());
    }

    @Override
    public void onDestroyView() {
        // Removes any queued poll, so none starts after the view is destroyed.
        handler.removeCallbacks(poll);
        super.onDestroyView();
    }
}
