package com.hpplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.callback.CastDeviceServiceCallback;
import com.hpplay.link.HpplayLinkActivity;
import com.hpplay.link.HpplayLinkControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/**
 * A host app's part, and no more: init the casting library with the key from -Dkey=..., search
 * for TVs and open the device window. Not a *Test class, so surefire skips it. Run with
 * {@code mvn -q test-compile exec:exec@cast-example -Dkey=...}.
 */
@RunWith(RobolectricTestRunner.class)
public class CastExample {

    @Test
    public void castFromAHostApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        HpplayLinkControl control = HpplayLinkControl.getInstance();
        control.initHpplayLink(context, System.getProperty("key"));
        if (control.getContext() == null) {
            System.out.println("casting library is off: the key does not fit package " + context.getPackageName());
            return;
        }
        control.castServiceDiscovery(context, new CastDeviceServiceCallback() {
            @Override
            public void onCastDeviceServiceAvailable(List<CastDeviceInfo> devices) {
                for (CastDeviceInfo device : devices) {
                    System.out.println("found " + device.getHpplayLinkName() + " at " + device.getDeviceIp() + ":" + device.getLelinkPort());
                }
            }

            @Override
            public void onNoneCastDeviceService() {
                System.out.println("no TV found");
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        control.showHpplayWindow(host, "http://media.example/video.mp4", null, HpplayLinkControl.PUSH_VIDEO);
        Intent window = Shadows.shadowOf(host).getNextStartedActivity();
        Robolectric.buildActivity(HpplayLinkActivity.class, window).setup();
        System.out.println("device window open");
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        control.castServiceStopDiscovery();
    }
}
