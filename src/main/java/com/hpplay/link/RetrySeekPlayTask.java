package com.hpplay.link;

import com.hpplay.callback.AuthorizationCodeCallBack;

/**
 * Sends the video again, now with the PIN the TV asked for.
 */
class RetrySeekPlayTask implements AuthorizationCodeCallBack {

	final VideoSeekPlayTask task;

	RetrySeekPlayTask(VideoSeekPlayTask task) {
		this.task = task;
	}

	@Override
	public void onAuthorizationCode(String code) {
		task.control.sendStringCommand(task.callback, task.priority, task.url, task.startPosition, code);
	}
}
