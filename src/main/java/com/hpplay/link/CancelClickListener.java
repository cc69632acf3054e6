package com.hpplay.link;

import android.view.View;

import com.hpplay.util.CastManager;

/**
 * The install option of the receiver dialog: closes it and asks the TV to install the receiver.
 */
class CancelClickListener implements View.OnClickListener {

	final HpplayLinkActivity activity;

	CancelClickListener(HpplayLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.handler != null) {
			// -6 is the same close message the dialog's other buttons send.
			activity.handler.sendEmptyMessage(-6);
		}
		// The launch is asked for even when there is no handler to close the dialog.
		CastManager.getInstance().launchApp(activity.getApplicationContext(), activity.deviceInfo, activity.pendingName, activity.pendingUrl);
	}
}
