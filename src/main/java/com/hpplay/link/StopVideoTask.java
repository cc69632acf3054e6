/*
 * Sends POST /stop for the video on the connected cast device and returns true only for a 200 OK
 * reply. Without device info it returns false before doing anything. The timed video statistic is
 * ended and the play state set to -1 before the request is sent.
 */
package com.hpplay.link;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

/*
 * A task that sends a stop request for the video playing on the cast device.
 */
class StopVideoTask extends AsyncCallbackTask
{
	final LinkConnectControl connectControl;

    StopVideoTask(LinkConnectControl connectControl, ExecuteResultCallBack callback, 
                        int mode)
    {
        super(callback, mode);
        this.connectControl = connectControl;
    }

   
    @Override
    public Object computeResult()
    {   

    	 if(connectControl.deviceInfo == null)
         {
             return false;
         }
        
        // These two steps run before the request, so the statistic ends and the state resets even
        // when the stop fails or gets no 200 reply.
        StatisticUploader.endTimedEvent("lelink_video");
        
        Util.setState(-1);
        
        StringBuffer request = new StringBuffer();
        request.append("POST /stop HTTP/1.1\r\n");
        request.append("User-Agent: HappyCast3,1\r\n");
        request.append("DeviceType: Android\r\n");
        request.append("Content-Length: 0\r\n");
        // The request has no body, which matches the Content-Length of 0 above.
        request.append("\r\n");

        Logger.logDebug("HpplayLinkConnectControl", request.toString());
        String response = connectControl.sendRequest(request.toString().getBytes());
        Logger.logDebug("HpplayLinkConnectControl", response);
        // Success is any reply containing "200 OK"; only then is the exit event reported.
        if(response.contains("200 OK")){
        	StatisticUploader.reportEvent("乐联视频播放退出", null);
        	return true;
        }
        return false;
    }
}
