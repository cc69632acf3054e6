package com.dratavik.dyedu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.adapter.CategoryAdapter;
import com.dratavik.dyedu.adapter.DefaultAdapter;
import com.dratavik.dyedu.bean.gson.homeData;
import com.dratavik.dyedu.bean.gson.register;
import com.dratavik.dyedu.bean.model.BannerBean;
import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.event.MoneyVipUpdateEvent;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.base.BaseActivity;
import com.dratavik.dyedu.ui.activity.user.HelperActivity;
import com.dratavik.dyedu.utils.ImageLoaderUtils;
import com.dratavik.dyedu.view.NoticeDialog;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 首页：用户信息、轮播图、主题分类与学校管理入口
 */
public class ThemeCategoryListActivity extends BaseActivity {

    RecyclerView recyclerView;
    RecyclerView rvBottom;
    ImageView ivHead;
    Banner banner;
    TextView tvApkVersion;
    TextView tvNickName;
    ImageView ivVip;
    TextView tvVipTIme;
    ImageView ivQuestion;
    ImageView ivMessage;
    ImageView iv00;
    LinearLayout layoutPersonalInfo;
    NestedScrollView nestedScrollView;

    private CategoryAdapter categoryAdapter;
    private String noticeImage;

    @Override
    public int setLayoutId() {
        return R.layout.activity_theme_category_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvApkVersion.setText("版本 V" + AppUtils.getAppVersionName());

        categoryAdapter = new CategoryAdapter();
        // Two columns. Nested scrolling is off so both lists scroll with the NestedScrollView
        // instead of on their own.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getContext(), ThemeListActivity.class)
                        .putExtra("category_id", categoryAdapter.getItem(position).getId()));
            }
        });

        DefaultAdapter bottomAdapter = new DefaultAdapter();
        rvBottom.setLayoutManager(new LinearLayoutManager(this));
        rvBottom.setNestedScrollingEnabled(false);
        rvBottom.setAdapter(bottomAdapter);
        // Label order must match the entries array in openSchoolEntry: teachers, then students,
        // then the schedule.
        bottomAdapter.replaceData(Arrays.asList("教师管理", "学生管理", "课程表"));
        // This is the child-click listener, so it fires only for the child views that
        // DefaultAdapter registers, not for the whole row.
        bottomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                openSchoolEntry(position);
            }
        });

        getHomeData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMoneyVipUpdate(MoneyVipUpdateEvent event) {
        // The new values are cached first, because showUserInfo reads from the cache.
        CacheUtils.setMoneyVip(event.getMoney(), event.getExpiration());
        showUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User info is read from the cache on every resume, which picks up changes made on other
        // screens.
        showUserInfo();
        banner.start();
    }

    @Override
    protected void onPause() {
        banner.stop();
        super.onPause();
    }

    private void showUserInfo() {
        register.DataBean.UserinfoBean userInfo = CacheUtils.getUserInfo();
        // With no cached user, the whole info block is hidden.
        if (userInfo == null) {
            layoutPersonalInfo.setVisibility(View.GONE);
            return;
        }
        layoutPersonalInfo.setVisibility(View.VISIBLE);
        tvNickName.setText(userInfo.getNickname());
        ImageLoaderUtils.setHeadImage(userInfo.getAvatar(), ivHead);
        // VIP state comes from CacheUtils.isVip(). A non-VIP sees the icon at 30% opacity.
        if (CacheUtils.isVip()) {
            ivVip.setAlpha(1f);
            // The expiration is in seconds and is turned into milliseconds, so 86400 becomes
            // 86400000.
            tvVipTIme.setText("VIP到期：" + TimeUtils.millis2String(userInfo.getExpiration() * 1000, "yyyy-MM-dd"));
        } else {
            ivVip.setAlpha(0.3f);
            tvVipTIme.setText("未开通VIP");
        }
    }

    private void getHomeData() {
        showLoading();
        HttpRequest request = new HttpRequest("http://api.example/api/index/home");
        CallServer.getInstance().postRequest("首页", request, new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                closeLoading();
                homeData home = gson.fromJson(json, homeData.class);
                if (home.getCode() != 1) {
                    showToast(home.getMsg());
                    return;
                }
                categoryAdapter.replaceData(home.getData().getCategories());
                setBanner(home.getData().getBanners());
                // The notice image is kept for the message icon. It stays null until the home data
                // arrives.
                noticeImage = home.getData().getNotice();
                // The notice shows by itself until its tick is set.
                if (!CacheUtils.getCheck()) {
                    showNotice();
                }
            }

            @Override
            public void onFailed(Exception e) {
                closeLoading();
                showToast(getString(R.string.toast_server_error));
            }
        }, getContext());
    }

    private void setBanner(java.util.List<BannerBean> banners) {
        banner.setAdapter(new BannerImageAdapter<BannerBean>(new ArrayList<>(banners)) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                ImageLoaderUtils.setImage(data.getImage(), holder.imageView);
            }
        });
        banner.setOnBannerListener(new OnBannerListener<BannerBean>() {
            @Override
            public void OnBannerClick(BannerBean data, int position) {
                // Tapping a banner opens it in WebViewActivity with that banner's title and url.
                startActivity(new Intent(getContext(), WebViewActivity.class)
                        .putExtra("title", data.getTitle()).putExtra("url", data.getUrl()));
            }
        });
        banner.start();
    }

    private void showNotice() {
        NoticeDialog noticeDialog = new NoticeDialog(this);
        noticeDialog.setImageUrl(noticeImage);
        noticeDialog.show();
    }

    private void openSchoolEntry(int position) {
        // The position must be 0 to 2 and is the index of the matching label in the bottom list.
        Class<?>[] entries = {TeacherListActivity.class, StudentListActivity.class, ScheduleActivity.class};
        startActivity(new Intent(this, entries[position]));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivHead:
                startActivity(new Intent(this, ThemeCategoryCenterActivity.class));
                break;
            case R.id.ivQuestion:
                startActivity(new Intent(this, HelperActivity.class));
                break;
            case R.id.ivMessage:
                // The message icon opens the notice whatever the stored tick says.
                showNotice();
                break;
            case R.id.tvVip01:
                startActivity(new Intent(this, ThemeCategoryCenter2Activity.class)
                        .putExtra("type", ThemeCategoryCenter2Activity.TYPE_WALLET));
                break;
            case R.id.tvVip02:
                startActivity(new Intent(this, InputCdkActivity.class));
                break;
        }
    }
}
