/*
 * Runs after a device is chosen and returns null on every path, so its callback receives no value.
 * With no handler it stops discovery. A device whose channel contains "APK" is connected directly
 * and gets its push resource set. Any other device has its app catalog fetched, and the matching
 * app's state decides between queuing -5, starting a mirror, or setting the push resource.
 */
package com.hpplay.link;

import com.hpplay.bean.CatalogApp;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.util.CastManager;
import com.hpplay.util.Logger;

import java.util.List;

/**
 * 刷新连接设备任务
 */
class RefreshTask extends AsyncCallbackTask {
    RefreshTask(HpplayLinkActivity activity, ExecuteResultCallBack callBack, int extra) {
        super(callBack, extra);
        this.activity = activity;
    }

    final HpplayLinkActivity activity;

    @Override
    public Object computeResult() {
        try {
            // With no handler, discovery is stopped and nothing else runs.
            if (activity.handler == null) {
                HpplayLinkControl.getInstance().castServiceStopDiscovery();
                return null;
            }
            // A null activity.deviceInfo throws into the catch, which stops discovery.
            if (activity.deviceInfo.getChannel() != null && activity.deviceInfo.getChannel().contains("APK")) {
                activity.control.castConnectDevice(activity.deviceInfo, activity.connectStateCallback);

                Logger.logError("HpplayLinkActivity", "1~~~~~~~setLeboRemote~~~~~~" + HpplayLinkControl.getInstance().getPushType());
                activity.setPushResource();
            } else {
                Logger.logError("HpplayLinkActivity", "----PUSH_VIDEO_TV--INSTALL_DEVICE--");
                // Stays -1 unless some type -1 entry has both a package name and a url.
                int state = -1;
                CastManager.getInstance().fetchAppList(activity.getApplicationContext(), activity.deviceInfo);
                List<CatalogApp> list = CastManager.getInstance().getCatalogApps(activity.getApplicationContext());
                // Every type -1 entry overwrites pendingName and pendingUrl, and the last such
                // entry with both values sets state, so entries at 2 and 5 leave entry 5's values.
                for (int i = 0; i < list.size(); i++) {
                    CatalogApp item = list.get(i);
                    if (item.getType() == -1) {
                        activity.pendingName = item.getPackageName();
                        activity.pendingUrl = item.getUrl();
                        if (activity.pendingName != null && activity.pendingUrl != null) {
                            state = CastManager.getInstance().queryAppState(activity.pendingUrl, item.getVersionCode());
                        }
                    }
                }
                Logger.logError("HpplayLinkActivity", HpplayLinkControl.getInstance().getPushType() + "----PUSH_VIDEO_TV--INSTALL_DEVICE~~~~" + state);
                // State 1 with a push type of video-only or all queues -5 for showDialog, and
                // state 1 with any other type starts mirroring. Any other state, including -1,
                // sets the push resource.
                if (state == 1) {
                    if (HpplayLinkControl.getInstance().getPushType() == HpplayLinkControl.ONY_PUSH_VIDEO || HpplayLinkControl.getInstance().getPushType() == HpplayLinkControl.ALL_PUSH) {

                        if (activity.handler != null) {
                            activity.handler.sendEmptyMessage(-5);
                        }
                    } else {
                        HpplayLinkControl.getInstance().castStartMirror(activity, activity.mirrorStateCallback);
                    }
                } else {
                    activity.setPushResource();
                }
            }
        } catch (Exception e) {
            // Any failure in the steps above, including a null device or catalog, stops discovery.
            HpplayLinkControl.getInstance().castServiceStopDiscovery();//停止搜索
            e.printStackTrace();
        }
        return null;
    }
}
