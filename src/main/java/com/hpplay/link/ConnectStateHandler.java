/*
 * Forwards cast-link state events to the activity's window play callback as one connected flag:
 * true on connect, false on error or disconnect, and nothing when the link is busy. Each event is
 * dropped while the activity has no windowPlayCallback.
 */
package com.hpplay.link;

import com.hpplay.callback.ConnectStateCallback;

/**
 * 连接状态回调接口
 */
class ConnectStateHandler implements ConnectStateCallback {
    ConnectStateHandler(HpplayLinkActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity is read again on every event, so a windowPlayCallback set or cleared later
     * takes effect at once.
     */
    final HpplayLinkActivity activity;

    @Override
    public void onConnectError() {
        if (activity.windowPlayCallback != null) {
            activity.windowPlayCallback.onIsConnect(false);
        }
    }

    @Override
    public void onConnected() {
        if (activity.windowPlayCallback != null) {
            activity.windowPlayCallback.onIsConnect(true);
        }
    }

    /**
     * A busy link changes nothing the window sees; the last reported flag stands.
     */
    @Override
    public void onConnectionBusy() {

    }

    @Override
    public void onDisConnect() {
        if (activity.windowPlayCallback != null) {
            activity.windowPlayCallback.onIsConnect(false);
        }
    }
}
