/*
 * Writes info messages to the Android log under one fixed tag; the two-argument overload does
 * nothing.
 */
package com.dratavik.dyedu.utils;

import android.util.Log;

public class LogUtil {

    private static String TAG = "ZANGYI3";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String TAG, String msg) {
    }
}
