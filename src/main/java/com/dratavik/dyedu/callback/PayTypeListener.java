package com.dratavik.dyedu.callback;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PayTypeListener {

    int TYPE_WE_CHAT = 1;
    int TYPE_ALI = 2;
    int TYPE_WALLET = 3;

    /**
     * Lint limits payType arguments to these three values; the annotation is dropped after
     * compilation.
     */
    @IntDef({TYPE_WE_CHAT, TYPE_ALI,TYPE_WALLET})
    @Retention(RetentionPolicy.SOURCE)
    @interface PayType {
    }

    void payType(@PayType int which);
}
