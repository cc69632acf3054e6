package com.hpplay.callback;

/**
 * State of the connection to a TV.
 */
public interface ConnectStateCallback {
	void onConnected();

	void onConnectError();

	void onConnectionBusy();

	void onDisConnect();
}
