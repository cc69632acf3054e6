package com.hpplay.link;

/**
 * Closes the device window when the host dismisses it.
 */
class ControlListener implements HpplayLinkActivity.Listener {

	final HpplayLinkActivity activity;

	ControlListener(HpplayLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		// onFinished may come from any thread, but finish must run on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		});
	}
}
