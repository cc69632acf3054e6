package com.dratavik.dyedu;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Application entry: the utility library must be initialised before any toast or cache call.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
