package com.hpplay.callback;

/**
 * Data the TV app sends to the phone through the event connection.
 */
public interface TransportCallBack {
	void onTransportData(String data);
}
