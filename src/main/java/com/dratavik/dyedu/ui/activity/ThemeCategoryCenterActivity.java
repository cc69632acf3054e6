package com.dratavik.dyedu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.gson.homeData;
import com.dratavik.dyedu.bean.model.BannerBean;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadActivity;
import com.dratavik.dyedu.utils.ImageLoaderUtils;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;

/**
 * 个人中心：轮播图与三个入口（我的课程、我的钱包、设置）
 */
public class ThemeCategoryCenterActivity extends BaseTitleHeadActivity {

    RelativeLayout layoutTop;
    Banner banner;
    ImageView iv01;
    ImageView iv02;
    ImageView iv03;

    @Override
    public int setLayoutId() {
        return R.layout.activity_theme_category_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("个人中心");
        // The banner is loaded once per creation, not on each resume.
        CallServer.getInstance().postRequest("轮播图", new HttpRequest("http://api.example/api/index/home"), new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                homeData home = gson.fromJson(json, homeData.class);
                // On a non-1 code the banner stays empty with no message. Only a failed request
                // shows a toast.
                if (home.getCode() == 1) {
                    // The banner list is copied into a new list owned by the adapter.
                    banner.setAdapter(new BannerImageAdapter<BannerBean>(new ArrayList<>(home.getData().getBanners())) {
                        @Override
                        public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                            ImageLoaderUtils.setImage(data.getImage(), holder.imageView);
                        }
                    });
                    banner.start();
                }
            }

            @Override
            public void onFailed(Exception e) {
                showToast(getString(R.string.toast_server_error));
            }
        }, getContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Autoplay is stopped in onPause and started again here, so it does not run while the page
        // is hidden.
        banner.start();
    }

    @Override
    protected void onPause() {
        banner.stop();
        super.onPause();
    }

    private void openFragment(int type) {
        // All three entries open the same activity, and only the "type" extra differs.
        startActivity(new Intent(this, ThemeCategoryCenter2Activity.class).putExtra("type", type));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv01:
                openFragment(ThemeCategoryCenter2Activity.TYPE_MY_COURSE);
                break;
            case R.id.iv02:
                openFragment(ThemeCategoryCenter2Activity.TYPE_WALLET);
                break;
            case R.id.iv03:
                openFragment(ThemeCategoryCenter2Activity.TYPE_SETTINGS);
                break;
        }
    }
}
