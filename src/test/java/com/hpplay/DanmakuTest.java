package com.hpplay;

import static org.junit.Assert.assertEquals;

import com.hpplay.bean.WebPushInfo;
import com.hpplay.link.HpplayLinkControl;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;

import standin.tv.TvReceiver;

public class DanmakuTest extends HpplayTestBase {

    private static WebPushInfo comment(String content) {
        WebPushInfo info = new WebPushInfo();
        info.setUserid("u1");
        info.setWebpushid("d-" + content.length());
        info.setName("小明");
        info.setContent(content);
        info.setDelaytime(2);
        info.setTextsize(18);
        info.setType(1);
        info.setAlpha(200);
        info.setFontColor("ff0000");
        info.setUnderlineColor("80ffffff");
        info.setShadowColor("000000");
        info.setBordercolor("00ff00");
        return info;
    }

    private JSONObject lastSent() throws Exception {
        TvReceiver.Request request = tv.requests.get(tv.requests.size() - 1);
        return new JSONObject(request.text());
    }

    private String lastPath() {
        return tv.requests.get(tv.requests.size() - 1).path;
    }

    @Test
    public void theFourSendFormsCarryTheCommentsToTheTv() throws Exception {
        startTv("TV");
        HpplayLinkControl control = connect(new Recorder());
        control.sendOtherBeantoJSon(resultCallback, 1, Arrays.asList(comment("第一条"), comment("第二条弹幕")), 1);
        assertEquals(Boolean.TRUE, result(1));
        assertEquals("/app_danmu_sendtextlive", lastPath());
        assertEquals(2, lastSent().getJSONArray("data").length());
        assertEquals("第二条弹幕", lastSent().getJSONArray("data").getJSONObject(1).getString("content"));

        control.sendOtherSingleBeantoJSon(resultCallback, 1, comment("单条"), 0);
        assertEquals(Boolean.TRUE, result(1));
        assertEquals("/app_danmu_sendtext", lastPath());
        JSONObject item = lastSent().getJSONArray("data").getJSONObject(0);
        assertEquals("单条", item.getString("content"));
        assertEquals(0xffff0000, item.getInt("fontcolor"));
        assertEquals(200, item.getInt("aplha"));

        for (int form = 0; form < 2; form++) {
            if (form == 0) {
                control.sendUserBeantoJSon(resultCallback, 1, Arrays.asList(comment("自己的")), 0);
            } else {
                control.sendUserSingleBeantoJSon(resultCallback, 1, comment("自己的"), 0);
            }
            assertEquals(Boolean.TRUE, result(1));
            item = lastSent().getJSONArray("data").getJSONObject(0);
            assertEquals("自己的", item.getString("content"));
            assertEquals("six hex digits are opaque", 0xffff0000, item.getInt("fontcolor"));
            assertEquals(0x80ffffff, item.getInt("underlincolor"));
            assertEquals(0xff00ff00, item.getInt("bordercolor"));
        }
    }

    @Test
    public void settingsReachTheTvAndAlphaAndSizeOverrideWhatIsSent() throws Exception {
        startTv("TV");
        HpplayLinkControl control = connect(new Recorder());
        control.setWebPushVisibility(resultCallback, 1, false);
        assertEquals(Boolean.TRUE, result(1));
        assertEquals("/app_danmu_hide", lastPath());
        control.setWebPushPlay(resultCallback, 1, false);
        assertEquals(Boolean.TRUE, result(1));
        assertEquals("/app_danmu_pause", lastPath());
        control.setWebPushIsBottom(resultCallback, 1, true);
        assertEquals(Boolean.TRUE, result(1));
        assertEquals("true", lastSent().getString("isbottom"));
        control.setWebPushMaxLine(resultCallback, 1, 3);
        assertEquals(Boolean.TRUE, result(1));
        assertEquals("3", lastSent().getString("maxlines"));
        control.setWebPushSpeed(resultCallback, 1, 1.5f);
        assertEquals(Boolean.TRUE, result(1));
        assertEquals("1.5", lastSent().getString("speed"));
        control.setWebPushOverlap(resultCallback, 1, true);
        assertEquals(Boolean.TRUE, result(1));
        assertEquals("/app_danmu_overtext", lastPath());

        int before = tv.requests.size();
        control.setWebPushAlpha(resultCallback, 1, 300);
        assertEquals(Boolean.TRUE, result(1));
        control.setWebPushSize(resultCallback, 1, 0);
        assertEquals(Boolean.FALSE, result(1));
        control.setWebPushSize(resultCallback, 1, 28);
        assertEquals(Boolean.TRUE, result(1));
        assertEquals("alpha and size stay on the phone", before, tv.requests.size());

        control.sendOtherSingleBeantoJSon(resultCallback, 1, comment("放大"), 0);
        assertEquals(Boolean.TRUE, result(1));
        JSONObject item = lastSent().getJSONArray("data").getJSONObject(0);
        assertEquals("alpha is kept within 255", 255, item.getInt("aplha"));
        assertEquals(28, item.getInt("fontsize"));
        control.sendUserSingleBeantoJSon(resultCallback, 1, comment("放大"), 0);
        assertEquals(Boolean.TRUE, result(1));
        item = lastSent().getJSONArray("data").getJSONObject(0);
        assertEquals(255, item.getInt("aplha"));
        assertEquals(28, item.getInt("fontsize"));
    }
}
