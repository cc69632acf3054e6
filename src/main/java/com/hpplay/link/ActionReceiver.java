package com.hpplay.link;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Without a window callback, mirror state reaches the device window as broadcasts; the mirror
 * list shows it as MirrorStateHandler does (1 connected, 2 disconnected).
 */
class ActionReceiver extends BroadcastReceiver {

	final HpplayLinkActivity activity;

	ActionReceiver(HpplayLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any action other than mirrorsconnected counts as disconnected (2).
		activity.displayFlag = "com.hpplaysdk.happycast.mirrorsconnected".equals(intent.getAction()) ? 1 : 2;
		if (activity.handler != null) {
			activity.handler.sendEmptyMessage(-3);
		}
	}
}
