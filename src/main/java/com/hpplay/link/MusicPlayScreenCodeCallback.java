package com.hpplay.link;

import com.hpplay.callback.AuthorizationCodeCallBack;

/**
 * Sends the music again with the new PIN after the TV refused the last one.
 */
class MusicPlayScreenCodeCallback implements AuthorizationCodeCallBack {

	final AuthorizedMusicPlayTask task;

	MusicPlayScreenCodeCallback(AuthorizedMusicPlayTask task) {
		this.task = task;
	}

	@Override
	public void onAuthorizationCode(String code) {
		// Same URL, position, callback and token, with code as the authorization. A wrong code can
		// bring another 401 and another prompt.
		task.connectControl.playMusic(task.callback, task.token, task.mediaUrl, task.startPosition, code);
	}
}
