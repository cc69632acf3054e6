/*
 * Sends one volume step to the linked device as a bodyless HTTP-style POST, to /add_volume or
 * /sub_volume depending on increase, tagged with the control's session id. It returns true only
 * when the reply contains "200 OK", and returns false without sending when no device is set.
 */
package com.hpplay.link;

import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.util.Logger;

class VolumeControlTask extends AsyncCallbackTask {
    VolumeControlTask(LinkConnectControl control, ExecuteResultCallBack callBack, int extra, boolean increase) {
        super(callBack, extra);
        this.control = control;
        this.increase = increase;
    }

    final LinkConnectControl control;
    final boolean increase;

    @Override
    public Object computeResult() {
        CastDeviceInfo info = control.deviceInfo;
        if (info == null) {
            return false;
        }
        boolean value = false;
        // Header lines end in CRLF and a blank line ends the request; Content-Length 0 means no
        // body follows.
        StringBuffer sb = new StringBuffer();
        if (increase) {
            sb.append("POST /add_volume HTTP/1.1\r\n");
        } else {
            sb.append("POST /sub_volume HTTP/1.1\r\n");
        }
        sb.append("DeviceType: Android\r\n");
        sb.append("User-Agent: HappyCast3,1\r\n");
        sb.append("Content-Length: 0\r\n");
        sb.append("X-LeLink-Session-ID: " + control.sessionId + "\r\n");
        sb.append("\r\n");
        Logger.logDebug("HpplayLinkConnectControl", sb.toString());
        // sendRequest returns a trimmed string and never null, so the contains check below needs
        // no null test.
        String resp = control.sendRequest(sb.toString().getBytes());
        Logger.logDebug("HpplayLinkConnectControl", resp);
        // For the echo channel, sendRequest has already turned an exact echo into "200 OK", so
        // that counts as success too; each success is also reported as a statistic event.
        if (resp.contains("200 OK")) {
            StatisticUploader.reportEvent("乐联控制TV端音量", null);
            value = true;
        }
        return value;
    }
}
