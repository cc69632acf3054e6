package com.dratavik.dyedu.ui.activity.base;

import android.os.Bundle;
import android.widget.ImageView;

import com.dratavik.dyedu.bean.gson.register;
import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.utils.ImageLoaderUtils;

/**
 * 标题栏右侧带当前用户头像的页面基类
 */
public abstract class BaseTitleHeadActivity extends BaseTitleActivity {

    public ImageView ivTopTitleHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        register.DataBean.UserinfoBean userInfo = CacheUtils.getUserInfo();
        // With no cached user info, the head image keeps whatever the layout gives it.
        if (userInfo != null) {
            ImageLoaderUtils.setHeadImage(userInfo.getAvatar(), ivTopTitleHead);
        }
    }
}
