package com.hpplay.mirr.mirr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the mirror when the screen may be captured (the startmirror broadcast).
 */
class MessageReceiver extends BroadcastReceiver {

	final ScreenCastService service;

	MessageReceiver(ScreenCastService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any broadcast this receiver gets starts the mirror; the intent is not checked.
		service.startMirror();
	}
}
