/*
 * Receives the device the user picked and sets the global push type from the show flag. It stores
 * the device on the activity and asks the activity to refresh its devices; the full device list
 * callback does nothing.
 */
package com.hpplay.link;

import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.callback.HpplayListDeviceCallBack;

import java.util.List;

class DeviceListCallback implements HpplayListDeviceCallBack {
    DeviceListCallback(HpplayLinkActivity activity) {
        this.activity = activity;
    }

    final HpplayLinkActivity activity;

    @Override
    public void onHpplayDevice(CastDeviceInfo hpplayDevice, int show) {
        // Only 1 selects video-only push; any other value, such as 0 or 2, selects mirror-only.
        if (show == 1) {
            HpplayLinkControl.getInstance().setPushType(HpplayLinkControl.ONY_PUSH_VIDEO);
        } else {
            HpplayLinkControl.getInstance().setPushType(HpplayLinkControl.ONLY_MIRROR);
        }

        // Stored before refreshDevices runs, so anything the refresh reads from
        // activity.deviceInfo already names the new device.
        activity.deviceInfo = hpplayDevice;

        activity.refreshDevices();//刷新连接设备
    }

    @Override
    public void onHpplayDeviceList(List<CastDeviceInfo> hpplayDevices) {

    }
}
