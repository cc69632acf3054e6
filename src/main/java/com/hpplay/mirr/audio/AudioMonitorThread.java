package com.hpplay.mirr.audio;

/**
 * In relay mode, sends the captured audio frames on its own thread.
 */
class AudioMonitorThread extends Thread {

	final AudioRecordThread recordThread;

	AudioMonitorThread(AudioRecordThread recordThread) {
		// The name shows in thread dumps and debuggers.
		super("AudioMonitor");
		this.recordThread = recordThread;
	}

	@Override
	public void run() {
		recordThread.sendFrames();
	}
}
