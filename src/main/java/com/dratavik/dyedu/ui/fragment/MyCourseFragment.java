package com.dratavik.dyedu.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.adapter.CourseAdapter;
import com.dratavik.dyedu.bean.gson.courseList;
import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.event.MoneyVipUpdateEvent;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.BasePlayerActivity;
import com.dratavik.dyedu.ui.activity.ThemeCategoryCenter2Activity;
import com.dratavik.dyedu.ui.fragment.base.BaseFragment;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的课程：已购课程与VIP状态，下拉刷新
 */
public class MyCourseFragment extends BaseFragment {

    TextView tvVipS;
    TextView tvVip;
    LinearLayout layoutVip;
    RecyclerView recyclerView;
    LinearLayout layoutNoData;
    SmartRefreshLayout refreshLayout;

    private CourseAdapter courseAdapter;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_my_course;
    }

    @Override
    public void initView() {
        // initView can run again for a new view. Registering twice would throw, and onDestroyView
        // unregisters to match.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        courseAdapter = new CourseAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BasePlayerActivity.start(getContext(), courseAdapter.getItem(position));
            }
        });
        // The whole list comes in one request, so only pull-to-refresh is offered.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                getMyCourses();
            }
        });
        showVip();
        getMyCourses();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onMoneyVipUpdate(MoneyVipUpdateEvent event) {
        // The cache is updated first, because showVip reads the VIP state and expiration from it.
        CacheUtils.setMoneyVip(event.getMoney(), event.getExpiration());
        showVip();
        getMyCourses();
    }

    private void showVip() {
        if (CacheUtils.isVip()) {
            // Expiration is in seconds and millis2String wants milliseconds, so 86400 becomes
            // 86400000.
            tvVipS.setText("VIP会员 " + TimeUtils.millis2String(CacheUtils.getUserInfo().getExpiration() * 1000, "yyyy-MM-dd") + " 到期，全部课程免费学");
            tvVip.setText("续费VIP");
        } else {
            tvVipS.setText("未开通VIP");
            tvVip.setText("开通VIP");
        }
    }

    private void getMyCourses() {
        CallServer.getInstance().postRequest("我的课程", new HttpRequest("http://api.example/api/course/my"), new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                // A reply that arrives after the view is gone is dropped without touching any
                // view.
                if (refreshLayout == null) {
                    return;
                }
                // The refresh spinner stops before the code check, so it also stops on an error
                // reply.
                refreshLayout.finishRefresh();
                courseList list = gson.fromJson(json, courseList.class);
                if (list.getCode() != 1) {
                    ToastUtils.showShort(list.getMsg());
                    return;
                }
                courseAdapter.replaceData(list.getData());
                // An empty list shows the no-data layout over the now empty adapter.
                layoutNoData.setVisibility(list.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Exception e) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    ToastUtils.showShort(getString(R.string.toast_server_error));
                }
            }
        }, getContext());
    }

    public void onViewClicked() {
        startActivity(new Intent(getContext(), ThemeCategoryCenter2Activity.class)
                .putExtra("type", ThemeCategoryCenter2Activity.TYPE_WALLET));
    }
}
