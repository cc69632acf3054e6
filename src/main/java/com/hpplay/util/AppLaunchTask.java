package com.hpplay.util;

import android.content.Context;
import android.net.Uri;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.callback.ExecuteResultCallBack;

/**
 * Asks the TV, on its app port, to install (from url) or launch the receiver app.
 */
class AppLaunchTask extends AsyncCallbackTask {

	final CastManager manager;
	final CastDeviceInfo device;
	final String packageName;
	final String url;
	final Context context;

	AppLaunchTask(CastManager manager, ExecuteResultCallBack callBack, int token, CastDeviceInfo device, String packageName, String url, Context context) {
		super(callBack, token);
		this.manager = manager;
		this.device = device;
		this.packageName = packageName;
		this.url = url;
		this.context = context;
	}

	@Override
	public Object computeResult() {
		// Without an app port or package, the result is false and no request is made.
		if (device == null || device.getRemotePort() < 1 || packageName == null) {
			return Boolean.FALSE;
		}
		// Both values are URL-encoded; a null url is sent as empty.
		String request = "http://" + device.getDeviceIp() + ":" + device.getRemotePort()
				+ "/www.castvendor.example/tv/app/Launch?package=" + Uri.encode(packageName)
				+ "&url=" + Uri.encode(url == null ? "" : url);
		// True whenever httpGet returns non-null; the reply itself is not read.
		return Boolean.valueOf(HttpDownloader.httpGet(context, request) != null);
	}
}
