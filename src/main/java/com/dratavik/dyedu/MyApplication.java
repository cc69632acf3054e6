package com.dratavik.dyedu;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;
import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.utils.ImageLoaderUtils;

import java.util.Locale;

/**
 * Application entry: the utility library must be initialised before any toast or cache call.
 */
public class MyApplication extends Application {

    /**
     * Utils.init must run first: CacheUtils, used by applyLanguage below, reads through SPUtils.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // Images come from the same server as the API.
        ImageLoaderUtils.imageHeader = getString(R.string.server_base_url);
        applyLanguage(this);
    }

    /**
     * Puts the chosen language (CacheUtils) into the context's resources.
     */
    public static void applyLanguage(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Any stored value other than "en", including the default "zh", selects Simplified
        // Chinese.
        configuration.setLocale("en".equals(CacheUtils.getLanguage()) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
