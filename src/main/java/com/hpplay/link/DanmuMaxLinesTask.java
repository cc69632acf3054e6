/*
 * Sends the receiver the maximum number of danmu lines as a JSON pair under the maxlines key. It
 * returns true only on a reply containing 200 OK, and it reports a statistics event then. Without
 * a known device nothing is sent and false is returned. The value goes out as given, with no range
 * check.
 */
package com.hpplay.link;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.Logger;

class DanmuMaxLinesTask extends AsyncCallbackTask
{
    final LinkConnectControl control;
    final int maxLines;

    DanmuMaxLinesTask(LinkConnectControl control, ExecuteResultCallBack callBack, int code, int maxLines)
    {
        super(callBack, code);
        this.control = control;
        this.maxLines = maxLines;
    }

    @Override
    public Object computeResult()
    {
        Boolean result = false;
        if (this.control.deviceInfo == null) result = false;
        else {
            StringBuffer request = new StringBuffer();
            // The int is written in decimal, so 5 is sent as "5".
            String body = this.control.buildJsonPair("maxlines", String.valueOf(this.maxLines));
            request.append("POST /app_danmu_maxlines HTTP/1.1\r\n");
            request.append("User-Agent: HappyCast3,1\r\n");
            request.append("DeviceType: Android\r\n");
            request.append("X-LeLink-Session-ID: " + this.control.sessionId + "\r\n");
            // The length counts the body's chars, and it matches the bytes sent while the body is
            // single-byte text.
            request.append("Content-Length: " + body.length() + "\r\n");
            request.append("\r\n");
            request.append(body);
            Logger.logInfo("HpplayLinkConnectControl", request.toString());
            String response = this.control.sendRequest(request.toString().getBytes());
            Logger.logInfo("－－－－－－res－－－－", response);
            if (response.contains("200 OK")) {
                StatisticUploader.reportEvent("弹幕显示最大行数设置", null);
                result = true;
            } else result = false;
        }
        return result;
    }
}
