package com.hpplay.link;

import android.view.View;

import com.hpplay.util.CastManager;

/**
 * The "this phone" row of the mirror list: the screen stays on the phone, so mirroring stops.
 */
class MirrorItemClickListener implements View.OnClickListener {

	final HpplayMirrorFragment fragment;

	MirrorItemClickListener(HpplayMirrorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Set to 2 for the "this phone" choice.
		CastManager.selectedIndex = 2;
		// -1 means no device row is selected.
		fragment.selectedPosition = -1;
		if (fragment.adapter != null) {
			fragment.adapter.setSelectedPosition(-1);
		}
		fragment.checkIcon.setSelected(true);
		fragment.checkIcon.setVisibility(View.VISIBLE);
		// Mirroring is stopped only if it is running. When idle, the click only moves the check.
		if (HpplayLinkControl.getInstance().getMirrorState()) {
			HpplayLinkControl.getInstance().castStopMirror();
		}
	}
}
