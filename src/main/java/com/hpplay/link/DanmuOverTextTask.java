package com.hpplay.link;

import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.task.CallbackTask;
import com.hpplay.util.Logger;

import java.util.Map;

class DanmuOverTextTask extends CallbackTask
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
    public Object execute()
    {
        Boolean result = false;
        if (this.control.deviceInfo == null) result = false;
        else {
            StringBuffer request = new StringBuffer();
            String body = LinkConnectControl.buildDanmuParam(this.control, "overtext", new StringBuilder().append("").append(this.overText).toString());
            request.append("POST /app_danmu_overtext HTTP/1.1\r\n");
            request.append("User-Agent: HappyCast3,1\r\n");
            request.append("DeviceType: Android\r\n");
            request.append(new StringBuilder().append("X-LeLink-Session-ID: ").append(this.control.sessionId).append("\r\n").toString());
            request.append(new StringBuilder().append("Content-Length: ").append(body.length()).append("\r\n").toString());
            request.append("\r\n");
            request.append(body);
            Logger.info("HpplayLinkConnectControl", request.toString());
            String response = LinkConnectControl.sendAndReceive(this.control, request.toString().getBytes());
            Logger.info("－－－－－－res－－－－", response);
            if (response.contains("200 OK")) {
                StatisticUploader.reportEvent("弹幕是否重叠设置", (Map)null);
                result = true;
            } else result = false;
        }
        return result;
    }
}
