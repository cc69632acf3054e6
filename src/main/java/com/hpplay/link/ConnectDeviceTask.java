package com.hpplay.link;

import android.content.Context;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;

/**
 * Opens the command connection to the TV off the main thread; commands wait for it.
 */
class ConnectDeviceTask extends AsyncCallbackTask {

	final LinkConnectControl control;

	ConnectDeviceTask(LinkConnectControl control, ExecuteResultCallBack callBack, int token, Context context) {
		super(callBack, token);
		this.control = control;
	}

	@Override
	public Object computeResult() {
		// Locked on the control so commands that lock it wait until the socket is set up.
		synchronized (control) {
			control.initSocket();
		}
		// true means a device is known, not that the socket opened.
		return Boolean.valueOf(control.getDeviceInfo() != null);
	}
}
