/*
 * Does the same reporting as FirstPlayResultCallback for play requests without a start position:
 * the Boolean result becomes state 1 or 0 for the video fragment and true or false for the window
 * play callback.
 */
package com.hpplay.link;

import com.hpplay.callback.ExecuteResultCallBack;

/**
 * 开始播放第二个接口结果回调
 */
class SecondPlayResultCallback implements ExecuteResultCallBack {
    SecondPlayResultCallback(MessageHandler handler) {
        this.handler = handler;
    }

    final MessageHandler handler;

    @Override
    public void onResultDate(Object obj, int extra) {
        // A null or non-Boolean obj throws here before either listener is told.
        boolean isSuccess = (Boolean) obj;
        int state = isSuccess ? 1 : 0;
        if (handler.activity.videoFragment != null) {
            handler.activity.videoFragment.notifyConnectState(state);
        }
        // Errors from the window callback are printed; the fragment has already been updated.
        try {
            if (handler.activity.windowPlayCallback != null) {
                handler.activity.windowPlayCallback.onIsPlaySuccess(state != 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
