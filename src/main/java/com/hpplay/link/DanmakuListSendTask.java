/*
 * Turns a list of danmaku entries into one JSON body and posts it to the connected device over the
 * link connection. The task reads several values from the shared LinkConnectControl while it
 * builds the request: deviceInfo, sessionId, and the danmuFontSize and danmuAlpha overrides.
 * computeResult maps each WebPushInfo to a JSON object and wraps the array together with the type.
 * It then writes a raw HTTP/1.1 request as text and passes its bytes to sendRequest. A reply
 * containing "200 OK" counts as success and records a statistics event; any other outcome returns
 * Boolean false.
 */
package com.hpplay.link;

import com.hpplay.bean.WebPushInfo;
import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.Logger;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 批量发送弹幕信息任务
 */
class DanmakuListSendTask extends AsyncCallbackTask {
    /**
     * Shared connection state; this task only reads it, in computeResult, and never changes it.
     */
    final LinkConnectControl connectControl;
    /**
     * Raw List whose elements are cast to WebPushInfo one by one; a null list makes the task fail
     * before anything is built.
     */
    final List danmakuList;
    /**
     * Sent as the top-level "type" field and also picks the endpoint: 1 selects the live path, and
     * any other value selects the plain one.
     */
    final int type;

    DanmakuListSendTask(LinkConnectControl linkConnectControl, ExecuteResultCallBack executeResultCallBack, int requestCode, List list, int type) {
        super(executeResultCallBack, requestCode);
        this.connectControl = linkConnectControl;
        this.danmakuList = list;
        this.type = type;
    }

    @Override
    public Object computeResult() {
        // One failure value shared by every early return and by the final non-OK reply.
        Boolean failed = Boolean.valueOf(false);
        if (this.danmakuList == null) {
            return failed;
        }
        // Without deviceInfo there is no device to address, so the task returns before building
        // any JSON.
        if (this.connectControl.deviceInfo == null) {
            return failed;
        }
        JSONArray array = new JSONArray();
        Iterator iterator = this.danmakuList.iterator();
        while (iterator.hasNext()) {
            // An element that is not a WebPushInfo makes this cast throw ClassCastException, which
            // is not caught inside the loop.
            WebPushInfo webPushInfo = (WebPushInfo) iterator.next();
            String fontColor = webPushInfo.getFontColor();
            String underlineColor = webPushInfo.getUnderlineColor();
            String shadowColor = webPushInfo.getShadowColor();
            String bordercolor = webPushInfo.getBordercolor();
            JSONObject item = new JSONObject();
            // If any put or color parse throws, the rest of this item's fields are skipped, but
            // the partly filled item is still added to the array below.
            try {
                item.put("userid", webPushInfo.getUserid());
                item.put("danmakuid", webPushInfo.getWebpushid());
                item.put("name", webPushInfo.getName());
                item.put("content", webPushInfo.getContent());
                item.put("delaytime", webPushInfo.getDelaytime());
                // A positive font size override on the connection (danmuFontSize) overrides each
                // item's own size. Zero or a negative value keeps the item's size.
                if (this.connectControl.danmuFontSize > 0) {
                    item.put("fontsize", this.connectControl.danmuFontSize);
                } else {
                    item.put("fontsize", webPushInfo.getTextsize());
                }
                item.put("type", webPushInfo.getType());
                item.put("padding", webPushInfo.getPadding());
                // A positive connection-wide alpha override replaces the item's own alpha, by the
                // same rule as the font size.
                if (this.connectControl.danmuAlpha > 0) {
                    item.put("aplha", this.connectControl.danmuAlpha);
                } else {
                    item.put("aplha", webPushInfo.getAlpha());
                }
                // 六位颜色值补全为不透明的 ARGB
                if (fontColor == null) {
                    item.put("fontcolor", 0);
                } else if (fontColor.length() <= 6) {
                    // For "ff0000" the text "ffff0000" parses to 4294901760, and the int cast
                    // keeps the low 32 bits, giving -65536.
                    item.put("fontcolor", (int) Long.parseLong("ff" + webPushInfo.getFontColor(), 16));
                } else {
                    // Strings longer than six digits are taken as full ARGB, e.g. "80ff0000". A
                    // non-hex character throws NumberFormatException, which ends this item's
                    // fields.
                    item.put("fontcolor", (int) Long.parseLong(webPushInfo.getFontColor(), 16));
                }
                // The underline, shadow and border colors follow the same rule as the font color:
                // null sends 0, and six digits or fewer get an "ff" prefix.
                if (underlineColor == null) {
                    item.put("underlincolor", 0);
                } else if (underlineColor.length() <= 6) {
                    item.put("underlincolor", (int) Long.parseLong("ff" + webPushInfo.getUnderlineColor(), 16));
                } else {
                    item.put("underlincolor", (int) Long.parseLong(webPushInfo.getUnderlineColor(), 16));
                }
                if (shadowColor == null) {
                    item.put("shadowcolor", 0);
                } else if (shadowColor.length() <= 6) {
                    item.put("shadowcolor", (int) Long.parseLong("ff" + webPushInfo.getShadowColor(), 16));
                } else {
                    item.put("shadowcolor", (int) Long.parseLong(webPushInfo.getShadowColor(), 16));
                }
                if (bordercolor == null) {
                    item.put("bordercolor", 0);
                } else if (bordercolor.length() <= 6) {
                    item.put("bordercolor", (int) Long.parseLong("ff" + webPushInfo.getBordercolor(), 16));
                } else {
                    item.put("bordercolor", (int) Long.parseLong(webPushInfo.getBordercolor(), 16));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            array.put(item);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", this.type);
            // The "data" array holds one object per list element, in iteration order; an empty
            // list sends an empty array.
            jsonObject.putOpt("data", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String body = jsonObject.toString();
        // The request is built as raw HTTP text: request line, headers, a blank CRLF line, then
        // the JSON body.
        StringBuffer stringBuffer = new StringBuffer();
        if (this.type == 1) {
            stringBuffer.append("POST /app_danmu_sendtextlive HTTP/1.1\r\n");
        } else {
            stringBuffer.append("POST /app_danmu_sendtext HTTP/1.1\r\n");
        }
        stringBuffer.append("User-Agent: HappyCast3,1\r\n");
        stringBuffer.append("X-LeLink-Session-ID: " + this.connectControl.sessionId + "\r\n");
        // The length is counted in bytes of the JSON text, as it is sent.
        stringBuffer.append("Content-Length: " + body.getBytes().length + "\r\n");
        stringBuffer.append("DeviceType: Android\r\n");
        stringBuffer.append("\r\n");
        stringBuffer.append(body);
        Logger.logDebug("－－－－－sendBeantoJSon－－－－", stringBuffer.toString());
        // sendRequest takes the whole request as bytes and returns the reply as text, which is
        // only searched for the status phrase.
        String response = this.connectControl.sendRequest(stringBuffer.toString().getBytes());
        Logger.logDebug("－－－－－－sendBeantoJSon－－－－", response);
        if (response.contains("200 OK")) {
            StatisticUploader.reportEvent("弹幕发送数组数据", null);
            // Autoboxed to Boolean.TRUE, so both outcomes are Boolean values.
            return true;
        }
        return failed;
    }
}
