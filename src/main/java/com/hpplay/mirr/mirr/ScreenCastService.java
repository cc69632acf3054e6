/*
 * Runs screen mirroring in the background. Once started with the shared link-control context
 * available, it takes a partial wake lock and registers a MessageReceiver, built with this
 * service, for the start-mirror broadcast action. startMirror builds one ScreenCaster thread from
 * the quality, dpi and size values in Util and stores it in the static Util.mirrorServer.
 * onDestroy unregisters the receiver, quits and clears the caster, and releases the wake lock.
 */
package com.hpplay.mirr.mirr;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;

import com.hpplay.link.HpplayLinkControl;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

public class ScreenCastService extends Service {
    protected static final String TAG = "ScreenCastService";
    /**
     * Non-null means setup in onStart has run. It guards against registering twice and decides
     * whether onDestroy unregisters.
     */
    protected BroadcastReceiver myMessageEvtReceiver = null;
    private PowerManager.WakeLock mWakeLock;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Logger.logDebug(TAG, "-------onStart--- "
                + (HpplayLinkControl.getInstance().getContext() == null)
                + "-------" + (myMessageEvtReceiver == null));
        // With no context there is no power service to ask and nothing to register with, so this
        // start does nothing and setup waits for a later start.
        if (HpplayLinkControl.getInstance().getContext() == null) return;
        if (myMessageEvtReceiver == null) {
            myMessageEvtReceiver = new MessageReceiver(this);
            PowerManager pm = (PowerManager) HpplayLinkControl.getInstance().getContext().getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.hpplay.happycast.ScreenCastService");
            mWakeLock.acquire();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.hpplaysdk.happycast.startmirror");
            HpplayLinkControl.getInstance().getContext().registerReceiver(myMessageEvtReceiver, intentFilter);
            // A mirror request that arrived before the service was ready starts now
            if (Util.mirrorStartPending) {
                startMirror();
            }
        }
    }

    @Override
    public void onCreate() {
        Logger.logDebug(TAG, "-------onCreate--- " + (HpplayLinkControl.getInstance().getContext() == null));
    }

    public synchronized void startMirror() {
        // The pending flag is cleared whether or not a caster is created. The null check keeps
        // mirroring to one caster at a time.
        Util.mirrorStartPending = false;
        if (Util.mirrorServer == null) {
            Util.isMirroring = true;
            Logger.logDebug(TAG, "Util.idcband="
                    + Util.quality + ",Util.iDWidth="
                    + Util.width + ",Util.iDHeight=" + Util.height + ", Util.iDpi=" + Util.dpi);
            // The first argument is quality times 1024 * 1024, so a quality of 4 passes 4194304.
            Util.mirrorServer = new ScreenCaster(Util.quality * 1024 * 1024,
                    Util.dpi,
                    HpplayLinkControl.getInstance().getContext(),
                    HpplayLinkControl.getInstance().getCastDeviceInfo(),
                    Util.width,
                    Util.height);
            Util.mirrorServer.setPriority(Thread.MAX_PRIORITY);
            // setDaemon must come before start, because it is rejected on a thread that is already
            // running.
            Util.mirrorServer.setDaemon(true);
            Util.mirrorServer.start();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service if it is killed.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logDebug(TAG, "-------onDestroy--- " + (HpplayLinkControl.getInstance().getContext() == null));
        if (HpplayLinkControl.getInstance().getContext() != null && myMessageEvtReceiver != null) {
            HpplayLinkControl.getInstance().getContext().unregisterReceiver(myMessageEvtReceiver);
        }
        if (Util.mirrorServer != null) {
            // Clearing the shared reference lets a later startMirror create a fresh caster.
            Util.mirrorServer.quitCast();
            Util.mirrorServer = null;
        }
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }
}
