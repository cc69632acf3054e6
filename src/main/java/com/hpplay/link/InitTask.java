package com.hpplay.link;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.bean.DeviceInfo;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.util.Util;

/**
 * Describes this phone for the Client-Info header, off the main thread.
 */
class InitTask extends AsyncCallbackTask {

	final HpplayLinkControl control;

	InitTask(HpplayLinkControl control, ExecuteResultCallBack callBack, int token) {
		super(callBack, token);
		this.control = control;
	}

	@Override
	public Object computeResult() {
		DeviceInfo info = new DeviceInfo();
		info.setName(Build.MANUFACTURER + " " + Build.MODEL);
		info.setModel(Build.MODEL);
		info.setVersion(Build.VERSION.RELEASE);
		info.setCpu(Build.HARDWARE);
		// IMEI and IDFA are always sent empty.
		info.setImei("");
		info.setIdfa("");
		Context context = control.mContext;
		// Without a context, MAC, IP, router and memory stay unset.
		if (context != null) {
			info.setMac(Util.getMacAddress());
			info.setIp(Util.getWifiIp());
			info.setRouter(Util.getWifiName(context));
			ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
			((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
			// totalMem is in bytes.
			info.setMem(String.valueOf(memory.totalMem));
		}
		try {
			StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
			// Total bytes of the data partition. If reading it fails, flash is sent as "".
			info.setFlash(String.valueOf(stat.getTotalBytes()));
		} catch (Exception e) {
			info.setFlash("");
		}
		// Until this runs, music requests leave out the Client-Info header.
		Util.deviceInfo = info;
		return Boolean.TRUE;
	}
}
