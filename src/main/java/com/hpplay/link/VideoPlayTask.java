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

class VideoPlayTask extends CallbackTask
{
    final LinkConnectControl control;
    final String authorization;
    final ExecuteResultCallBack callback;
    final int type;
    final int mode;
    final String url;

    VideoPlayTask(LinkConnectControl control, ExecuteResultCallBack callBack, int code, String url, String authorization, ExecuteResultCallBack callback, int type, int mode)
    {
        super(callBack, code);
        this.control = control;
        this.url = url;
        this.authorization = authorization;
        this.callback = callback;
        this.type = type;
        this.mode = mode;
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
                if (this.control.deviceInfo == null) {
                    break invalid;
                }
                StatisticUploader.reportTimedEvent("lelink_video", (Map) null, this.control.deviceInfo.getTvMac(), this.control.deviceInfo.getHpplayLinkName(), (Map) null);
                String urlId = UUID.randomUUID().toString();
                if (urlId != null) {
                    if (this.control.connection == null) {
                        this.control.connection = ContentSession.create();
                    }
                    this.control.connection.setUrlId(urlId);
                }
                Util.setState(1);
                StringBuffer request = new StringBuffer();
                StringBuilder body = new StringBuilder().append("Content-Location: ").append(this.url).append("\r\n").append("Start-Position: ").append(this.mode).append("\r\n").append("Content-URLID: ").append(urlId).append("\r\n");
                request.append("POST /play HTTP/1.1\r\n");
                request.append("User-Agent: HappyCast3,1\r\n");
                request.append("DeviceType: Android\r\n");
                request.append(new StringBuilder().append("Content-Length: ").append(body.toString().getBytes().length).append("\r\n").toString());
                request.append("Content-Type: text/parameters\r\n");
                request.append(new StringBuilder().append("Authorization: ").append(this.authorization).append("\r\n").toString());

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
                Logger.info("HpplayLinkConnectControl", response);
                if (response.contains("401")) {
                    HpplayLinkControl.getInstance().sendScreenCode(new RetryVideoPlayTask(this));
                    result = false;
                    break done;
                } else {
                    if (response.contains("200 OK")) {
                        HashMap params = new HashMap();
                        params.put("视频地址", this.url);
                        StatisticUploader.reportEvent("乐联视频播放", params);
                        result = true;
                        break done;
                    } else {
                        result = false;
                        break done;
                    }
                }
            }

            result = false;
        }
        return result;
    }
}
