package com.dratavik.dyedu.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.gson.orderStatus;
import com.dratavik.dyedu.bean.gson.walletInfo;
import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.event.MoneyVipUpdateEvent;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.InputCdkActivity;
import com.dratavik.dyedu.ui.fragment.base.BaseFragment;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 我的钱包：余额、VIP到期时间，三个VIP套餐用余额开通，兑换码兑换
 */
public class WalletFragment extends BaseFragment {

    Button layout01;
    Button layout02;
    Button layout03;
    TextView tvMoney;
    TextView tvVipTime;
    ImageView ivBuyVip;
    TextView ivBuyVip2;

    private List<walletInfo.DataBean.PlanBean> plans;
    /**
     * -1 means no plan is chosen; buyVip refuses to send until a button sets 0, 1 or 2.
     */
    private int chosenPlan = -1;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_wallet;
    }

    @Override
    public void initView() {
        // initView runs on every view creation, so the check stops a second registration when the
        // view is rebuilt while the fragment lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A fresh view shows no button selected, so the choice is reset to match.
        chosenPlan = -1;
        getWalletInfo();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super unbinds the views, so no event reaches showMoneyVip once the
        // TextViews are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onMoneyVipUpdate(MoneyVipUpdateEvent event) {
        // Cached before display. The expiration travels in the event as a string; a non-numeric
        // value throws NumberFormatException in parseLong.
        CacheUtils.setMoneyVip(event.getMoney(), event.getExpiration());
        showMoneyVip(event.getMoney(), Long.parseLong(event.getExpiration()));
    }

    /**
     * expiration is in seconds. For example, 1500000000 becomes 1500000000000 ms for the
     * comparison and the format. A value of 0, or one in the past, shows "未开通VIP".
     */
    private void showMoneyVip(String money, long expiration) {
        tvMoney.setText("¥" + money);
        tvVipTime.setText(expiration * 1000 > System.currentTimeMillis()
                ? "VIP到期：" + com.blankj.utilcode.util.TimeUtils.millis2String(expiration * 1000, "yyyy-MM-dd") : "未开通VIP");
    }

    private void getWalletInfo() {
        showLoading();
        CallServer.getInstance().postRequest("钱包", new HttpRequest("http://api.example/api/wallet/info"), new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                closeLoading();
                walletInfo info = gson.fromJson(json, walletInfo.class);
                // code 1 is success. layout01 is null once ButterKnife has unbound the view, so a
                // reply arriving after the view is gone stops here and only shows the message.
                if (info.getCode() != 1 || layout01 == null) {
                    ToastUtils.showShort(info.getMsg());
                    return;
                }
                showMoneyVip(info.getData().getMoney(), info.getData().getExpiration());
                plans = info.getData().getPlans();
                Button[] buttons = {layout01, layout02, layout03};
                // Only as many buttons are labelled as there are plans. Plans past the third are
                // ignored. With fewer than three plans, the extra buttons keep their layout text.
                for (int i = 0; i < buttons.length && i < plans.size(); i++) {
                    buttons[i].setText(plans.get(i).getName() + " ¥" + plans.get(i).getPrice());
                }
            }

            @Override
            public void onFailed(Exception e) {
                closeLoading();
                ToastUtils.showShort(getString(R.string.toast_server_error));
            }
        }, getContext());
    }

    /**
     * Index 0 to 2 maps to layout01 to layout03. This only marks the choice; buyVip checks it
     * against the plans actually loaded.
     */
    private void choosePlan(int index) {
        chosenPlan = index;
        Button[] buttons = {layout01, layout02, layout03};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(i == index);
            // Opaque ARGB colours: the chosen button gets a coloured background and white text,
            // the rest get grey with dark text.
            buttons[i].setBackgroundColor(i == index ? 0xFF6C00FF : 0xFFE0E0E0);
            buttons[i].setTextColor(i == index ? 0xFFFFFFFF : 0xFF333333);
        }
    }

    private void buyVip() {
        // A tapped button with no plan behind it counts as no choice, as does tapping before the
        // plans have loaded.
        if (plans == null || chosenPlan < 0 || chosenPlan >= plans.size()) {
            ToastUtils.showShort("请选择会员套餐");
            return;
        }
        showLoading();
        HttpRequest request = new HttpRequest("http://api.example/api/vip/buy");
        // The server is told the plan's month count, not its index or price.
        request.add("months", String.valueOf(plans.get(chosenPlan).getMonths()));
        CallServer.getInstance().postRequest("开通VIP", request, new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                closeLoading();
                orderStatus result = gson.fromJson(json, orderStatus.class);
                ToastUtils.showShort(result.getMsg());
                if (result.getCode() == 1) {
                    // The result goes out as an event instead of being shown here, so
                    // onMoneyVipUpdate caches and displays it the same way for every subscriber.
                    EventBus.getDefault().post(new MoneyVipUpdateEvent(result.getData().getMoney(), result.getData().getExpiration() + ""));
                }
            }

            @Override
            public void onFailed(Exception e) {
                closeLoading();
                ToastUtils.showShort(getString(R.string.toast_server_error));
            }
        }, getContext());
    }

    /**
     * Views are matched by id; any other id is ignored. ivBuyVip2 opens code redemption instead of
     * buying.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout01:
                choosePlan(0);
                break;
            case R.id.layout02:
                choosePlan(1);
                break;
            case R.id.layout03:
                choosePlan(2);
                break;
            case R.id.ivBuyVip:
                buyVip();
                break;
            case R.id.ivBuyVip2:
                startActivity(new Intent(getContext(), InputCdkActivity.class));
                break;
        }
    }
}
