package com.hpplay.link;

import android.view.View;

/**
 * The dialog's acknowledge or cancel button: closes it.
 */
class ConfirmClickListener implements View.OnClickListener {

	final HpplayLinkActivity activity;

	ConfirmClickListener(HpplayLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// -6 closes the dialog. With no handler the click does nothing.
		if (activity.handler != null) {
			activity.handler.sendEmptyMessage(-6);
		}
	}
}
