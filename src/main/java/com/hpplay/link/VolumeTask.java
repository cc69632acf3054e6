/*
 * Sends a volume value to the connected device as a bodiless POST on the /scrub path with a volume
 * query. It needs deviceInfo on the shared LinkConnectControl and sends no session header. It
 * returns true only when the reply contains "200 OK".
 */
package com.hpplay.link;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.Logger;

/**
 * 任务，控制TV端音量
 */
class VolumeTask extends AsyncCallbackTask {
    final LinkConnectControl connectControl;
    final int volume;

    VolumeTask(LinkConnectControl linkConnectControl, ExecuteResultCallBack executeResultCallBack, int requestCode, int volume) {
        super(executeResultCallBack, requestCode);
        this.connectControl = linkConnectControl;
        this.volume = volume;
    }

    @Override
    public Object computeResult() {
        Boolean failed = Boolean.valueOf(false);
        if (this.connectControl.deviceInfo == null) {
            return failed;
        }
        StringBuffer stringBuffer = new StringBuffer();
        // The volume is sent exactly as given, with no range check, so negative or large values
        // reach the device unchanged.
        stringBuffer.append("POST /scrub?volume=" + this.volume + " HTTP/1.1\r\n");
        stringBuffer.append("Content-Length: 0\r\n");
        stringBuffer.append("DeviceType: Android\r\n");
        stringBuffer.append("User-Agent: HappyCast3,1\r\n");
        stringBuffer.append("\r\n");
        Logger.logDebug("HpplayLinkConnectControl", stringBuffer.toString());
        String response = this.connectControl.sendRequest(stringBuffer.toString().getBytes());
        Logger.logDebug("HpplayLinkConnectControl", response);
        // A success records a statistics event; any other reply returns false.
        if (response.contains("200 OK")) {
            StatisticUploader.reportEvent("乐联控制TV端音量", null);
            return true;
        }
        return failed;
    }
}
