package com.hpplay.callback;

import com.hpplay.bean.CastDeviceInfo;

import java.util.List;

/**
 * Result of a device search.
 */
public interface CastDeviceServiceCallback {
	/**
	 * deviceList is a copy, so changing it leaves the search's own list as it is.
	 */
	void onCastDeviceServiceAvailable(List<CastDeviceInfo> deviceList);

	/**
	 * Also called when a removed receiver leaves the list empty.
	 */
	void onNoneCastDeviceService();
}
