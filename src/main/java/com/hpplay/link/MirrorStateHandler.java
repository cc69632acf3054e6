/*
 * Maps mirror events to displayFlag and to the window play result. Connected sets 1 and true,
 * failed sets 0 and false, and disconnected sets 2 and false. Each of these queues message -3 so
 * MessageHandler redraws the mirror fragment, while a starting mirror changes nothing.
 */
package com.hpplay.link;

import com.hpplay.callback.MirrorStateCallback;

/**
 * 连接镜像设备结果回调
 */
class MirrorStateHandler implements MirrorStateCallback {
    MirrorStateHandler(HpplayLinkActivity activity) {
        this.activity = activity;
    }

    final HpplayLinkActivity activity;

    @Override
    public void onMirrorStarting() {

    }

    @Override
    public void onMirrorFailed() {//镜像连接失败
        if (activity.handler != null) {
            // Queued before displayFlag changes; the handler reads the flag only when it runs the
            // message.
            activity.handler.sendEmptyMessage(-3);
        }
        activity.displayFlag = 0;

        if (activity.windowPlayCallback != null) {
            activity.windowPlayCallback.onIsPlaySuccess(false);
        }
    }

    @Override
    public void onMirrorDisconnected() {
        if (activity.handler != null) {
            activity.handler.sendEmptyMessage(-3);
        }
        activity.displayFlag = 2;

        if (activity.windowPlayCallback != null) {
            activity.windowPlayCallback.onIsPlaySuccess(false);
        }
    }

    @Override
    public void onMirrorConnected() {//设备连接成功
        if (activity.handler != null) {
            activity.handler.sendEmptyMessage(-3);
        }
        activity.displayFlag = 1;

        if (activity.windowPlayCallback != null) {
            activity.windowPlayCallback.onIsPlaySuccess(true);
        }
    }
}
