/*
 * Runs computeResult through TaskExecutor and posts its return value, as a Message's obj, to a
 * ResultHandler that is bound to the main looper and given this task.
 */
package com.hpplay.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hpplay.callback.ExecuteResultCallBack;

public abstract class AsyncCallbackTask implements Runnable{

	private Handler resultHandler;
	ExecuteResultCallBack callback ;
	int token ;
	

	public AsyncCallbackTask(ExecuteResultCallBack callBack,int token) {
		this.token= token ;
		this.callback = callBack;
		initHandler();
	}
	
	private void initHandler() {
		resultHandler =  new ResultHandler(this,
				Looper.getMainLooper());
		// Constructing the object is enough to submit the task; callback and token are assigned
		// before this point.
		TaskExecutor.execute(this);
	}
	
	
	@Override
	public void run() {
		Message msg = new Message();
		msg.obj = computeResult();
		resultHandler.sendMessage(msg);
	}

	public abstract Object computeResult();
}
