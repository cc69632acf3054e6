package com.hpplay.link;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;

/**
 * The closing step of a connection: ends the timed statistics of what was being cast.
 */
class CloseConnectionTask extends AsyncCallbackTask {

	final LinkConnectControl control;

	CloseConnectionTask(LinkConnectControl control, ExecuteResultCallBack callBack, int token) {
		super(callBack, token);
		this.control = control;
	}

	@Override
	public Object computeResult() {
		// Both timed events are ended, whichever one was running.
		StatisticUploader.endTimedEvent("lelink_video");
		StatisticUploader.endTimedEvent("lelink_music");
		// Always true, so the callback can't tell whether either event was running.
		return Boolean.TRUE;
	}
}
