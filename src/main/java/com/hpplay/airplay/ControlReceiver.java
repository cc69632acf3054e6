package com.hpplay.airplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Playback events of the AirPlay channel: once the TV has accepted the reverse connection the
 * client may send and the progress poll runs; it stops when playing stops.
 */
class ControlReceiver extends BroadcastReceiver {

	final AirPlayClient client;

	ControlReceiver(AirPlayClient client) {
		this.client = client;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Both acceptance and playing mark the client ready and restart polling. Paused changes
		// nothing. Every other action, including unknown ones, counts as stopped.
		if ("com.hpplaysdk.happycast.airplayreverseok".equals(action)
				|| "com.hpplaysdk.happycast.airplayplaying".equals(action)) {
			client.ready = true;
			client.stopped = false;
			client.startProgressThread();
			// Pending 222 messages are removed first, so repeated playing events keep one poll
			// message queued, not several.
			client.progressHandler.removeMessages(222);
			client.progressHandler.sendEmptyMessage(222);
		} else if (!"com.hpplaysdk.happycast.airplaypaused".equals(action)) {
			// stopped, ended, error or the device went away
			client.stopped = true;
		}
	}
}
