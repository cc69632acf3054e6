/*
 * Tells the receiver whether danmu sit at the bottom of the screen, posting the flag as a JSON
 * body built by the control's buildJsonPair. It returns true only when the reply contains 200 OK,
 * and it reports a statistics event in that case. Without a known device nothing is sent and false
 * is returned.
 */
package com.hpplay.link;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.Logger;

class DanmuBottomTask extends AsyncCallbackTask
{
    final LinkConnectControl control;
    final boolean bottom;

    DanmuBottomTask(LinkConnectControl control, ExecuteResultCallBack callBack, int code, boolean bottom)
    {
        super(callBack, code);
        this.control = control;
        this.bottom = bottom;
    }

    @Override
    public Object computeResult()
    {
        Boolean result = false;
        if (this.control.deviceInfo == null) result = false;
        else {
            StringBuffer request = new StringBuffer();
            // String.valueOf turns the flag into the text "true" or "false" before it is paired
            // with the isbottom key.
            String body = this.control.buildJsonPair("isbottom", String.valueOf(this.bottom));
            request.append("POST /app_danmu_isbottom HTTP/1.1\r\n");
            request.append("User-Agent: HappyCast3,1\r\n");
            request.append("DeviceType: Android\r\n");
            request.append("X-LeLink-Session-ID: " + this.control.sessionId + "\r\n");
            // The length comes from body.length(), a count of chars, while the bytes sent come
            // from getBytes() below. The two agree while the body is single-byte text.
            request.append("Content-Length: " + body.length() + "\r\n");
            request.append("\r\n");
            request.append(body);
            Logger.logInfo("HpplayLinkConnectControl", request.toString());
            String response = this.control.sendRequest(request.toString().getBytes());
            Logger.logInfo("－－－－－－res－－－－", response);
            if (response.contains("200 OK")) {
                StatisticUploader.reportEvent("弹幕弹幕是否底部设置", null);
                result = true;
            } else result = false;
        }
        return result;
    }
}
