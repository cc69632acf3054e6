package com.hpplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.hpplay.link.HpplayLinkControl;

import org.junit.Test;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;

import standin.api.ApiServer;
import standin.tv.TvReceiver;

public class PhotoTest extends HpplayTestBase {

    @Test
    public void aPhotoIsShownStoppedAndTheClientQuitOnThePhotoPort() throws Exception {
        // The photo is served by a local ApiServer and read here first, so its bytes can be
        // compared with what reaches the TV.
        ApiServer.start(ApiServer.DEFAULT_PORT);
        String url = "http://127.0.0.1:" + ApiServer.DEFAULT_PORT + "/uploads/photo_1.png";
        byte[] png;
        try (InputStream in = new URL(url).openStream()) {
            png = in.readAllBytes();
        }
        startTv("TV");
        HpplayLinkControl control = connect(new Recorder());

        control.startPhotoPlay(resultCallback, 1, url);
        assertEquals(Boolean.TRUE, result(1));
        waitFor("the photo at the TV", () -> !tv.requests("/photo").isEmpty());
        TvReceiver.Request photo = tv.requests("/photo").get(0);
        // Photos go to the airplay port from getHpplayPort, not the link port.
        assertEquals("airplay", photo.port);
        assertEquals("PUT", photo.method);
        assertArrayEquals(png, photo.body);
        assertNotNull(photo.header("X-LeLink-AssetKey"));

        // Earlier traffic may already include /stop, so only stops after this count are checked.
        int stops = tv.requests("/stop").size();
        control.stopPhotoPlay(resultCallback, 2);
        assertEquals(Boolean.TRUE, result(2));
        waitFor("stop on the photo port", () -> tv.requests("/stop").size() > stops);
        assertEquals("airplay", tv.requests("/stop").get(tv.requests("/stop").size() - 1).port);

        control.quitPhotoPlay(resultCallback, 3);
        assertEquals(Boolean.TRUE, result(3));
    }

    @Test
    public void aPhotoThatNoTvTakesOrThatASlowTvLeavesUnansweredFails() throws Exception {
        ApiServer.start(ApiServer.DEFAULT_PORT);
        String url = "http://127.0.0.1:" + ApiServer.DEFAULT_PORT + "/uploads/photo_1.png";
        startTv("TV");
        HpplayLinkControl control = connect(new Recorder());
        int photoPort = control.getCastDeviceInfo().getHpplayPort();
        int closedPort;
        // Binding port 0 and closing at once leaves a port with nothing listening on it.
        try (ServerSocket nobody = new ServerSocket(0)) {
            closedPort = nobody.getLocalPort();
        }
        control.getCastDeviceInfo().setHpplayPort(closedPort);
        control.startPhotoPlay(resultCallback, 1, url);
        assertEquals(Boolean.FALSE, result(1));
        control.quitPhotoPlay(resultCallback, 2);
        // Only waited for; its value is not checked.
        result(2);

        control.getCastDeviceInfo().setHpplayPort(photoPort);
        // A TV that answers the photo 500 ms late must count as a failure.
        tv.airplayDelay = 500;
        control.startPhotoPlay(resultCallback, 3, url);
        assertEquals(Boolean.FALSE, result(3));
    }
}
