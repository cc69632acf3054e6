/*
 * Logging entry points with empty bodies: JSON text, plain messages and HTTP requests are accepted
 * and discarded.
 */
package com.dratavik.dyedu.utils;

import com.dratavik.dyedu.http.HttpRequest;

public class LoggerUtils {
    public static final String TAG = "ZANGYI3";

    public static void json(String tag, String jsonStr) {
    }

    public static void i(String msg) {
    }

    public static void printHttpMap(String TAG, HttpRequest httpRequest) {
    }
}
