package com.dratavik.dyedu.http;

import com.google.gson.Gson;

public interface HttpResponseListener {

    /**
     * Receives the raw JSON text and a Gson to parse it.
     */
    void onSucceed(String json, Gson gson);

    void onFailed(Exception e);
}
