package com.dratavik.dyedu.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.adapter.CartAdapter;
import com.dratavik.dyedu.bean.gson.courseList;
import com.dratavik.dyedu.bean.model.Course;
import com.dratavik.dyedu.callback.PayTypeListener;
import com.dratavik.dyedu.event.MoneyVipUpdateEvent;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadListActivity;
import com.dratavik.dyedu.ui.fragment.PayWebViewFragment;
import com.dratavik.dyedu.view.dialog.PayTypeDialog;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;

/**
 * 购物车：勾选课程，合计后选择支付方式结算
 */
public class ShoppingCartActivity extends BaseTitleHeadListActivity {

    ImageView ivChooseAll;
    TextView tvAllMoney;

    /**
     * The adapter's data is the only place choices are kept, so the total, the choose-all icon and
     * the checkout ids are all read back from it.
     */
    private final CartAdapter cartAdapter = new CartAdapter();

    @Override
    public int setLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("购物车");
        setNoDataInfo(R.mipmap.a3, "购物车是空的");
        recyclerView.setAdapter(cartAdapter);
        cartAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Course course = cartAdapter.getItem(position);
                // The choice flag lives on the Course object. A reload replaces these objects, so
                // choices made before it are not carried over.
                course.setChoose(!course.isChoose());
                cartAdapter.notifyDataSetChanged();
                updateMoney();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getCart();
            }
        });
        getCart();
        // Each MoneyVipUpdateEvent reloads the cart, so registration must last until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMoneyVipUpdate(MoneyVipUpdateEvent event) {
        getCart();
    }

    private void getCart() {
        showLoading();
        CallServer.getInstance().postRequest("购物车", new HttpRequest("http://api.example/api/cart/lists"), new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                closeLoading();
                // Refresh is finished on both paths so the pull-to-refresh header never stays
                // open. This also runs on the first load, when no refresh is in progress.
                smartRefreshLayout.finishRefresh();
                courseList list = gson.fromJson(json, courseList.class);
                // On a non-1 code the previous rows and total are left as they were.
                if (list.getCode() != 1) {
                    showToast(list.getMsg());
                    return;
                }
                cartAdapter.replaceData(list.getData());
                setNoDataVisibility(list.getData().isEmpty() ? View.VISIBLE : View.GONE);
                // The rows were just replaced, so the total must be computed again from them.
                updateMoney();
            }

            @Override
            public void onFailed(Exception e) {
                closeLoading();
                smartRefreshLayout.finishRefresh();
                showToast(getString(R.string.toast_server_error));
            }
        }, getContext());
    }

    private void updateMoney() {
        BigDecimal sum = BigDecimal.ZERO;
        int chosen = 0;
        for (Course course : cartAdapter.getData()) {
            if (course.isChoose()) {
                chosen++;
                // Each chosen line adds price times quantity in exact decimals. For example, price
                // 19.90 with num 3 adds 59.70.
                sum = sum.add(new BigDecimal(course.getPrice()).multiply(BigDecimal.valueOf(course.getNum())));
            }
        }
        // Without chosen > 0, an empty cart would show the all-chosen icon.
        boolean all = chosen > 0 && chosen == cartAdapter.getData().size();
        ivChooseAll.setImageResource(all ? R.mipmap.res_20200619_07 : R.mipmap.res_20200619_10);
        // setScale(2) pads the total to two decimals, so a sum of 5 shows as "5.00".
        tvAllMoney.setText("合计 ¥" + sum.setScale(2));
    }

    /**
     * Chooses every line, or none when all are chosen.
     */
    public void onViewClicked() {
        // A mixed choice counts as not all chosen, so one tap chooses every line and a second tap
        // clears them.
        boolean all = !cartAdapter.getData().isEmpty();
        for (Course course : cartAdapter.getData()) {
            all &= course.isChoose();
        }
        for (Course course : cartAdapter.getData()) {
            course.setChoose(!all);
        }
        cartAdapter.notifyDataSetChanged();
        updateMoney();
    }

    public void btBuy() {
        final StringBuilder ids = new StringBuilder();
        for (Course course : cartAdapter.getData()) {
            if (course.isChoose()) {
                // Ids are joined with commas and no leading comma, for example "3,7,12".
                ids.append(ids.length() == 0 ? "" : ",").append(course.getId());
            }
        }
        // Without a chosen line, the pay dialog is not opened.
        if (ids.length() == 0) {
            showToast("请选择要结算的课程");
            return;
        }
        new PayTypeDialog(this, new PayTypeListener() {
            @Override
            public void payType(int which) {
                // The ids were built when Buy was tapped. When the pay flow runs this callback,
                // the cart is loaded again.
                PayWebViewFragment.pay(ShoppingCartActivity.this, ids.toString(), 0, true, which, new Runnable() {
                    @Override
                    public void run() {
                        getCart();
                    }
                });
            }
        }).show();
    }
}
