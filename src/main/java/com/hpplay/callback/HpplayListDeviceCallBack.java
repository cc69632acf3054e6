package com.hpplay.callback;

import com.hpplay.bean.CastDeviceInfo;

import java.util.List;

/**
 * Device choices made in the built-in device window.
 */
public interface HpplayListDeviceCallBack {
	/**
	 * The mirror list passes 0 for show when a device row is clicked.
	 */
	void onHpplayDevice(CastDeviceInfo device, int show);

	void onHpplayDeviceList(List<CastDeviceInfo> devices);
}
