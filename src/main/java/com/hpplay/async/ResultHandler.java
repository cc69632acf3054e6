package com.hpplay.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands a task's result to its callback on the looper it was made with (the main looper).
 */
class ResultHandler extends Handler {

	private final AsyncCallbackTask task;

	ResultHandler(AsyncCallbackTask task, Looper looper) {
		super(looper);
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {
		// With no callback the result is dropped. msg.obj is passed on unchanged, along with the
		// task's token.
		if (task.callback != null) {
			task.callback.onResultDate(msg.obj, task.token);
		}
	}
}
