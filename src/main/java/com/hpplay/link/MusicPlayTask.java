package com.hpplay.link;

import android.text.TextUtils;

import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.task.CallbackTask;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class MusicPlayTask extends CallbackTask
{
    final LinkConnectControl control;
    final ExecuteResultCallBack callback;
    final int priority;
    final int startPosition;
    final String url;

    MusicPlayTask(LinkConnectControl control, ExecuteResultCallBack callBack, int code, String url, int startPosition, ExecuteResultCallBack callback, int priority)
    {
        super(callBack, code);
        this.control = control;
        this.url = url;
        this.startPosition = startPosition;
        this.callback = callback;
        this.priority = priority;
    }

    @Override
    public Object execute()
    {
        Boolean result;
        result = false;
        done: {
            invalid: {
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
                StatisticUploader.reportTimedEvent("lelink_music", (Map) null, this.control.deviceInfo.getTvMac(), this.control.deviceInfo.getHpplayLinkName(), (Map) null);
                String urlId = UUID.randomUUID().toString();
                if (urlId != null) {
                    if (this.control.connection == null) {
                        this.control.connection = ContentSession.create();
                    }
                    this.control.connection.setUrlId(urlId);
                }
                Util.setState(1);
                StringBuffer request = new StringBuffer();
                StringBuilder body = new StringBuilder().append("Content-Location: ").append(this.url).append("\r\n").append("Start-Position: ").append(this.startPosition).append("\r\n").append("Content-URLID: ").append(urlId).append("\r\n");
                request.append("POST /music_play HTTP/1.1\r\n");
                request.append("User-Agent: HappyCast3,1\r\n");
                request.append("DeviceType: Android\r\n");
                request.append(new StringBuilder().append("Content-Length: ").append(body.toString().getBytes().length).append("\r\n").toString());
                request.append("Content-Type: text/parameters\r\n");
                try {
                    request.append(new StringBuilder().append("Mobile-Devices-Channel: ").append(StatisticUploader.CHANNEL).append("\r\n").toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    request.append(new StringBuilder().append("Mobile-Devices-Info: ").append(this.control.buildDeviceInfoJson()).append("\r\n").toString());
                } catch (Exception e) {
                    e.printStackTrace();

                }

                if (Util.deviceInfo != null) {
                    try {
                        request.append(new StringBuilder().append("Client-Info: ").append(LinkConnectControl.encodeClientInfo(this.control, Util.deviceInfo)).append("\r\n").toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                request.append("\r\n");
                request.append(body);
                Logger.info("HpplayLinkConnectControl", request.toString());
                String response = LinkConnectControl.sendAndReceive(this.control, request.toString().getBytes());
                Logger.info("HpplayLinkConnectControl", new StringBuilder().append("------").append(response).toString());
                if (response.contains("401")) {
                    HpplayLinkControl.getInstance().sendScreenCode(new RetryMusicPlayTask(this));
                    result = false;
                } else if (response.contains("453")) {
                    Logger.debug("HpplayLinkConnectControl", "--connectRefuse--");
                    HpplayLinkControl.getInstance().connectRefuse(1);
                    result = false;
                } else {
                    if (response.contains("200 OK")) {
                        HashMap params = new HashMap();
                        params.put("音频地址", this.url);
                        StatisticUploader.reportEvent("乐联音频播放", params);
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
