package com.hpplay.callback;

import com.hpplay.bean.MediaStateInfo;

/**
 * Playback state pushed by the TV on the event connection.
 */
public interface CastDeviceCallback {
	/**
	 * Called with each playback state the TV pushes on the event connection.
	 */
	void onDeviceCallback(MediaStateInfo mediaStateInfo);
}
