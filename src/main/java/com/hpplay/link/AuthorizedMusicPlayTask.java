/*
 * Sends an authorized music-play request to the connected cast device and turns the reply into a
 * Boolean result. computeResult first checks the URL, the start position and the device, then
 * reports a timed statistic. It creates a play ID and stores it in the ContentSession singleton,
 * so that reverse events carrying that ID reach the device callback. It then builds a raw
 * HTTP-style POST /music_play with a parameter body and sends it through the LinkConnectControl. A
 * 401 reply starts a screen-code request that holds this task, and a 453 reply reports a refusal.
 */
package com.hpplay.link;

import android.text.TextUtils;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class AuthorizedMusicPlayTask extends AsyncCallbackTask
{
	final LinkConnectControl connectControl;

    final String mediaUrl;

    final int startPosition;

    final String authorization;

    final ExecuteResultCallBack callback;

    final int token;

    /**
     * Two callbacks arrive here: callBack goes to the superclass, which delivers the result, while
     * callback is only kept in a field.
     */
    AuthorizedMusicPlayTask (LinkConnectControl connectControl, ExecuteResultCallBack callBack, int mode, String mediaUrl, int startPosition, String authorization, ExecuteResultCallBack callback, int token)
{

		super(callBack, mode);
		
        this.connectControl = connectControl;
        this.mediaUrl = mediaUrl;
        this.startPosition = startPosition;
        this.authorization = authorization;
        this.callback = callback;
        this.token = token;
    }
    

    @Override
    public Object computeResult()
    {
    	
        // Returns false before any statistic or network work when the URL is null or empty or the
        // start position is negative, for example -1.
        if(mediaUrl == null || TextUtils.isEmpty(mediaUrl) || startPosition < 0)
        {
            return false;
        }
        
        if (connectControl.deviceInfo == null)
        {
            return false;
        }
        
         StatisticUploader.reportTimedEvent("lelink_music", null, connectControl.deviceInfo.getTvMac(), connectControl.deviceInfo.getHpplayLinkName(), null);
         String playID = UUID.randomUUID().toString();
         
         
         if (playID != null){
         if (connectControl.connection == null) {
        	 // The connection is created on first use from the process-wide singleton, so the play
        	 // ID below lands in the same static playSession that the event loop compares against.
        	 connectControl.connection = ContentSession
         
                    .getInstance();
        	 
         }
         connectControl.connection.setPlaySession(playID);

         }
         Util.setState(1);

     
        // For a URL u, start 30 and ID x, the body is three CRLF-terminated lines:
        // "Content-Location: u", "Start-Position: 30", "Content-URLID: x".
        String body = "Content-Location: " + mediaUrl + "\r\n" +
                "Start-Position: " + startPosition + "\r\n" +
                "Content-URLID: " + playID + "\r\n";

        StringBuffer request = new StringBuffer();
        request.append("POST /music_play HTTP/1.1\r\n");
        request.append("User-Agent: HappyCast3,1\r\n");
        request.append("DeviceType: Android\r\n");
        // Content-Length counts the bytes of the body in the platform charset, not its characters,
        // so a URL with non-ASCII characters is still measured in bytes.
        request.append("Content-Length: " + body.getBytes().length + "\r\n");
        request.append("Content-Type: text/parameters\r\n");
        request.append("Authorization: " + authorization + "\r\n");
        // Each optional header sits in its own try, so a failure while building one of them leaves
        // out only that header and the request is still sent.
        try
        {
        	request.append("Mobile-Devices-Channel: " + StatisticUploader.CHANNEL + "\r\n");
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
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
        // The empty line ends the header block; the body follows immediately after it.
        request.append("\r\n");
        request.append(body);
        // the authorization value is masked in the log
        Logger.logDebug("HpplayLinkConnectControl", request.toString().replace("Authorization: " + authorization, "Authorization: ***"));
        String response = connectControl.sendRequest(request.toString().getBytes());
        Logger.logDebug("HpplayLinkConnectControl", response);

        // The checks are substring tests on the whole reply and run in order, so a reply
        // containing "401" anywhere goes to the screen-code path even if it also contains "200
        // OK". A 453 reply falls through to false.
        if (response.contains("401")) {
        	HpplayLinkControl.getInstance().sendScreenCode(new MusicPlayScreenCodeCallback(this));
        	return Boolean.valueOf(false);
        }else if (response.contains("453")) {
        	HpplayLinkControl.getInstance().connectRefuse(1);
        }else if (response.contains("200 OK")) {
        	Map<String, String> props = new HashMap<>();
        	props.put("音频地址", mediaUrl);
        	StatisticUploader.reportEvent("乐联音频播放", props);
        	return Boolean.valueOf(true);
        }
        return Boolean.valueOf(false);
    }
}
