package com.hpplay.link;

import com.hpplay.callback.AuthorizationCodeCallBack;

/**
 * Sends the video again with the PIN the TV asked for.
 */
class RetryVideoPlayTask implements AuthorizationCodeCallBack {

	final VideoPlayTask task;

	RetryVideoPlayTask(VideoPlayTask task) {
		this.task = task;
	}

	@Override
	public void onAuthorizationCode(String code) {
		// Repeats the original request unchanged, now carrying the code the TV asked for.
		task.control.playVideo(task.callback, task.token, task.url, task.startPosition, code);
	}
}
