package com.hpplay.callback;

/**
 * Result of a command, on the main thread; extra is the int the caller passed with the command.
 */
public interface ExecuteResultCallBack {
	/**
	 * result is whatever the command's task computed, a Boolean for most commands.
	 */
	void onResultDate(Object result, int extra);
}
