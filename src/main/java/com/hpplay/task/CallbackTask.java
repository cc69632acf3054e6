package com.hpplay.task;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;

/**
 * The older task form of AsyncCallbackTask: subclasses write their work as execute() or doTask(),
 * and either becomes computeResult().
 */
public abstract class CallbackTask extends AsyncCallbackTask {

	public CallbackTask(ExecuteResultCallBack callBack, int token) {
		super(callBack, token);
	}

	public Object execute() {
		return doTask();
	}

	public Object doTask() {
		return null;
	}

	@Override
	public final Object computeResult() {
		return execute();
	}
}
