/*
 * Relays discovery results to the activity. An empty search queues message -4, which
 * MessageHandler turns into the not-found view, and a found list goes straight to showDeviceView
 * on the calling thread.
 */
package com.hpplay.link;

import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.callback.CastDeviceServiceCallback;
import com.hpplay.util.Logger;

import java.util.List;

/**
 * 搜索设备查询结果回调接口
 */
class ServiceDiscoveryCallback implements CastDeviceServiceCallback {

    ServiceDiscoveryCallback(HpplayLinkActivity activity) {
        this.activity = activity;
    }

    final HpplayLinkActivity activity;

    @Override
    public void onNoneCastDeviceService() {//未搜索到设备
        Logger.logDebug("HpplayLinkActivity", "CastDeviceServiceCallback,onNoneCastDeviceService!!");
        // Skipped when the handler is null, so the not-found view is not shown then.
        if (activity.handler != null) {
            activity.handler.sendEmptyMessage(-4);
        }
    }

    @Override
    public void onCastDeviceServiceAvailable(List<CastDeviceInfo> list) {//搜索到设备
        Logger.logError("HpplayLinkActivity", "CastDeviceServiceCallback,onCastDeviceServiceAvailable!!");
        // Called directly rather than through the handler.
        activity.showDeviceView(list);
    }
}
