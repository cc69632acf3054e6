/*
 * Sends one WebPushInfo entry as a one-element "data" array, using the same JSON layout, request
 * path choice and headers as the batch task. computeResult runs as an AsyncCallbackTask and
 * returns true only when the device's reply contains "200 OK". Font size and alpha come from the
 * connection when those settings are positive, and color strings are turned into ARGB integers
 * before sending.
 */
package com.hpplay.link;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.bean.WebPushInfo;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

class DanmakuSingleTask extends AsyncCallbackTask {
    final WebPushInfo info;
    /**
     * 1 selects the live send path and any other value the plain path. The value is also written
     * as the body's "type".
     */
    final int danmakuType;

    DanmakuSingleTask(LinkConnectControl connectControl, ExecuteResultCallBack callBack,
                      int operation, WebPushInfo info, int danmakuType) {
        super(callBack, operation);
        this.connection = connectControl;
        this.info = info;
        this.danmakuType = danmakuType;
    }

    final LinkConnectControl connection;

    /**
     * Returns false with no request when info is null or the connection has no device.
     */
    @Override
    public Object computeResult() {

        if (info == null) {
            return false;
        }
        if (connection.deviceInfo == null) {
            return false;
        }
        JSONArray array = new JSONArray();
        String fontColor = info.getFontColor();
        String underlineColor = info.getUnderlineColor();
        String shadowColor = info.getShadowColor();
        String bordercolor = info.getBordercolor();

        JSONObject top = new JSONObject();
        // If a color string fails to parse, the exception is caught here. The entry is still sent
        // with only the keys put before that point.
        try {
            top.put("userid", info.getUserid());
            top.put("danmakuid", info.getWebpushid());
            top.put("name", info.getName());
            top.put("content", info.getContent());
            top.put("delaytime", info.getDelaytime());
            // A positive connection.danmuFontSize overrides the entry's text size, and a positive
            // danmuAlpha overrides its alpha.
            if (connection.danmuFontSize > 0) {
                top.put("fontsize", connection.danmuFontSize);
            } else {
                top.put("fontsize", info.getTextsize());
            }
            top.put("type", info.getType());
            top.put("padding", info.getPadding());
            if (connection.danmuAlpha > 0) {
                top.put("aplha", connection.danmuAlpha);
            } else {
                top.put("aplha", info.getAlpha());
            }
            // Strings of up to six hex digits are prefixed with "ff" before parsing, so "00ff00"
            // becomes ff00ff00, which casts to int -16711936. A null color sends 0, and longer
            // strings are parsed as they are.
            if (fontColor == null) {
                top.put("fontcolor", 0);
            } else if (fontColor.length() <= 6) {
                top.put("fontcolor", (int) Long.parseLong("ff" + info.getFontColor(), 16));
            } else {
                top.put("fontcolor", (int) Long.parseLong(info.getFontColor(), 16));
            }
            if (underlineColor == null) {
                top.put("underlincolor", 0);
            } else if (underlineColor.length() <= 6) {
                top.put("underlincolor", (int) Long.parseLong("ff" + info.getUnderlineColor(), 16));
            } else {
                top.put("underlincolor", (int) Long.parseLong(info.getUnderlineColor(), 16));
            }
            if (shadowColor == null) {
                top.put("shadowcolor", 0);
            } else if (shadowColor.length() <= 6) {
                top.put("shadowcolor", (int) Long.parseLong("ff" + info.getShadowColor(), 16));
            } else {
                top.put("shadowcolor", (int) Long.parseLong(info.getShadowColor(), 16));
            }
            if (bordercolor == null) {
                top.put("bordercolor", 0);
            } else if (bordercolor.length() <= 6) {
                top.put("bordercolor", (int) Long.parseLong("ff" + info.getBordercolor(), 16));
            } else {
                top.put("bordercolor", (int) Long.parseLong(info.getBordercolor(), 16));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Even a single entry goes inside an array, so the receiver gets the same shape as a batch
        // send.
        array.put(top);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", danmakuType);
            jsonObject.putOpt("data", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        StringBuffer sb = new StringBuffer();
        if (danmakuType == 1) {
            sb.append("POST /app_danmu_sendtextlive HTTP/1.1\r\n");
        } else {
            sb.append("POST /app_danmu_sendtext HTTP/1.1\r\n");
        }
        sb.append("User-Agent: HappyCast3,1\r\n");
        sb.append("X-LeLink-Session-ID: " + connection.sessionId + "\r\n");
        // Length is the byte count in the default charset, matching the bytes written by
        // sendRequest below.
        sb.append("Content-Length: " + json.getBytes().length + "\r\n");
        sb.append("DeviceType: Android" + "\r\n");
        sb.append("\r\n");
        sb.append(json);
        Logger.logDebug("－－－－－sendBeantoJSon－－－－", sb.toString());
        Boolean result = false;
        // The reply text is checked only for "200 OK". A statistics event is reported just on that
        // success.
        String msg = connection.sendRequest(sb.toString().getBytes());
        Logger.logDebug("－－－－－－sendBeantoJSon－－－－", msg);
        if (msg.contains("200 OK")) {
            result = true;
            StatisticUploader.reportEvent("\u5f39\u5e55\u81ea\u53d1\u9001\u5355\u7ec4\u6570\u636e", null);
        }
        return result;
    }
}
