package com.hpplay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.link.HpplayLinkControl;
import com.hpplay.link.LinkConnectControl;
import com.hpplay.util.CastManager;
import com.hpplay.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import standin.tv.TvReceiver;

/**
 * Tests of the casting library as a host app uses it, on a phone with Wi-Fi, against a stand-in
 * TV. They begin behind the developer-key check: the test sets the checked state itself.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HpplayTestBase {

    protected Context context;
    protected TvReceiver tv;
    protected final List<ActivityController<?>> started = new ArrayList<>();
    /** Results handed to the test's ExecuteResultCallBack, by the extra the command was given. */
    protected final Map<Integer, Object> results = new ConcurrentHashMap<>();
    protected final ExecuteResultCallBack resultCallback = (result, extra) -> results.put(extra, result);

    @Before
    public void phoneOnWifi() throws Exception {
        context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        resetLibrary();
    }

    @After
    public void tearDown() throws Exception {
        idle();
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // destroyed by the test
            }
        }
        HpplayLinkControl control = (HpplayLinkControl) get(HpplayLinkControl.class, null, "mHpplayLink");
        if (control != null) {
            control.castDisconnectDevice();
            control.castServiceStopDiscovery();
        }
        if (tv != null) {
            tv.stop();
        }
        idle();
    }

    /** The library's process-wide state starts afresh, as in a new process. */
    static void resetLibrary() throws Exception {
        set(HpplayLinkControl.class, null, "mHpplayLink", null);
        set(LinkConnectControl.class, null, "instance", null);
        set(Class.forName("com.hpplay.link.ContentSession"), null, "instance", null);
        set(CastManager.class, null, "manager", null);
        CastManager.isBrowsing = false;
        CastManager.selectedIndex = -1;
        Util.isMirroring = false;
        Util.isEncrypted = false;
        Util.mirrorServer = null;
        Util.mediaProjection = null;
        Util.mirrorStateCallback = null;
    }

    /** The library initialised with a key that does not pass, then opened by the test itself. */
    protected HpplayLinkControl behindKeyCheck(HpplayLinkControl control) throws Exception {
        control.initHpplayLink(context, "not-a-valid-key");
        set(HpplayLinkControl.class, control, "isKeyNotOpen", false);
        return control;
    }

    protected TvReceiver startTv(String name) throws Exception {
        tv = new TvReceiver(name);
        return tv;
    }

    /** The stand-in TV as discovery describes it. */
    protected CastDeviceInfo tvDevice() {
        CastDeviceInfo device = new CastDeviceInfo();
        device.setDeviceIp("127.0.0.1");
        device.setHpplayLinkName(tv.name);
        device.setLelinkPort(tv.linkPort());
        device.setHpplayPort(tv.airplayPort());
        device.setRaopPort(tv.audio().rtspPort());
        device.setMirrorPort(tv.mirror().port());
        device.setChannel("StandInAPK");
        device.setVersion(60);
        device.setFeatures(255);
        device.setTvMac("02:00:00:00:00:01");
        return device;
    }

    /** Connected to the stand-in TV behind the key check, with the host's recorder. */
    protected HpplayLinkControl connect(Recorder host) throws Exception {
        HpplayLinkControl control = behindKeyCheck(HpplayLinkControl.getInstance(host));
        control.castConnectDevice(tvDevice(), host);
        waitFor("connected", () -> host.has("connected") && tv.hasEventConnection() && !tv.requests("/server-info").isEmpty());
        return control;
    }

    /** Waits for the result of the command sent with this extra. */
    protected Object result(int extra) {
        waitFor("result " + extra, () -> results.containsKey(extra));
        return results.remove(extra);
    }

    protected static void set(Class<?> cls, Object target, String field, Object value) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    protected static Object get(Class<?> cls, Object target, String field) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(target);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected <T extends Activity> T start(Class<T> cls, android.content.Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    protected Activity host() {
        return start(Activity.class, new android.content.Intent(context, Activity.class));
    }
}
