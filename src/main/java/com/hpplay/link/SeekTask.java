/*
 * Asks the connected device to move playback to a position by sending a bodiless POST to /scrub
 * with a position query. Negative positions are raised to 0, and the session id comes from the
 * shared LinkConnectControl. A reply containing "200 OK" returns true and records a statistics
 * event.
 */
package com.hpplay.link;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.Logger;

/**
 * 任务，控制TV端播放进度
 */
class SeekTask extends AsyncCallbackTask {
    final LinkConnectControl connectControl;
    final int position;

    SeekTask(LinkConnectControl linkConnectControl, ExecuteResultCallBack executeResultCallBack, int requestCode, int position) {
        super(executeResultCallBack, requestCode);
        this.connectControl = linkConnectControl;
        this.position = position;
    }

    @Override
    public Object computeResult() {
        Boolean failed = Boolean.valueOf(false);
        if (this.connectControl.deviceInfo == null) {
            return failed;
        }
        StringBuffer stringBuffer = new StringBuffer();
        // Negative positions are sent as 0, e.g. -5 becomes position=0; there is no upper bound
        // check.
        if (this.position < 0) {
            stringBuffer.append("POST /scrub?position=0 HTTP/1.1\r\n");
        } else {
            stringBuffer.append("POST /scrub?position=" + this.position + " HTTP/1.1\r\n");
        }
        stringBuffer.append("DeviceType: Android\r\n");
        stringBuffer.append("User-Agent: HappyCast3,1\r\n");
        // The session header ties the seek to the sessionId currently held by the connection.
        stringBuffer.append("X-LeLink-Session-ID: " + this.connectControl.sessionId + "\r\n");
        stringBuffer.append("Content-Length: 0\r\n");
        stringBuffer.append("\r\n");
        Logger.logDebug("HpplayLinkConnectControl", stringBuffer.toString());
        String response = this.connectControl.sendRequest(stringBuffer.toString().getBytes());
        Logger.logDebug("HpplayLinkConnectControl", response);
        // Success depends only on the reply text containing "200 OK"; anything else returns false.
        if (response.contains("200 OK")) {
            StatisticUploader.reportEvent("乐联控制TV端播放进度", null);
            return true;
        }
        return failed;
    }
}
