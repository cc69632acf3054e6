/*
 * Builds a one-element JSON array from a single WebPushInfo and posts it to the connected device,
 * with the same request layout as DanmakuListSendTask. Field values come from the danmaku. The
 * shared LinkConnectControl supplies deviceInfo, sessionId and the font size and alpha overrides.
 * The raw HTTP/1.1 text is passed to sendRequest. Only a reply containing "200 OK" returns true
 * and records a statistics event.
 */
package com.hpplay.link;

import com.hpplay.bean.WebPushInfo;
import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单条弹幕发送任务
 */
class DanmakuSendTask extends AsyncCallbackTask {
    final LinkConnectControl connectControl;
    /**
     * The single entry to send; null fails the task before any request is built.
     */
    final WebPushInfo danmaku;
    /**
     * Used both as the body's "type" field and to choose the endpoint: 1 selects
     * /app_danmu_sendtextlive, and anything else selects /app_danmu_sendtext.
     */
    final int type;

    DanmakuSendTask(LinkConnectControl linkConnectControl, ExecuteResultCallBack executeResultCallBack, int requestCode, WebPushInfo webPushInfo, int type) {
        super(executeResultCallBack, requestCode);
        this.connectControl = linkConnectControl;
        this.danmaku = webPushInfo;
        this.type = type;
    }

    @Override
    public Object computeResult() {
        Boolean failed = Boolean.valueOf(false);
        if (this.danmaku == null) {
            return failed;
        }
        if (this.connectControl.deviceInfo == null) {
            return failed;
        }
        // The body always carries a "data" array, so this one entry is wrapped in an array of
        // length one.
        JSONArray array = new JSONArray();
        // The color strings are read once for the null and length checks; the parse calls below
        // fetch them again from the getters.
        String fontColor = this.danmaku.getFontColor();
        String underlineColor = this.danmaku.getUnderlineColor();
        String shadowColor = this.danmaku.getShadowColor();
        String bordercolor = this.danmaku.getBordercolor();
        JSONObject item = new JSONObject();
        // An exception from any put or hex parse stops filling the item, but the item is still
        // appended with the fields set so far.
        try {
            item.put("userid", this.danmaku.getUserid());
            item.put("danmakuid", this.danmaku.getWebpushid());
            item.put("name", this.danmaku.getName());
            item.put("content", this.danmaku.getContent());
            item.put("delaytime", this.danmaku.getDelaytime());
            // A positive font size override on the connection (danmuFontSize) replaces the item's
            // text size. Otherwise the item's own value is used.
            if (this.connectControl.danmuFontSize > 0) {
                item.put("fontsize", this.connectControl.danmuFontSize);
            } else {
                item.put("fontsize", this.danmaku.getTextsize());
            }
            item.put("type", this.danmaku.getType());
            item.put("padding", this.danmaku.getPadding());
            // A positive alpha override on the connection (danmuAlpha) wins over the item's. The
            // key "aplha" is sent as spelled.
            if (this.connectControl.danmuAlpha > 0) {
                item.put("aplha", this.connectControl.danmuAlpha);
            } else {
                item.put("aplha", this.danmaku.getAlpha());
            }
            // 六位颜色值补全为不透明的 ARGB
            if (fontColor == null) {
                item.put("fontcolor", 0);
            } else if (fontColor.length() <= 6) {
                // For "00ff00" the text "ff00ff00" parses to 4278255360, and the int cast turns
                // this into -16711936.
                item.put("fontcolor", (int) Long.parseLong("ff" + this.danmaku.getFontColor(), 16));
            } else {
                // Seven or more digits are parsed as given, so the alpha byte comes from the data,
                // e.g. "80ffffff".
                item.put("fontcolor", (int) Long.parseLong(this.danmaku.getFontColor(), 16));
            }
            // The underline, shadow and border colors repeat the font color rule: null sends 0,
            // and six digits or fewer get an "ff" prefix.
            if (underlineColor == null) {
                item.put("underlincolor", 0);
            } else if (underlineColor.length() <= 6) {
                item.put("underlincolor", (int) Long.parseLong("ff" + this.danmaku.getUnderlineColor(), 16));
            } else {
                item.put("underlincolor", (int) Long.parseLong(this.danmaku.getUnderlineColor(), 16));
            }
            if (shadowColor == null) {
                item.put("shadowcolor", 0);
            } else if (shadowColor.length() <= 6) {
                item.put("shadowcolor", (int) Long.parseLong("ff" + this.danmaku.getShadowColor(), 16));
            } else {
                item.put("shadowcolor", (int) Long.parseLong(this.danmaku.getShadowColor(), 16));
            }
            if (bordercolor == null) {
                item.put("bordercolor", 0);
            } else if (bordercolor.length() <= 6) {
                item.put("bordercolor", (int) Long.parseLong("ff" + this.danmaku.getBordercolor(), 16));
            } else {
                item.put("bordercolor", (int) Long.parseLong(this.danmaku.getBordercolor(), 16));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        array.put(item);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", this.type);
            jsonObject.putOpt("data", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String body = jsonObject.toString();
        // The blank CRLF line written after the headers ends them, so the receiver reads the JSON
        // that follows as the body sized by Content-Length.
        StringBuffer stringBuffer = new StringBuffer();
        if (this.type == 1) {
            stringBuffer.append("POST /app_danmu_sendtextlive HTTP/1.1\r\n");
        } else {
            stringBuffer.append("POST /app_danmu_sendtext HTTP/1.1\r\n");
        }
        stringBuffer.append("User-Agent: HappyCast3,1\r\n");
        // The session id is read from the shared connection at send time.
        stringBuffer.append("X-LeLink-Session-ID: " + this.connectControl.sessionId + "\r\n");
        // The length is counted in bytes of the JSON body, as it is sent.
        stringBuffer.append("Content-Length: " + body.getBytes().length + "\r\n");
        stringBuffer.append("DeviceType: Android\r\n");
        stringBuffer.append("\r\n");
        stringBuffer.append(body);
        Logger.logDebug("－－－－－sendBeantoJSon－－－－", stringBuffer.toString());
        String response = this.connectControl.sendRequest(stringBuffer.toString().getBytes());
        Logger.logDebug("－－－－－－sendBeantoJSon－－－－", response);
        if (response.contains("200 OK")) {
            // A success is recorded under a single-entry event label, separate from the list
            // task's label.
            StatisticUploader.reportEvent("弹幕发送单组数据", null);
            return true;
        }
        return failed;
    }
}
