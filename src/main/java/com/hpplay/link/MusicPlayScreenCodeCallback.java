package com.hpplay.link;

import com.hpplay.callback.AuthorizationCodeCallBack;

/**
 * Sends the music again with the new PIN after the TV refused the last one.
 */
class MusicPlayScreenCodeCallback implements AuthorizationCodeCallBack {

	final MusicPlayTask2 task;

	MusicPlayScreenCodeCallback(MusicPlayTask2 task) {
		this.task = task;
	}

	@Override
	public void onAuthorizationCode(String code) {
		task.connectControl.sendStringPairCommand(task.callback2, task.retryCount, task.mediaUrl, task.startPosition, code);
	}
}
