package com.hpplay.link;

import android.view.View;

import com.hpplay.util.CastManager;

/**
 * The "this phone" row of the video list: plays on the phone again, so what the TV plays stops.
 */
class VideoItemClickListener implements View.OnClickListener {

	final HpplayVideoFragment fragment;

	VideoItemClickListener(HpplayVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CastManager.selectedIndex = 1;
		// -1 means no TV row is selected, so the adapter clears its mark and this row shows the
		// check.
		fragment.selectedPosition = -1;
		if (fragment.adapter != null) {
			fragment.adapter.setSelectedPosition(-1);
		}
		fragment.checkIcon.setSelected(true);
		fragment.checkIcon.setVisibility(View.VISIBLE);
		// The stop goes out only while connected.
		if (HpplayLinkControl.getInstance().isConnect()) {
			HpplayLinkControl.getInstance().stopPlay(null, 0);
		}
	}
}
