package com.hpplay.link;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;

/**
 * Opens the event connection to the TV off the main thread.
 */
class CastDeviceConnectTask extends AsyncCallbackTask {

	final ContentSession session;

	CastDeviceConnectTask(ContentSession session, ExecuteResultCallBack callBack, int token) {
		super(callBack, token);
		this.session = session;
	}

	@Override
	public Object computeResult() {
		session.initSocket();
		// false when initSocket could not open the connection.
		return Boolean.valueOf(session.isConnected());
	}
}
