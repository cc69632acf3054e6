/*
 * Starts and stops screen mirroring to a connected cast device, keeping its settings and handles
 * in static Util fields. Setup starts ScreenCastService and registers a MessageReceiver for the
 * occupy, forbidden and disconnect broadcasts. openRecord then takes one of two paths: on Lollipop
 * or later it uses MediaProjection, which asks the user for capture permission and finishes in
 * onActivityResult; on older systems it uses a rooted path. Both paths signal the start by
 * broadcasting the startmirror action instead of capturing here. stopMirror releases the cast
 * server and projection, and closeRecord also unregisters the receiver and stops the service.
 */
package com.hpplay.mirr;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.callback.MirrorStateCallback;
import com.hpplay.link.HpplayLinkControl;
import com.hpplay.link.LinkConnectControl;
import com.hpplay.mirr.root.RootChecker;
import com.hpplay.mirr.mirr.ScreenCastService;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

/**
 * 屏幕镜像管理控制类，负责屏幕镜像管理
 */
public class ScreenMirrorController {
    /**
     * Non-null only while registered; it is cleared after unregistering or after a failed
     * registration, so closeRecord and finalize never unregister it twice.
     */
    private BroadcastReceiver receiver = null;
    /**
     * Holds the intent used to start ScreenCastService, so closeRecord can stop the same service;
     * it is null when no service was started.
     */
    private Intent serviceIntent;
    private Context context;

    /**
     * Keeps whatever quality and size Util already holds.
     */
    public ScreenMirrorController() {
        setUpCastService();
    }

    public ScreenMirrorController(int width, int height, int quality) {
        if (HpplayLinkControl.getInstance().getContext() == null) {
            return;
        }
        if (LinkConnectControl.getInstance().getCurrentConnection() == null) {
            return;
        }
        // A zero in any argument aborts setup. Negative values pass this check but are skipped
        // below, keeping the old Util value; for example (-1, 720, 50) leaves Util.width unchanged
        // and sets height 720 and quality 50.
        if (width == 0 || height == 0 || quality == 0) {
            return;
        }
        context = HpplayLinkControl.getInstance().getContext();
        if (quality > 0) {
            Util.quality = quality;
        }
        if (width > 0) {
            Util.width = width;
        }
        if (height > 0) {
            Util.height = height;
        }
        setUpCastService();
    }

    /**
     * Returns early while a cast server exists in Util or no link context is available, leaving
     * receiver and serviceIntent null.
     */
    private void setUpCastService() {
        if (Util.mirrorServer != null) {
            return;
        }
        if (HpplayLinkControl.getInstance().getContext() == null) {
            return;
        }
        context = HpplayLinkControl.getInstance().getContext();
        receiver = new MessageReceiver(this);
        initDeviceInfo();
        // Any exception from this unregister call is swallowed, so setup always goes on to start
        // the service.
        try {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
        }

        // The service is started before the receiver is registered; if registration fails,
        // closeRecord stops it again.
        serviceIntent = new Intent();
        serviceIntent.setClass(context, ScreenCastService.class);
        context.startService(serviceIntent);
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.hpplaysdk.happycast.connectoccupy");
            intentFilter.addAction("com.hpplaysdk.happycast.forbidden");
            intentFilter.addAction("com.hpplaysdk.happycast.disconnectdevice");
            context.registerReceiver(receiver, intentFilter);
            Logger.logDebug("HappyCast", "~~~~~~~~~~~messageEvtReceiver~~~~~~~~~~~~" + (HpplayLinkControl.getInstance().getContext() == null));
        } catch (Exception e) {
            Logger.logDebug("HappyCast", "~~~~~~~~~~~e~~~~~~~~~~~~" + (HpplayLinkControl.getInstance().getContext() == null));
            // The receiver was never registered, so closeRecord must not unregister it.
            receiver = null;
            closeRecord();
        }
    }

    /**
     * Resets Util data, then fills the session id and device name only when Wi-Fi is connected.
     * The id is the MAC without colons plus a "0x" prefix, so "aa:bb:cc:dd:ee:ff" gives
     * "0xaabbccddeeff". Errors are printed and ignored.
     */
    private void initDeviceInfo() {
        try {
            Logger.logDebug("HappyCast", "~~~~~~~~~~~~~~~~~~~~~~~" + (HpplayLinkControl.getInstance().getContext() == null));
            Util.initData();
            if (!Util.isWifiConnected(context)) {
                return;
            }
            Util.sessionId = "0x" + Util.getMacAddress().replace(":", "");
            Util.deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * State 2 is set before the null checks, so it changes even when a null activity or info makes
     * the method return. The info argument is only null-checked; the device used below comes from
     * HpplayLinkControl.
     */
    public synchronized void openRecord(Activity activity, CastDeviceInfo info, MirrorStateCallback callback) {
        Util.setState(2);
        if (activity == null) {
            return;
        }
        Logger.logDebug("HappyCast", "-------openRecord----1-------");
        if (info == null) {
            return;
        }
        Logger.logDebug("HappyCast", "-------openRecord----2-------");
        Util.mirrorStateCallback = callback;
        try {
            // Statistic failures are caught so they cannot block the mirror start.
            StatisticUploader.reportTimedEvent("mirr", null, HpplayLinkControl.getInstance().getCastDeviceInfo().getTvMac(),
                    HpplayLinkControl.getInstance().getCastDeviceInfo().getHpplayLinkName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.logDebug("HappyCast", "-------openRecord-----------");
        // Exceptions from either path are logged, not rethrown, so callers learn of failure only
        // through the callback or broadcast.
        try {
            if (Util.isLollipopOrLater()) {
                prepareMirror(activity, Util.quality, Util.width, Util.height);
            } else {
                startRootedMirror(Util.quality, Util.width, Util.height);
            }
        } catch (Exception e) {
            Logger.logError("HappyCast", e.toString());
        }
    }

    /**
     * Because each handle is nulled after release, a second call skips the unregister and stop
     * steps.
     */
    public synchronized void closeRecord() {
        stopMirror();
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }

        if (serviceIntent != null) {
            context.stopService(serviceIntent);
            serviceIntent = null;
        }
        Logger.logDebug("HappyCast", "~~~~~~~~~~~closeRecord~~~~~~~~~~~~" + (HpplayLinkControl.getInstance().getContext() == null));
    }

    /**
     * Positive arguments override the Util settings; zero or negative ones keep the current
     * values.
     */
    private void prepareMirror(Activity activity, int quality, int width, int height) {
        if (HpplayLinkControl.getInstance().getCastDeviceInfo() == null) {
            return;
        }
        if (quality > 0) {
            Util.quality = quality;
        }
        if (width > 0) {
            Util.width = width;
        }
        if (height > 0) {
            Util.height = height;
        }

        // The callback hears onMirrorStarting here when permission is requested, and again in
        // onActivityResult once it is granted.
        if (Util.mirrorStateCallback != null) {
            Util.mirrorStateCallback.onMirrorStarting();
        }
        try {
            // Any earlier server and projection are released first, so a repeated openRecord
            // always asks for a fresh permission grant.
            if (Util.mirrorServer != null) {
                Util.mirrorServer.quitCast();
                Logger.logDebug("HappyCast", "---prepareMirror---quitCast");
                Util.mirrorServer = null;
            }
            if (Util.mediaProjection != null) {
                Util.mediaProjection.stop();
                Util.mediaProjection = null;
            }
            Logger.logDebug("HappyCast", "Util.screencast is null " + (Util.mirrorServer == null));
            if (Util.mirrorServer == null) {
                if (Util.projectionManager == null) {
                    Util.projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                }
                // Request code 1 must match the check in onActivityResult, and the host Activity
                // must forward its result there for mirroring to start.
                activity.startActivityForResult(Util.projectionManager.createScreenCaptureIntent(), 1);//REQUEST_MEDIA_PROJECTION
            }
        } catch (Exception e) {
            // Failures are reported the same way in every path: the window callback gets false
            // where present, then the MirrorStateCallback if set, else a connectfail broadcast.
            if (HpplayLinkControl.getInstance().getHpplayWindowPlayCallBack() != null) {
                HpplayLinkControl.getInstance().getHpplayWindowPlayCallBack().onIsPlaySuccess(false);
            }
            Logger.logError("------------------", "------CONNECTFAIL------------" + e.toString());
            if (Util.mirrorStateCallback == null) {
                Util.sendBroadcastEvent("com.hpplaysdk.happycast.connectfail");
            } else {
                Util.mirrorStateCallback.onMirrorFailed();
            }
        }
    }

    /**
     * Unlike prepareMirror, this assigns quality and size unconditionally, so zero or negative
     * values are stored as given.
     */
    private void startRootedMirror(int quality, int width, int height) {
        if (HpplayLinkControl.getInstance().getCastDeviceInfo() == null) {
            return;
        }
        Util.quality = quality;
        Util.width = width;
        Util.height = height;

        Logger.logInfo("HappyCast", "StartMirror4 ------" + Build.VERSION.SDK_INT);
        boolean isroot = RootChecker.isRooted();
        // The rooted path needs API 19 or later as well as root; otherwise the mirror fails.
        boolean check = isroot && (android.os.Build.VERSION.SDK_INT >= 19);
        if (check) {
            Logger.logInfo("HappyCast", "StartMirror4 rooted");
            // Only this rooted path sets mirrorStartPending; the projection path in
            // onActivityResult does not.
            Util.mirrorStartPending = true;
            Util.sendBroadcastEvent("com.hpplaysdk.happycast.startmirror");
            if (Util.mirrorStateCallback != null) {
                Util.mirrorStateCallback.onMirrorStarting();
            }
        } else {
            Logger.logInfo("HappyCast", "StartMirror4 no rooted");
            if (Util.mirrorStateCallback == null) {
                Util.sendBroadcastEvent("com.hpplaysdk.happycast.connectfail");
            } else {
                Util.mirrorStateCallback.onMirrorFailed();
            }
        }
    }

    /**
     * A cancelled permission dialog and an unexpected request code both take the failure branch,
     * though the log names only the request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logDebug("HappyCast", "requestCode: " + requestCode + "  resultCode: " + resultCode);
        // check if user granted access to record and cast the screen
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Util.projectionManager was set in prepareMirror before the permission request was
            // sent.
            Util.mediaProjection = Util.projectionManager.getMediaProjection(resultCode, data);
            Util.sendBroadcastEvent("com.hpplaysdk.happycast.startmirror");
            if (Util.mirrorStateCallback != null) {
                Util.mirrorStateCallback.onMirrorStarting();
            }
        } else {
            Logger.logError("HappyCast", "Unknown request code: " + requestCode);
            if (HpplayLinkControl.getInstance().getHpplayWindowPlayCallBack() != null) {
                HpplayLinkControl.getInstance().getHpplayWindowPlayCallBack().onIsPlaySuccess(false);
            }
            if (Util.mirrorStateCallback == null) {
                Util.sendBroadcastEvent("com.hpplaysdk.happycast.connectfail");
            } else {
                Util.mirrorStateCallback.onMirrorFailed();
            }
        }
    }

    /**
     * Can be called repeatedly: after the first call, later calls only reset the flags, end the
     * timed event again and sleep.
     */
    public synchronized void stopMirror() {
        Util.isMirroring = false;
        Logger.logDebug("HappyCast", (Util.mediaProjection != null) + "~~~~~~~~~~~castStopMirror~~~~~~~~~~~~" + (Util.mirrorServer == null));
        if (Util.mirrorServer != null) {
            Util.mirrorServer.quitCast();
            Util.mirrorServer = null;
        }
        if (Util.mediaProjection != null) {
            Util.mediaProjection.stop();
            Util.mediaProjection = null;
        }
        StatisticUploader.endTimedEvent("mirr");
        Util.setState(-1);

        try {
            // The 100 ms pause runs while the object's lock is held, so closeRecord and openRecord
            // wait for it too.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the receiver if closeRecord never ran; errors are ignored.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
        }
    }
}
