package com.hpplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;

import com.hpplay.link.HpplayLinkControl;
import com.hpplay.mirr.mirr.ScreenCastService;
import com.hpplay.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Screen mirroring: the capture permission, the mirror service, video to /mirror and the audio
 * session with its keep-alives.
 */
public class MirrorTest extends HpplayTestBase {

    /** The system's side of a granted screen capture. */
    static class GrantedProjection extends IMediaProjection.Stub {
        /**
         * Every call is a no-op or a fixed answer: valid, audio and video allowed, secure video
         * not, flags passed through unchanged.
         */
        @Override public void start(IMediaProjectionCallback callback) { }
        @Override public void stop() { }
        @Override public boolean canProjectAudio() { return true; }
        @Override public boolean canProjectVideo() { return true; }
        @Override public boolean canProjectSecureVideo() { return false; }
        @Override public int applyVirtualDisplayFlags(int flags) { return flags; }
        @Override public void registerCallback(IMediaProjectionCallback callback) { }
        @Override public void unregisterCallback(IMediaProjectionCallback callback) { }
        @Override public ActivityOptions.LaunchCookie getLaunchCookie() { return null; }
        @Override public int getTaskId() { return -1; }
        @Override public void setLaunchCookie(ActivityOptions.LaunchCookie cookie) { }
        @Override public void setTaskId(int taskId) { }
        @Override public boolean isValid() { return true; }
        @Override public void notifyVirtualDisplayCreated(int displayId) { }
    }

    private Activity host;
    private ServiceController<ScreenCastService> service;

    /** Asks for the mirror; the capture request must reach the host activity. */
    private HpplayLinkControl askForMirror(Recorder recorder) throws Exception {
        HpplayLinkControl control = connect(recorder);
        host = host();
        // Util.width and Util.height are static and set before castStartMirror; the /mirror
        // request must then report 320 as Width.
        Util.width = 320;
        Util.height = 240;
        control.castStartMirror(host, recorder);
        ShadowActivity.IntentForResult capture = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(capture);
        // Request code 1 is what the tests later hand back to castStartMirrorResult.
        assertEquals(1, capture.requestCode);
        assertTrue(recorder.has("mirrorStarting"));
        // the system starts the mirror service that the library asked for
        Intent started;
        // Services started before it are skipped; the loop expects a ScreenCastService start to be
        // queued.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!ScreenCastService.class.getName().equals(started.getComponent().getClassName()));
        // Robolectric does not run a started service by itself, so it is built and given a start
        // command here; each test destroys it at its end.
        service = Robolectric.buildService(ScreenCastService.class, started).create().startCommand(0, 1);
        return control;
    }

    private static Intent granted() {
        // The projection binder goes in the extra that a granted capture result carries.
        return new Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new GrantedProjection().asBinder());
    }

    @Test
    public void mirroringSendsToTheTvWithItsSoundAndStops() throws Exception {
        startTv("TV");
        Recorder recorder = new Recorder();
        HpplayLinkControl control = askForMirror(recorder);
        control.castStartMirrorResult(1, Activity.RESULT_OK, granted());
        waitFor("mirror connected", () -> recorder.has("mirrorConnected"));
        assertTrue(control.getMirrorState());
        assertTrue(tv.mirror().connected);
        assertEquals("320", tv.requests("/mirror").get(0).header("Width"));
        // More than ten packets shows sound is flowing, not just set up.
        waitFor("audio packets", () -> tv.audio().packets.get() > 10);
        // ANNOUNCE must come first; the other methods are checked in any order.
        assertEquals("ANNOUNCE", tv.audio().methods.get(0));
        assertTrue(tv.audio().methods.toString(), tv.audio().methods.containsAll(java.util.Arrays.asList("SETUP", "RECORD", "GET_PARAMETER", "SET_PARAMETER")));

        control.castStopMirror();
        waitFor("mirror stopped", () -> recorder.has("mirrorDisconnected") && !tv.mirror().connected);
        assertFalse(control.getMirrorState());
        // TEARDOWN may come after mirrorDisconnected, so it has its own wait.
        waitFor("audio torn down", () -> tv.audio().methods.contains("TEARDOWN"));
        service.destroy();
    }

    @Test
    public void theTvEndingTheSoundSessionStopsTheRecording() throws Exception {
        startTv("TV");
        Recorder recorder = new Recorder();
        HpplayLinkControl control = askForMirror(recorder);
        control.castStartMirrorResult(1, Activity.RESULT_OK, granted());
        waitFor("audio packets", () -> tv.audio().packets.get() > 10);
        tv.audio().endSession();
        // the phone finds the session over at its next keep-alive, five seconds on at most
        long noticed = System.currentTimeMillis() + 6000;
        waitFor("the next keep-alive", () -> System.currentTimeMillis() > noticed);
        // After that keep-alive the packet count must stay the same for a full second.
        int sent = tv.audio().packets.get();
        long quiet = System.currentTimeMillis() + 1000;
        waitFor("a quiet second", () -> System.currentTimeMillis() > quiet);
        assertEquals("no sound after the session", sent, tv.audio().packets.get());
        control.castStopMirror();
        service.destroy();
    }

    @Test
    public void aRefusedCapturePermissionFailsTheMirror() throws Exception {
        startTv("TV");
        Recorder recorder = new Recorder();
        HpplayLinkControl control = askForMirror(recorder);
        // A cancelled capture must fail without ever contacting /mirror.
        control.castStartMirrorResult(1, Activity.RESULT_CANCELED, null);
        waitFor("failure", () -> recorder.has("mirrorFailed"));
        assertFalse(control.getMirrorState());
        assertTrue(tv.requests("/mirror").isEmpty());
        service.destroy();
    }

    @Test
    public void aBusyTvRefusesTheMirror() throws Exception {
        startTv("TV").busy = true;
        Recorder recorder = new Recorder();
        HpplayLinkControl control = askForMirror(recorder);
        control.castStartMirrorResult(1, Activity.RESULT_OK, granted());
        waitFor("refused", () -> recorder.has("mirrorFailed"));
        assertFalse(recorder.has("mirrorConnected"));
        // Exactly one /mirror request: the refusal is not retried.
        assertEquals(1, tv.requests("/mirror").size());
        // The mirror state clears only after the failure callback, hence the wait.
        waitFor("mirror closed", () -> !control.getMirrorState());
        service.destroy();
    }
}
