/*
 * Turns a list of WebPushInfo entries into one JSON body and posts it as a hand-built HTTP request
 * over the LinkConnectControl connection. It runs as an AsyncCallbackTask, and computeResult's
 * Boolean goes back through the callback given with the operation code. Each entry becomes one
 * object in a "data" array. Connection-wide font size and alpha settings can override the
 * per-entry values, and color strings become ARGB integers. The request path follows danmakuType,
 * and the connection's sessionId goes into a header, so the connection should hold a device and a
 * session before the task runs.
 */
package com.hpplay.link;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.bean.WebPushInfo;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class DanmakuBatchTask extends AsyncCallbackTask {
    /**
     * Raw List whose elements are cast to WebPushInfo one by one. The cast sits outside the try
     * block, so any other element type ends computeResult with a ClassCastException.
     */
    final List infos;
    /**
     * A value of 1 selects the live send path and any other value the plain path. The same number
     * is also sent as the top-level "type" field.
     */
    final int danmakuType;
    final LinkConnectControl connection;

    DanmakuBatchTask(LinkConnectControl connection, ExecuteResultCallBack callback,
                     int operation, List infos, int danmakuType) {
        super(callback, operation);
        this.connection = connection;
        this.infos = infos;
        this.danmakuType = danmakuType;
    }

    /**
     * Returns false without sending anything when infos is null or no device is connected. An
     * empty list still sends a request whose "data" array is empty.
     */
    @Override
    public Object computeResult() {

        if (infos == null) {
            return false;
        }
        if (connection.deviceInfo == null) {
            return false;
        }
        JSONArray array = new JSONArray();
        for (int i = 0; i < infos.size(); ++i) {
            WebPushInfo pushInfo = (WebPushInfo) infos.get(i);
            String fontColor = pushInfo.getFontColor();
            String underlineColor = pushInfo.getUnderlineColor();
            String shadowColor = pushInfo.getShadowColor();
            String bordercolor = pushInfo.getBordercolor();

            JSONObject top = new JSONObject();
            // A parse or JSON failure inside this block stops filling the current entry but does
            // not drop it. The object is still appended with the keys put before the failure.
            try {
                top.put("userid", pushInfo.getUserid());
                top.put("danmakuid", pushInfo.getWebpushid());
                top.put("name", pushInfo.getName());
                top.put("content", pushInfo.getContent());
                top.put("delaytime", pushInfo.getDelaytime());
                // A positive connection.danmuFontSize replaces each entry's own text size. A value of
                // 0 or less keeps the entry's size.
                if (connection.danmuFontSize > 0) {
                    top.put("fontsize", connection.danmuFontSize);
                } else {
                    top.put("fontsize", pushInfo.getTextsize());
                }
                top.put("type", pushInfo.getType());
                top.put("padding", pushInfo.getPadding());
                // The same rule applies to alpha with connection.danmuAlpha. Key names such as
                // "aplha" and "underlincolor" are what goes on the wire.
                if (connection.danmuAlpha > 0) {
                    top.put("aplha", connection.danmuAlpha);
                } else {
                    top.put("aplha", pushInfo.getAlpha());
                }

                // Six hex digits or fewer get an "ff" prefix, so "ff0000" is parsed as ffff0000,
                // which casts to int -65536, an opaque red. Longer strings are parsed as given,
                // and a null color sends 0.
                if (fontColor == null) {
                    top.put("fontcolor", 0);
                } else if (fontColor.length() <= 6) {
                    top.put("fontcolor", (int) Long.parseLong("ff" + pushInfo.getFontColor(), 16));
                } else {
                    top.put("fontcolor", (int) Long.parseLong(pushInfo.getFontColor(), 16));
                }
                // Underline, shadow and border colors follow the same three-way rule as the font
                // color.
                if (underlineColor == null) {
                    top.put("underlincolor", 0);
                } else if (underlineColor.length() <= 6) {
                    top.put("underlincolor",
                            (int) Long.parseLong("ff" + pushInfo.getUnderlineColor(), 16));
                } else {
                    top.put("underlincolor", (int) Long.parseLong(pushInfo.getUnderlineColor(), 16));
                }
                if (shadowColor == null) {
                    top.put("shadowcolor", 0);
                } else if (shadowColor.length() <= 6) {
                    top.put("shadowcolor", (int) Long.parseLong("ff" + pushInfo.getShadowColor(), 16));
                } else {
                    top.put("shadowcolor", (int) Long.parseLong(pushInfo.getShadowColor(), 16));
                }
                if (bordercolor == null) {
                    top.put("bordercolor", 0);
                } else if (bordercolor.length() <= 6) {
                    top.put("bordercolor", (int) Long.parseLong("ff" + pushInfo.getBordercolor(), 16));
                } else {
                    top.put("bordercolor", (int) Long.parseLong(pushInfo.getBordercolor(), 16));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            array.put(top);
        }
        // Wraps the array with the task's danmakuType, producing a body like
        // {"type":1,"data":[...]}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", danmakuType);
            jsonObject.putOpt("data", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        // The request is assembled by hand: a request line, headers ending in CRLF, a blank line,
        // then the JSON body.
        StringBuffer sb = new StringBuffer();
        if (danmakuType == 1) {
            sb.append("POST /app_danmu_sendtextlive HTTP/1.1\r\n");
        } else {
            sb.append("POST /app_danmu_sendtext HTTP/1.1\r\n");
        }
        sb.append("User-Agent: HappyCast3,1\r\n");
        sb.append("X-LeLink-Session-ID: " + connection.sessionId + "\r\n");
        // Counts bytes in the platform default charset rather than characters, so non-ASCII
        // content makes the length larger than json.length().
        sb.append("Content-Length: " + json.getBytes().length + "\r\n");
        sb.append("DeviceType: Android" + "\r\n");
        sb.append("\r\n");
        sb.append(json);
        Logger.logDebug("－－－－－sendBeantoJSon－－－－", sb.toString());
        Boolean result = false;
        // sendRequest returns the reply as text. Success is judged only by a "200 OK" substring,
        // and only then is a statistics event reported.
        String msg = connection.sendRequest(sb.toString().getBytes());
        Logger.logDebug("－－－－－－sendBeantoJSon－－－－", msg);
        if (msg.contains("200 OK")) {
            result = true;
            StatisticUploader.reportEvent("\u5f39\u5e55\u81ea\u53d1\u9001\u6570\u7ec4\u6570\u636e", null);
        }
        return result;
    }
}
