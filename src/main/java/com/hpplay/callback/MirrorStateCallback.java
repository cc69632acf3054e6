package com.hpplay.callback;

/**
 * State of screen mirroring.
 */
public interface MirrorStateCallback {
	void onMirrorStarting();

	void onMirrorConnected();

	void onMirrorDisconnected();

	void onMirrorFailed();
}
