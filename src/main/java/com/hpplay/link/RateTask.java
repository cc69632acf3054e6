/*
 * Sends a pause or resume command to the connected device as a bodiless POST to /rate. The playing
 * flag picks the rate value. The request goes through the shared LinkConnectControl's sendRequest,
 * and a reply containing "200 OK" returns true after a statistics event is recorded.
 */
package com.hpplay.link;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.Logger;

/**
 * 任务，控制TV端播放暂停
 */
class RateTask extends AsyncCallbackTask {
    final LinkConnectControl connectControl;
    /**
     * true sends rate value=1.000000, false sends value=0.000000.
     */
    final boolean playing;

    RateTask(LinkConnectControl connectControl, ExecuteResultCallBack executeResultCallBack, int requestCode, boolean playing) {
        super(executeResultCallBack, requestCode);
        this.connectControl = connectControl;
        this.playing = playing;
    }

    @Override
    public Object computeResult() {
        Boolean failed = Boolean.valueOf(false);
        if (this.connectControl.deviceInfo == null) {
            return failed;
        }
        StringBuffer stringBuffer = new StringBuffer();
        String rateParam = this.playing ? "value=1.000000" : "value=0.000000";
        stringBuffer.append("POST /rate?" + rateParam + " HTTP/1.1\r\n");
        stringBuffer.append("DeviceType: Android\r\n");
        stringBuffer.append("User-Agent: HappyCast3,1\r\n");
        // No body follows, so the length is fixed at 0 and the request ends with the blank line.
        stringBuffer.append("Content-Length: 0\r\n");
        stringBuffer.append("\r\n");
        Logger.logDebug("HpplayLinkConnectControl", stringBuffer.toString());
        String response = this.connectControl.sendRequest(stringBuffer.toString().getBytes());
        Logger.logDebug("HpplayLinkConnectControl", response);
        // Any reply without "200 OK" returns false, with no retry.
        if (response.contains("200 OK")) {
            StatisticUploader.reportEvent("乐联控制TV端播放暂停", null);
            return true;
        }
        return failed;
    }
}
