package com.hpplay.link;

import android.os.Build;

import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.task.CallbackTask;
import com.hpplay.util.AesUtil;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

class ServerInfoTask extends CallbackTask
{
    final LinkConnectControl control;

    ServerInfoTask(LinkConnectControl control, ExecuteResultCallBack callBack, int code)
    {
        super(callBack, code);
        this.control = control;
    }

    @Override
    public Object execute()
    {
        Boolean result = false;
        done: {
            connected: {
                checkSession: {
                    if (this.control.connection == null) {
                        break checkSession;
                    }
                    this.control.contentReady = this.control.connection.isReady();
                    if (this.control.contentReady) {
                        break connected;
                    }
                }
                Util.isRooted = false;
                StringBuffer request = new StringBuffer();
                request.append("GET /server-info HTTP/1.1\r\n");
                request.append(new StringBuilder().append("X-LeLink-Device-ID: ").append(Util.getMacAddress()).append("\r\n").toString());
                try {
                    request.append(new StringBuilder().append("Mobile-Devices-Name: ").append(Build.MODEL).append("\r\n").toString());
                } catch(Exception e) {
                    e.printStackTrace();
                }
                try {
                    request.append(new StringBuilder().append("Mobile-Devices-Channel: ").append(StatisticUploader.CHANNEL).append("\r\n").toString());
                } catch(Exception e) {
                    e.printStackTrace();
                }
                request.append("DeviceType: Android\r\n");
                request.append("Content-Length: 0\r\n");
                request.append("User-Agent: HappyCast3,1\r\n");
                request.append(new StringBuilder().append("X-LeLink-Session-ID: ").append(this.control.sessionId).append("\r\n").toString());
                request.append("\r\n");
                Logger.info("HpplayLinkConnectControl", request.toString());
                String response = LinkConnectControl.sendAndReceive(this.control, request.toString().getBytes());
                Logger.info("HpplayLinkConnectControl", new StringBuilder().append("--------connectDevice----------").append(response).toString());
                if (response.contains("200 OK")) {
                    if (response.contains("LeLink-ET")) {
                        // the receiver wants encrypted traffic: derive the key and iv from the channel
                        Util.isRooted = true;
                        Util.appVersion = AesUtil.md5(new StringBuilder().append("KEY_SEED_PLACEHOLDER").append(StatisticUploader.CHANNEL).toString());
                        Util.packageName = AesUtil.md5(new StringBuilder().append("IV_SEED_PLACEHOLDER").append(StatisticUploader.CHANNEL).toString());
                    }
                    break connected;
                }
                result = false;
                break done;
            }
            result = true;
        }
        return result;
    }
}
