/*
 * Sends the receiver a POST with an empty body that says whether playback may continue in the
 * background, using the connection held by the shared control. The flag, the MAC-based device id
 * and the session id all travel as headers. The task returns a boxed Boolean to its base class:
 * true when the reply mentions the BackgroundPlay header.
 */
package com.hpplay.link;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

class BackgroundPlayTask extends AsyncCallbackTask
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
    public Object computeResult()
    {
        Boolean result = false;
        StringBuffer request = new StringBuffer();
        request.append("POST /BackgroundPlay HTTP/1.1\r\n");
        request.append("X-LeLink-Device-ID: " + Util.getMacAddress() + "\r\n");
        request.append("Content-Length: 0\r\n");
        // The flag is written as Yes or No, so background = true sends "BackgroundPlay: Yes".
        request.append("BackgroundPlay: " + (this.background ? "Yes" : "No") + "\r\n");
        request.append("User-Agent: HappyCast3,1\r\n");
        request.append("DeviceType: Android\r\n");
        request.append("X-LeLink-Session-ID: " + this.control.sessionId + "\r\n");
        request.append("\r\n");
        Logger.logInfo("HpplayLinkConnectControl", request.toString());
        String response = this.control.sendRequest(request.toString().getBytes());
        Logger.logInfo("HpplayLinkConnectControl", response);
        // Success is a substring test rather than a status check, so any reply that echoes
        // BackgroundPlay counts as true. No device check comes before the send.
        if (response.contains("BackgroundPlay")) result = true; else result = false;
        return result;
    }
}
