/*
 * Posts a caller-supplied parameter body to /send_videoInfo on the connected cast device and
 * returns true for a 200 OK reply. A null body or missing device info yields false. The
 * constructor's session ID only becomes the ContentSession play ID, while the request header
 * carries a fresh random UUID. Device and client info headers are added when they can be built.
 */
package com.hpplay.link;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

import java.util.UUID;

class VideoInfoTask extends AsyncCallbackTask
{
	final LinkConnectControl connectControl;

    final String body;

    final String sessionId;

    VideoInfoTask(LinkConnectControl connectControl, ExecuteResultCallBack callBack, int mode, String body, String sessionId)
    {
        super(callBack, mode);
        this.connectControl = connectControl;
        this.body = body;
        this.sessionId = sessionId;
    }

    @Override
    public Object computeResult()
    {
        Boolean result = false;
        // This local copy shadows the field; the later checks and the request all use it.
        String body = this.body;
                
        if(body == null)
        {
            return result;
        }
        
        if(connectControl.deviceInfo == null)
        {
            return result;
        }
        // This fresh UUID goes only into the X-LeLink-Session-ID header and is not the play ID
        // registered below.
        String sessionId = UUID.randomUUID().toString();
        // With a null session ID the play ID from the previous request stays in place, so its
        // events keep being forwarded.
        if (this.sessionId != null) {
            if (connectControl.connection == null) {
            	connectControl.connection = ContentSession
                        .getInstance();
            }
            connectControl.connection.setPlaySession(this.sessionId);
        }       
        StringBuffer request = new StringBuffer();
        request.append("POST /send_videoInfo HTTP/1.1\r\n");
        request.append("User-Agent: HappyCast3,1\r\n");
        // Counts bytes in the platform charset, so a body with multi-byte characters is measured
        // correctly.
        request.append("Content-Length: " + body.getBytes().length+ "\r\n");
        request.append("DeviceType: Android\r\n");
        request.append("Content-Type: text/parameters\r\n");
        request.append("X-LeLink-Session-ID: " + sessionId+ "\r\n");
        // The channel here is a fixed value, whereas the music request reads it from
        // StatisticUploader.CHANNEL.
        request.append("Mobile-Devices-Channel: lebocast\r\n");
        try {
            request.append("Mobile-Devices-Info: " + connectControl.buildDeviceInfoJson() + "\r\n");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (Util.deviceInfo != null) {
        	try {
  	          request.append("Client-Info: " + connectControl.buildClientInfo(Util.deviceInfo) + "\r\n");
  			} catch (Exception e) {
  				e.printStackTrace();
  			}
        }
        request.append("\r\n");
        request.append(body);

        String response = connectControl.sendRequest(request.toString().getBytes());
        Logger.logDebug("HpplayLinkConnectControl", response);
        Logger.logDebug("HpplayLinkConnectControl", response);
        // Any reply containing "200 OK" counts as success and reports the next-episode event;
        // every other reply returns false.
        if(response.contains("200 OK"))
        {
        	StatisticUploader.reportEvent("视频播放下一集", null);
            return true;
        }
        
        return result;
    }
}
