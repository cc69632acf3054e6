package com.hpplay.link;

import com.hpplay.callback.AuthorizationCodeCallBack;

/**
 * Sends the music again, now with the PIN the TV asked for.
 */
class RetryMusicPlayTask implements AuthorizationCodeCallBack {

	final MusicPlayTask task;

	RetryMusicPlayTask(MusicPlayTask task) {
		this.task = task;
	}

	@Override
	public void onAuthorizationCode(String code) {
		// Sends the request again through playMusic with the same URL, position, callback and
		// token, and code as the authorization.
		task.control.playMusic(task.callback, task.token, task.url, task.startPosition, code);
	}
}
