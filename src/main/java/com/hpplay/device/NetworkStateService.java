package com.hpplay.device;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.hpplay.util.CastManager;
import com.hpplay.util.Util;

/**
 * Watches the network: when Wi-Fi goes, the devices found on it are dropped and the host is told
 * that none is left.
 */
public class NetworkStateService extends Service {

	private BroadcastReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Acts only when Wi-Fi is down and something was found, so repeated broadcasts
				// send notedevice once.
				if (!Util.isWifiConnected(context) && !CastManager.getInstance().getDevices().isEmpty()) {
					CastManager.getInstance().getDevices().clear();
					Util.sendBroadcastEvent("com.hpplaysdk.happycast.notedevice");
				}
			}
		};
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
