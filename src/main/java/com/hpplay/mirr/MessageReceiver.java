package com.hpplay.mirr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hpplay.util.Util;

/**
 * The receiver refused the mirror (busy or forbidden) or the connection went away: the mirror
 * closes and the host hears of it.
 */
class MessageReceiver extends BroadcastReceiver {

	final ScreenMirrorController controller;

	MessageReceiver(ScreenMirrorController controller) {
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The mirror closes on every action, before the host is told anything.
		controller.closeRecord();
		if (Util.mirrorStateCallback != null) {
			// Disconnect means the link dropped; any other action counts as a failure.
			if ("com.hpplaysdk.happycast.disconnectdevice".equals(intent.getAction())) {
				Util.mirrorStateCallback.onMirrorDisconnected();
			} else {
				Util.mirrorStateCallback.onMirrorFailed();
			}
		}
	}
}
