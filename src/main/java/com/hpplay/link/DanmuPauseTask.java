/*
 * Pauses or resumes danmu on the receiver with a POST that has an empty body, and the resume flag
 * picks the path. It returns true when the reply contains 200 OK and reports a statistics event
 * then. Without a known device the request is only begun and never sent, and the result is false.
 */
package com.hpplay.link;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.Logger;

class DanmuPauseTask extends AsyncCallbackTask
{
    final LinkConnectControl control;
    final boolean resume;

    DanmuPauseTask(LinkConnectControl control, ExecuteResultCallBack callBack, int code, boolean resume)
    {
        super(callBack, code);
        this.control = control;
        this.resume = resume;
    }

    @Override
    public Object computeResult()
    {
        Boolean result = null;
        StringBuffer request = new StringBuffer();
        // The request line is appended before the device check, so the path is chosen even when
        // nothing is sent: true selects /app_danmu_resume and false selects /app_danmu_pause.
        if (this.resume) request.append("POST /app_danmu_resume HTTP/1.1\r\n"); else request.append("POST /app_danmu_pause HTTP/1.1\r\n");
        Boolean failed = false;
        done: {
            noDevice: {
                // Breaking out of noDevice skips the send and falls through to result = false. A
                // completed send instead breaks past that line, so its own outcome is kept.
                if (this.control.deviceInfo == null) break noDevice;
                request.append("User-Agent: HappyCast3,1\r\n");
                request.append("X-LeLink-Session-ID: " + this.control.sessionId + "\r\n");
                request.append("Content-Length: 0\r\n");
                request.append("DeviceType: Android\r\n");
                request.append("\r\n");
                Logger.logInfo("HpplayLinkConnectControl", request.toString());
                String response = this.control.sendRequest(request.toString().getBytes());
                Logger.logInfo("－－－－－－res－－－－", response);
                if (response.contains("200 OK")) {
                    StatisticUploader.reportEvent("弹幕播放暂停设置", null);
                    result = true;
                } else {
                    // failed is set to false above and never changed, so a reply without 200 OK
                    // returns false.
                    result = failed;
                }
                break done;
            }
            result = false;
        }
        return result;
    }
}
