/*
 * Sends a caller-supplied JSON or XML string to the connected device through POST
 * /remote_control_str. computeResult first rejects a missing device, empty or over-long content,
 * and text that parses as neither format. It then encrypts the text with AES if the static setting
 * in Util asks for it. The payload goes into a "Content-Location:" line that forms the request
 * body. A reply containing "200 OK" yields true.
 */
package com.hpplay.link;

import android.text.TextUtils;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.Logger;
import com.hpplay.util.AesUtil;
import com.hpplay.util.Util;

import org.json.JSONObject;

/**
 * 摇控接口任务
 */
class RemoteControlStringTask extends AsyncCallbackTask {
    final LinkConnectControl connectControl;
    final String content;

    RemoteControlStringTask(LinkConnectControl linkConnectControl, ExecuteResultCallBack executeResultCallBack, int requestCode, String content) {
        super(executeResultCallBack, requestCode);
        this.connectControl = linkConnectControl;
        this.content = content;
    }

    @Override
    public Object computeResult() {
        boolean isXml = false;
        Boolean failed = Boolean.valueOf(false);
        if (this.connectControl.deviceInfo == null) {
            return failed;
        }
        String content = this.content;
        // The limit is 4096 characters of the original text, checked before any encryption; 4097
        // characters fail.
        if (content == null || TextUtils.isEmpty(content) || this.content.length() > 4096) {
            return failed;
        }
        // 内容须为 JSON 或 XML
        boolean isJson = false;
        try {
            // The JSONObject is built only as a parse check and then discarded; any exception
            // leaves isJson false.
            new JSONObject(this.content);
            isJson = true;
        } catch (Exception ignored) {
        }
        try {
            // An exception from the XML check counts as not XML, so text must pass at least one of
            // the two checks.
            isXml = Util.isXmlValid(this.content);
        } catch (Exception ignored) {
        }
        if (!isJson && !isXml) {
            return failed;
        }
        String plainContent = this.content;
        // Only when Util.isEncrypted is set is the content encrypted with the LeLink-ET key and IV.
        // Otherwise the original text is sent.
        String payload = Util.isEncrypted ? AesUtil.encrypt(Util.aesKey, this.content, Util.aesIv) : plainContent;
        StringBuffer stringBuffer = new StringBuffer();
        // The body is itself a header-style line ending in CRLF. Content-Length counts its bytes,
        // including the "Content-Location: " prefix and the CRLF.
        String body = "Content-Location: " + payload + "\r\n";
        stringBuffer.append("POST /remote_control_str HTTP/1.1\r\n");
        stringBuffer.append("User-Agent: HappyCast3,1\r\n");
        stringBuffer.append("Content-Length: " + body.getBytes().length + "\r\n");
        stringBuffer.append("DeviceType: Android\r\n");
        stringBuffer.append("Content-Type: text/parameters\r\n");
        // If reading the channel throws, the exception is printed, the header is left out, and the
        // request is still sent.
        try {
            stringBuffer.append("Mobile-Devices-Channel: " + StatisticUploader.CHANNEL + "\r\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        stringBuffer.append("LeLink-ET: 0\r\n");
        stringBuffer.append("\r\n");
        stringBuffer.append(body);
        Logger.logDebug("HpplayLinkConnectControl", stringBuffer.toString());
        String response = this.connectControl.sendRequest(stringBuffer.toString().getBytes());
        Logger.logDebug("HpplayLinkConnectControl", response);
        if (response.contains("200 OK")) {
            StatisticUploader.reportEvent("摇控接口", null);
            return true;
        }
        return failed;
    }
}
