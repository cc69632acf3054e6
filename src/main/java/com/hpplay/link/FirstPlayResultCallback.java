/*
 * Reports the result of a play request that starts at a saved position, giving it to the video
 * fragment as state 1 or 0 and to the window play callback as a boolean. MessageHandler creates it
 * when startPosition is above zero.
 */
package com.hpplay.link;

import com.hpplay.callback.ExecuteResultCallBack;

/**
 * 开始播放第一个接口结果回调
 */
class FirstPlayResultCallback implements ExecuteResultCallBack {

    FirstPlayResultCallback(MessageHandler handler) {
        this.handler = handler;
    }

    final MessageHandler handler;

    @Override
    public void onResultDate(Object obj, int extra) {
        // obj must be a Boolean; a null or another type throws here, before either listener is
        // told anything.
        boolean isSuccess = (Boolean) obj;
        int state = isSuccess ? 1 : 0;
        if (handler.activity.videoFragment != null) {
            handler.activity.videoFragment.notifyConnectState(state);
        }
        // Only the window callback is guarded, so its failure is printed without undoing the
        // fragment update already made.
        try {
            if (handler.activity.windowPlayCallback != null) {
                handler.activity.windowPlayCallback.onIsPlaySuccess(state != 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
