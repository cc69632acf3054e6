package com.hpplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hpplay.link.HpplayLinkControl;

import org.junit.Test;

import java.util.Map;

import standin.tv.TvReceiver;

public class PushAndControlTest extends HpplayTestBase {

    private static Map<String, String> body(TvReceiver.Request request) {
        return TvReceiver.parameters(request.text());
    }

    private TvReceiver.Request last(String path) {
        return tv.requests(path).get(tv.requests(path).size() - 1);
    }

    @Test
    public void videoAndMusicUrlsArePushedWithBackgroundPlayThenNextAndStop() throws Exception {
        startTv("TV");
        HpplayLinkControl control = connect(new Recorder());
        control.castStartMediaPlay(resultCallback, 1, "http://media.example/a.mp4", 30, HpplayLinkControl.PUSH_VIDEO);
        assertEquals(Boolean.TRUE, result(1));
        // A video push also reports on id 9, in addition to the caller's id.
        assertEquals(Boolean.TRUE, result(9));
        assertEquals("http://media.example/a.mp4", body(last("/play")).get("content-location"));
        // The start position reaches the TV as seconds, here "30".
        assertEquals("30", body(last("/play")).get("start-position"));
        assertEquals("Yes", last("/BackgroundPlay").header("BackgroundPlay"));

        // The overload without a start position; music goes to /music_play, and the non-ASCII URL
        // must arrive unchanged.
        control.castStartMediaPlay(resultCallback, 2, "http://media.example/歌曲.mp3", HpplayLinkControl.PUSH_MUSIC);
        assertEquals(Boolean.TRUE, result(2));
        assertEquals("http://media.example/歌曲.mp3", body(last("/music_play")).get("content-location"));

        // The header text is passed as given; its Content-Location value must reach
        // /send_videoInfo.
        control.castMediaPlayIsNext(resultCallback, 3, "Content-Location: http://media.example/ep2.mp4\r\n", "ep2");
        assertEquals(Boolean.TRUE, result(3));
        assertEquals("http://media.example/ep2.mp4", body(last("/send_videoInfo")).get("content-location"));

        control.stopPlay(resultCallback, 4);
        assertEquals(Boolean.TRUE, result(4));
        // stopPlay must send exactly one /stop.
        assertEquals(1, tv.requests("/stop").size());
    }

    @Test
    public void theTvsPinIsAskedOfTheHostAndARefusalIsReported() throws Exception {
        startTv("TV").pin = "4321";
        Recorder host = new Recorder();
        HpplayLinkControl control = connect(host);
        control.castStartMediaPlay(resultCallback, 1, "http://media.example/a.mp4", 45, HpplayLinkControl.PUSH_VIDEO);
        // With a PIN set, the first answer is false and the host is asked; answering repeats the
        // push, with the same start position, reporting true under the same id.
        assertEquals(Boolean.FALSE, result(1));
        waitFor("PIN asked", () -> host.has("pin"));
        host.pinAnswer.onAuthorizationCode("4321");
        assertEquals(Boolean.TRUE, result(1));
        assertEquals("4321", last("/play").header("Authorization"));
        assertEquals("45", body(last("/play")).get("start-position"));

        // Cleared so the "pin" from the video push is not mistaken for the music push asking.
        host.calls.clear();
        control.castStartMediaPlay(resultCallback, 2, "http://media.example/歌曲.mp3", HpplayLinkControl.PUSH_MUSIC);
        assertEquals(Boolean.FALSE, result(2));
        waitFor("PIN asked for music", () -> host.has("pin"));
        host.pinAnswer.onAuthorizationCode("4321");
        assertEquals(Boolean.TRUE, result(2));
        assertEquals("4321", last("/music_play").header("Authorization"));

        tv.refuse = true;
        control.castStartMediaPlay(resultCallback, 3, "http://media.example/c.mp4", HpplayLinkControl.PUSH_VIDEO);
        assertEquals(Boolean.FALSE, result(3));
        // A refused push reaches the host with code 1.
        waitFor("refusal", () -> host.has("refuse 1"));
    }

    @Test
    public void volumePlayPauseAndSeek() throws Exception {
        startTv("TV");
        HpplayLinkControl control = connect(new Recorder());
        control.castDeviceVolume(resultCallback, 1, true);
        assertEquals(Boolean.TRUE, result(1));
        control.castDeviceVolume(resultCallback, 1, false);
        assertEquals(Boolean.TRUE, result(1));
        control.castDeviceVolume(resultCallback, 1, 35);
        assertEquals(Boolean.TRUE, result(1));
        control.castPlayControl(resultCallback, 1, false);
        assertEquals(Boolean.TRUE, result(1));
        control.castPlayControl(resultCallback, 1, true);
        assertEquals(Boolean.TRUE, result(1));
        control.castSeek(resultCallback, 1, 120);
        assertEquals(Boolean.TRUE, result(1));
        // A negative seek is sent as position 0.
        control.castSeek(resultCallback, 1, -5);
        assertEquals(Boolean.TRUE, result(1));
        StringBuilder paths = new StringBuilder();
        for (TvReceiver.Request request : tv.requests) {
            // Connection setup requests are left out so only the control calls remain, in order.
            if (!request.path.startsWith("/server-info") && !request.path.startsWith("/reverse") && !request.path.startsWith("/app_scrub")) {
                paths.append(request.path).append(' ');
            }
        }
        // Pause is rate 0 and play is rate 1; volume and seek both go to /scrub.
        assertEquals("/add_volume /sub_volume /scrub?volume=35 /rate?value=0.000000 /rate?value=1.000000 /scrub?position=120 /scrub?position=0 ",
                paths.toString());
    }

    @Test
    public void remoteControlStringsMustBeJsonOrXmlAndShortEnough() throws Exception {
        startTv("TV");
        HpplayLinkControl control = connect(new Recorder());
        control.setRemoteControl(resultCallback, 1, "{\"key\":\"上\"}");
        assertEquals(Boolean.TRUE, result(1));
        control.setRemoteControl(resultCallback, 1, "<key>down</key>");
        assertEquals(Boolean.TRUE, result(1));
        // Text that is neither JSON nor XML is refused and never sent.
        control.setRemoteControl(resultCallback, 1, "up");
        assertEquals(Boolean.FALSE, result(1));
        StringBuilder longJson = new StringBuilder("{\"k\":\"");
        // Well over 4096 characters; only the two valid strings may reach the TV.
        while (longJson.length() < 4100) {
            longJson.append('x');
        }
        control.setRemoteControl(resultCallback, 1, longJson.append("\"}").toString());
        assertEquals(Boolean.FALSE, result(1));
        assertEquals(2, tv.remoteControls.size());
        assertEquals("{\"key\":\"上\"}", tv.remoteControls.get(0));
        assertEquals("<key>down</key>", tv.remoteControls.get(1));
    }

    @Test
    public void remoteControlStringsAreEncryptedWhenTheTvAsks() throws Exception {
        startTv("TV").encryption = true;
        HpplayLinkControl control = connect(new Recorder());
        control.setRemoteControl(resultCallback, 1, "{\"key\":\"left\"}");
        assertEquals(Boolean.TRUE, result(1));
        // The body on the wire must not hold the plain text, yet the receiver must decrypt it
        // back.
        assertFalse(last("/remote_control_str").text().contains("left"));
        assertEquals("{\"key\":\"left\"}", tv.remoteControls.get(0));
        assertTrue(last("/remote_control_str").header("Mobile-Devices-Channel") != null);
    }
}
