package com.hpplay.link;

import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.task.CallbackTask;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

class BackgroundPlayTask extends CallbackTask
{
    final LinkConnectControl control;
    final boolean background;

    BackgroundPlayTask(LinkConnectControl control, ExecuteResultCallBack callBack, int code, boolean background)
    {
        super(callBack, code);
        this.control = control;
        this.background = background;
    }

    @Override
    public Object execute()
    {
        Boolean result = false;
        StringBuffer request = new StringBuffer();
        request.append("POST /BackgroundPlay HTTP/1.1\r\n");
        request.append(new StringBuilder().append("X-LeLink-Device-ID: ").append(Util.getMacAddress()).append("\r\n").toString());
        request.append("Content-Length: 0\r\n");
        request.append(new StringBuilder().append("BackgroundPlay: ").append(this.background ? "Yes" : "No").append("\r\n").toString());
        request.append("User-Agent: HappyCast3,1\r\n");
        request.append("DeviceType: Android\r\n");
        request.append(new StringBuilder().append("X-LeLink-Session-ID: ").append(this.control.sessionId).append("\r\n").toString());
        request.append("\r\n");
        Logger.info("HpplayLinkConnectControl", request.toString());
        String response = LinkConnectControl.sendAndReceive(this.control, request.toString().getBytes());
        Logger.info("HpplayLinkConnectControl", response);
        if (response.contains("BackgroundPlay")) result = true; else result = false;
        return result;
    }
}
