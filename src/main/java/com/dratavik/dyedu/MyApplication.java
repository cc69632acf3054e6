package com.dratavik.dyedu;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.dratavik.dyedu.utils.ImageLoaderUtils;

/**
 * Application entry: the utility library must be initialised before any toast or cache call.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // Images come from the same server as the API.
        ImageLoaderUtils.imageHeader = getString(R.string.server_base_url);
    }
}
