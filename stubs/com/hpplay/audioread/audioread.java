package com.hpplay.audioread;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Stand-in for the native (root-only) PCM reader, whose library cannot be had: it reads the same
 * PCM (44.1 kHz, stereo, 16 bit) from the microphone.
 */
public class audioread {

	private static audioread instance;
	private AudioRecord record;

	public static synchronized audioread getInstance() {
		if (instance == null) {
			instance = new audioread();
		}
		return instance;
	}

	/** 0 when reading can start. */
	public synchronized int open() {
		if (record == null) {
			int size = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
			record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_STEREO,
					AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 4096) * 4);
		}
		if (record.getState() != AudioRecord.STATE_INITIALIZED) {
			return -1;
		}
		record.startRecording();
		return 0;
	}

	/** Bytes read into buffer (at most length), or a negative value. */
	public synchronized int read(byte[] buffer, int length) {
		return record == null ? -1 : record.read(buffer, 0, length);
	}

	public synchronized void release() {
		if (record != null) {
			record.release();
			record = null;
		}
	}
}
