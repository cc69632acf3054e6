/*
 * Tells the receiver whether danmu may overlap by posting the flag as a JSON pair under the
 * overtext key. It returns true only when the reply contains 200 OK, and it reports a statistics
 * event in that case. When no device is known, no request is sent and the result is false.
 */
package com.hpplay.link;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.Logger;

class DanmuOverTextTask extends AsyncCallbackTask
{
    final LinkConnectControl control;
    final boolean overText;

    DanmuOverTextTask(LinkConnectControl control, ExecuteResultCallBack callBack, int code, boolean overText)
    {
        super(callBack, code);
        this.control = control;
        this.overText = overText;
    }

    @Override
    public Object computeResult()
    {
        Boolean result = false;
        if (this.control.deviceInfo == null) result = false;
        else {
            StringBuffer request = new StringBuffer();
            // The boolean becomes the text "true" or "false" inside the pair built by
            // buildJsonPair.
            String body = this.control.buildJsonPair("overtext", String.valueOf(this.overText));
            request.append("POST /app_danmu_overtext HTTP/1.1\r\n");
            request.append("User-Agent: HappyCast3,1\r\n");
            request.append("DeviceType: Android\r\n");
            request.append("X-LeLink-Session-ID: " + this.control.sessionId + "\r\n");
            // The length counts the body's chars; it equals the bytes sent while the body is
            // single-byte text.
            request.append("Content-Length: " + body.length() + "\r\n");
            request.append("\r\n");
            request.append(body);
            Logger.logInfo("HpplayLinkConnectControl", request.toString());
            String response = this.control.sendRequest(request.toString().getBytes());
            Logger.logInfo("－－－－－－res－－－－", response);
            if (response.contains("200 OK")) {
                StatisticUploader.reportEvent("弹幕是否重叠设置", null);
                result = true;
            } else result = false;
        }
        return result;
    }
}
