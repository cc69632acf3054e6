/*
 * Asks the receiver to play a video URL from a given position through POST /play, without an
 * Authorization header. It checks the URL, the position and the device, registers a fresh random
 * play-session id on the shared ContentSession, creating that session when the control has none,
 * and sets Util's state. It then posts the URL, the position and the id as a text/parameters body
 * with channel, device and client-info headers. A reply containing 401 passes a RetrySeekPlayTask
 * wrapping this task to sendScreenCode, and 453 is reported through connectRefuse. Only a reply
 * containing 200 OK and neither of those codes returns true.
 */
package com.hpplay.link;

import android.text.TextUtils;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

import java.util.HashMap;
import java.util.UUID;

class VideoSeekPlayTask extends AsyncCallbackTask
{
    final LinkConnectControl control;
    final ExecuteResultCallBack callback;
    final int token;
    final int startPosition;
    final String url;

    VideoSeekPlayTask(LinkConnectControl control, ExecuteResultCallBack callBack, int code, String url, int startPosition, ExecuteResultCallBack callback, int token)
    {
        super(callBack, code);
        this.control = control;
        this.url = url;
        this.startPosition = startPosition;
        this.callback = callback;
        this.token = token;
    }

    @Override
    public Object computeResult()
    {
        Boolean result = false;
        done: {
            invalid: {
                // A null or empty URL, a negative position or an unknown device each break to
                // invalid and return false before any statistics or network work.
                if (this.url == null) {
                    break invalid;
                }
                if (TextUtils.isEmpty(this.url)) {
                    break invalid;
                }
                if (this.startPosition < 0) {
                    break invalid;
                }
                if (this.control.deviceInfo == null) {
                    break invalid;
                }
                // The timed event shares its name with the plain video task and is tagged with the
                // receiver's MAC and name.
                StatisticUploader.reportTimedEvent("lelink_video", null, this.control.deviceInfo.getTvMac(), this.control.deviceInfo.getHpplayLinkName(), null);
                // The random id is stored as the session's play session and sent as Content-URLID,
                // so both hold the same value.
                String urlId = UUID.randomUUID().toString();
                if (urlId != null) {
                    if (this.control.connection == null) {
                        this.control.connection = ContentSession.getInstance();
                    }
                    this.control.connection.setPlaySession(urlId);
                }
                Util.setState(1);
                StringBuffer request = new StringBuffer();
                // A position of 90 on a.mp4 gives "Content-Location: a.mp4\r\nStart-Position:
                // 90\r\nContent-URLID: " followed by the id and a CRLF.
                String body = "Content-Location: " + this.url + "\r\nStart-Position: " + this.startPosition + "\r\nContent-URLID: " + urlId + "\r\n";
                request.append("POST /play HTTP/1.1\r\n");
                request.append("User-Agent: HappyCast3,1\r\n");
                request.append("DeviceType: Android\r\n");
                // The length is taken in bytes with the same default-charset getBytes the send
                // uses.
                request.append("Content-Length: " + body.getBytes().length + "\r\n");
                request.append("Content-Type: text/parameters\r\n");
                // Each optional header is built in its own try, so one failure is printed and that
                // header is dropped without stopping the request.
                try {
                    request.append("Mobile-Devices-Channel: " + StatisticUploader.CHANNEL + "\r\n");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    request.append("Mobile-Devices-Info: " + this.control.buildDeviceInfoJson() + "\r\n");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Client-Info is included only when Util.deviceInfo is set.
                if (Util.deviceInfo != null) {
                    try {
                        request.append("Client-Info: " + this.control.buildClientInfo(Util.deviceInfo) + "\r\n");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                request.append("\r\n");
                request.append(body);
                Logger.logInfo("HpplayLinkConnectControl", request.toString());
                String response = this.control.sendRequest(request.toString().getBytes());
                Logger.logInfo("HpplayLinkConnectControl", "~~~~~~~" + response);
                // Codes are matched as substrings in order: 401, then 453, then 200 OK. The first
                // match decides the outcome.
                if (response.contains("401")) {
                    // The retry wraps this task for sendScreenCode, and this call still returns
                    // false.
                    HpplayLinkControl.getInstance().sendScreenCode(new RetrySeekPlayTask(this));
                    result = false;
                } else if (response.contains("453")) {
                    // A 453 reply is passed to connectRefuse and the call fails.
                    HpplayLinkControl.getInstance().connectRefuse(1);
                    result = false;
                } else {
                    if (response.contains("200 OK")) {
                        HashMap params = new HashMap();
                        params.put("视频地址", this.url);
                        StatisticUploader.reportEvent("乐联视频播放", params);
                        result = true;
                        break done;
                    }

                    result = false;
                }
                break done;
            }

            result = false;
        }
        return result;

    }
}
