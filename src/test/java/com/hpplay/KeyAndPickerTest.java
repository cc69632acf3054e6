package com.hpplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.happly.link.R;
import com.hpplay.link.HpplayLinkActivity;
import com.hpplay.link.HpplayLinkControl;
import com.hpplay.util.CastManager;

import org.junit.Test;

import java.time.Duration;

import standin.tv.TvReceiver;

/**
 * Tests the key gate and the device picker window that showHpplayWindow starts from a host
 * activity.
 */
public class KeyAndPickerTest extends HpplayTestBase {

    @Test
    public void withoutAValidKeyTheGatedCallsStayOff() throws Exception {
        Activity host = host();
        // Null, empty and a well-formed key that is not accepted must each leave every gated call
        // without effect.
        for (String key : new String[]{null, "", "0123456789ABCDEF0123456789ABCDEF"}) {
            // Each key gets a fresh library, so an earlier round's init cannot make a later one
            // pass.
            resetLibrary();
            HpplayLinkControl control = HpplayLinkControl.getInstance();
            control.initHpplayLink(context, key);
            assertNull(key, control.getContext());
            assertNull(key, control.getBrowseDeviceList());
            control.castServiceDiscovery(context, null);
            assertFalse(key, CastManager.isBrowsing);
            control.showHpplayWindow(host, "http://media.example/v.mp4", null, 4);
            // With a refused key no picker activity may be started from the host.
            assertNull(key, shadowOf(host).getNextStartedActivity());
            assertFalse(key, control.isConnect());
        }
    }

    private HpplayLinkActivity openPicker() throws Exception {
        return openPicker(null);
    }

    /**
     * Goes through behindKeyCheck so the gated calls work; the callback may be null, and the
     * picker must be the very activity the host started.
     */
    private HpplayLinkActivity openPicker(Recorder callback) throws Exception {
        HpplayLinkControl control = behindKeyCheck(HpplayLinkControl.getInstance());
        Activity host = host();
        control.showHpplayWindow(host, "http://media.example/v.mp4", callback, 4);
        Intent window = shadowOf(host).getNextStartedActivity();
        assertEquals(HpplayLinkActivity.class.getName(), window.getComponent().getClassName());
        return start(HpplayLinkActivity.class, window);
    }

    @Test
    public void pickerListsTheDeviceThatDiscoveryFound() throws Exception {
        startTv("客厅电视").advertise();
        HpplayLinkActivity picker = openPicker();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.hpplay_window_title_layout).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.seaching_device_layout).getVisibility());

        waitFor("the TV in the list", () -> picker.findViewById(R.id.hpplay_window_device_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, picker.findViewById(R.id.seaching_device_layout).getVisibility());
        assertEquals("客厅电视", CastManager.getInstance().getDevices().get(0).getHpplayLinkName());
        assertEquals(tv.linkPort(), CastManager.getInstance().getDevices().get(0).getLelinkPort());
        ListView list = picker.findViewById(R.id.hpplay_fragment_listview);
        // The adapter holds one row ahead of the devices, so a single TV gives a count of two and
        // sits at position 1.
        waitFor("the row", () -> list.getAdapter().getCount() == 2);
        TextView row = list.getAdapter().getView(1, null, list).findViewById(R.id.item_textview);
        assertEquals("客厅电视", row.getText().toString());
        // Two seconds of main-looper time let the list lay out; both rows must then exist as child
        // views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void tappingAFoundTvConnectsAndPushesTheWindowsUrl() throws Exception {
        startTv("客厅电视").advertise();
        Recorder window = new Recorder();
        HpplayLinkActivity picker = openPicker(window);
        waitFor("the row", () -> picker.findViewById(R.id.hpplay_fragment_listview) != null
                && ((ListView) picker.findViewById(R.id.hpplay_fragment_listview)).getAdapter().getCount() == 2);
        ListView list = picker.findViewById(R.id.hpplay_fragment_listview);
        // Position 1 is the TV; position 0 is the leading row.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        waitFor("connected and played", () -> window.has("playSuccess true") && window.has("isConnect true"));
        assertEquals("http://media.example/v.mp4", TvReceiver.parameters(tv.requests("/play").get(0).text()).get("content-location"));
        assertEquals(HpplayLinkControl.ONY_PUSH_VIDEO, HpplayLinkControl.getInstance().getPushType());
    }

    @Test
    public void pickerSaysWhenNothingIsFound() throws Exception {
        HpplayLinkActivity picker = openPicker();
        // With no TV advertised, six seconds of main-looper time must end the search and show the
        // nothing-found layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.not_seach_device_layout).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.seacher_device_layout).getVisibility());
        assertTrue(CastManager.getInstance().getDevices().isEmpty());
    }
}
