package com.hpplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.callback.CastDeviceServiceCallback;
import com.hpplay.link.HpplayLinkControl;
import com.hpplay.util.CastManager;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.tv.TvReceiver;

/**
 * Discovery, the connect handshake, the event channel and busy handling, all against a TvReceiver
 * on the loopback address.
 */
public class LinkTest extends HpplayTestBase {

    @Test
    public void discoveryListsTheReceiverAndStops() throws Exception {
        startTv("卧室电视").advertise();
        HpplayLinkControl control = behindKeyCheck(HpplayLinkControl.getInstance());
        // Callbacks arrive on library threads, so found devices go into a concurrent list.
        List<List<CastDeviceInfo>> found = new CopyOnWriteArrayList<>();
        control.castServiceDiscovery(context, new CastDeviceServiceCallback() {
            @Override
            public void onCastDeviceServiceAvailable(List<CastDeviceInfo> devices) {
                found.add(devices);
            }

            @Override
            public void onNoneCastDeviceService() {
            }
        });
        waitFor("the receiver", () -> !found.isEmpty());
        CastDeviceInfo device = found.get(0).get(0);
        assertEquals("卧室电视", device.getHpplayLinkName());
        assertEquals("127.0.0.1", device.getDeviceIp());
        assertEquals(tv.airplayPort(), device.getHpplayPort());
        assertEquals(255, device.getFeatures());
        assertEquals(1, control.getBrowseDeviceList().size());
        // Three seconds of wall time give repeated resolves of the same service a chance to
        // arrive; none of them may cause a second callback.
        long quiet = System.currentTimeMillis() + 3000;
        waitFor("re-resolves of the unchanged TV", () -> System.currentTimeMillis() > quiet);
        assertEquals("an unchanged TV is reported once", 1, found.size());

        // Stopping must clear isBrowsing, or the next castServiceDiscovery would not start a new
        // search.
        control.castServiceStopDiscovery();
        assertFalse(CastManager.isBrowsing);
        List<List<CastDeviceInfo>> again = new CopyOnWriteArrayList<>();
        control.castServiceDiscovery(context, new CastDeviceServiceCallback() {
            @Override
            public void onCastDeviceServiceAvailable(List<CastDeviceInfo> devices) {
                again.add(devices);
            }

            @Override
            public void onNoneCastDeviceService() {
            }
        });
        // castServiceDiscovery sets isBrowsing before returning, so this holds without waiting.
        assertTrue("a stopped search starts again", CastManager.isBrowsing);
        // A TV already found by the first search must still be reported to the new callback.
        waitFor("the receiver, told to the new search", () -> !again.isEmpty());
        assertEquals("卧室电视", again.get(0).get(0).getHpplayLinkName());
    }

    @Test
    public void connectHandshakesOpensEventsAndDisconnects() throws Exception {
        startTv("TV");
        Recorder host = new Recorder();
        HpplayLinkControl control = connect(host);
        TvReceiver.Request handshake = tv.requests("/server-info").get(0);
        assertEquals("GET", handshake.method);
        assertEquals("Android", handshake.header("DeviceType"));
        // Exactly one reverse request: the event channel is opened once per connection.
        assertEquals(1, tv.requests("/reverse").size());
        // app_scrub must carry the session id of the reverse channel, so both belong to one
        // session.
        assertEquals(tv.requests("/reverse").get(0).header("X-LeLink-Session-ID"), tv.requests("/app_scrub").get(0).header("X-LeLink-Session-ID"));
        assertTrue(control.isConnect());
        assertEquals("TV", control.getCastDeviceInfo().getHpplayLinkName());

        control.castDisconnectDevice();
        assertFalse(control.isConnect());
        // The event connection closes after castDisconnectDevice returns, hence the wait.
        waitFor("event connection closed", () -> !tv.hasEventConnection());
    }

    @Test
    public void eventsFromTheTvReachTheHost() throws Exception {
        startTv("TV");
        Recorder host = new Recorder();
        HpplayLinkControl control = connect(host);
        // Registered after connecting; events pushed from then on must still reach them.
        control.castDeviceCallback(host);
        control.setTransportCallBack(host);

        tv.pushMediaState("playing", 300, 12, false, false);
        waitFor("media state", () -> host.has("state playing"));
        assertEquals(Integer.valueOf(300), host.lastState.getDuration());
        assertEquals(Integer.valueOf(12), host.lastState.getPosition());

        tv.pushTransport("{\"page\":3}");
        waitFor("transport data", () -> host.has("transport {\"page\":3}"));

        tv.pushHeartbeat();
        waitFor("heartbeat answered", () -> !tv.eventReplies.isEmpty());
        String reply = tv.eventReplies.get(0);
        // A heartbeat is answered with a 200 marked as an event reply that carries a
        // Mobile-Devices-Channel header.
        assertTrue(reply, reply.startsWith("HTTP/1.1 200 OK") && reply.contains("X-LeLink-Purpose: event"));
        assertTrue(reply, reply.contains("Mobile-Devices-Channel: "));

        // The TV dropping the event connection must reach the host as a disconnect.
        tv.dropEvents();
        waitFor("disconnect", () -> host.has("disconnect"));
    }

    @Test
    public void encryptedTransportDataIsDecrypted() throws Exception {
        // With encryption on, the TV sends transport data encrypted and the host must receive the
        // plain text.
        startTv("TV").encryption = true;
        Recorder host = new Recorder();
        HpplayLinkControl control = connect(host);
        control.setTransportCallBack(host);
        tv.pushTransport("秘密数据");
        waitFor("decrypted data", () -> host.has("transport 秘密数据"));
    }

    @Test
    public void aBusyTvIsReported() throws Exception {
        startTv("TV");
        Recorder host = new Recorder();
        connect(host);
        tv.pushBusy();
        waitFor("busy", () -> host.has("busy"));
        // A busy TV is reported only as busy, never also as a disconnect, even though the event
        // connection then closes.
        assertFalse("no disconnect on top of busy", host.has("disconnect"));
        waitFor("event connection closed", () -> !tv.hasEventConnection());
    }
}
