package com.hpplay.link;

import android.widget.PopupWindow;

/**
 * Forgets the dialog once it is gone, so the next one is built afresh.
 */
class DismissListener implements PopupWindow.OnDismissListener {

	final HpplayLinkActivity activity;

	DismissListener(HpplayLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		// The view is dropped with the window, so the next dialog gets a new view too.
		activity.popupWindow = null;
		activity.dialogView = null;
	}
}
