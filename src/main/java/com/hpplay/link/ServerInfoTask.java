/*
 * Makes sure a link to the receiver is up. When the shared ContentSession exists and reports
 * connected, it copies that into contentReady and returns true without sending anything. Otherwise
 * it clears Util's encryption flag and sends GET /server-info with device id, model, channel and
 * session headers, returning true when the reply contains 200 OK. If that reply also names the
 * encryption header, encryption is switched on and Util's AES key and IV are derived from the
 * channel.
 */
package com.hpplay.link;

import android.os.Build;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.AesUtil;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

class ServerInfoTask extends AsyncCallbackTask
{
    final LinkConnectControl control;

    ServerInfoTask(LinkConnectControl control, ExecuteResultCallBack callBack, int code)
    {
        super(callBack, code);
        this.control = control;
    }

    @Override
    public Object computeResult()
    {
        Boolean result = false;
        done: {
            connected: {
                checkSession: {
                    // The labelled blocks give three exits. A connected session breaks to
                    // connected and returns true, and so does a 200 OK reply. Any other reply
                    // breaks to done with false.
                    if (this.control.connection == null) {
                        break checkSession;
                    }
                    // contentReady is refreshed only when a session exists; with no session it
                    // keeps its earlier value.
                    this.control.contentReady = this.control.connection.isConnected();
                    if (this.control.contentReady) {
                        break connected;
                    }
                }
                // Encryption is cleared before each handshake, so it is on afterwards only if this
                // reply asks for it.
                Util.isEncrypted = false;
                StringBuffer request = new StringBuffer();
                request.append("GET /server-info HTTP/1.1\r\n");
                request.append("X-LeLink-Device-ID: " + Util.getMacAddress() + "\r\n");
                // Model and channel headers sit in their own try blocks, so a failure building
                // either one only drops that header.
                try {
                    request.append("Mobile-Devices-Name: " + Build.MODEL + "\r\n");
                } catch(Exception e) {
                    e.printStackTrace();
                }
                try {
                    request.append("Mobile-Devices-Channel: " + StatisticUploader.CHANNEL + "\r\n");
                } catch(Exception e) {
                    e.printStackTrace();
                }
                request.append("DeviceType: Android\r\n");
                request.append("Content-Length: 0\r\n");
                request.append("User-Agent: HappyCast3,1\r\n");
                request.append("X-LeLink-Session-ID: " + this.control.sessionId + "\r\n");
                request.append("\r\n");
                Logger.logInfo("HpplayLinkConnectControl", request.toString());
                String response = this.control.sendRequest(request.toString().getBytes());
                Logger.logInfo("HpplayLinkConnectControl", "--------connectDevice----------" + response);
                if (response.contains("200 OK")) {
                    if (response.contains("LeLink-ET")) {
                        // the receiver wants encrypted traffic: derive the key and iv from the channel
                        Util.isEncrypted = true;
                        // Each value is an MD5 of a fixed seed joined with the channel, so repeat
                        // handshakes with the same channel produce the same key and IV.
                        Util.aesKey = AesUtil.md5("KEY_SEED_PLACEHOLDER" + StatisticUploader.CHANNEL);
                        Util.aesIv = AesUtil.md5("IV_SEED_PLACEHOLDER" + StatisticUploader.CHANNEL);
                    }
                    // A 200 OK reply counts as success whether or not encryption was requested.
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
