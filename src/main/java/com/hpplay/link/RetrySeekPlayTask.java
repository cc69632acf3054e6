package com.hpplay.link;

import com.hpplay.callback.AuthorizationCodeCallBack;

/**
 * Sends the video again, now with the PIN the TV asked for.
 */
class RetrySeekPlayTask implements AuthorizationCodeCallBack {

	final VideoSeekPlayTask task;

	/**
	 * Holds the original task, so the retry repeats its callback, token, url and start position.
	 */
	RetrySeekPlayTask(VideoSeekPlayTask task) {
		this.task = task;
	}

	@Override
	public void onAuthorizationCode(String code) {
		// Same request as the first attempt, with only the PIN from the TV added.
		task.control.playVideo(task.callback, task.token, task.url, task.startPosition, code);
	}
}
