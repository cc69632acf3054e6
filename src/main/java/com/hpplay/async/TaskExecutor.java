package com.hpplay.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on a pool of background threads. A task asks to run from inside its own constructor,
 * so the request goes through the main looper first: the task then starts only after the
 * constructor of its subclass has set its fields.
 */
class TaskExecutor {

	/**
	 * Cached pool: threads are created as needed with no upper limit, and idle ones are reused.
	 */
	private static final ExecutorService POOL = Executors.newCachedThreadPool();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	static void execute(final Runnable task) {
		// execute returns at once. On the main thread the task waits until the current main-thread
		// work, including the constructor, has finished.
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				POOL.execute(task);
			}
		});
	}
}
