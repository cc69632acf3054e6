package com.hpplay.audioread;

/**
 * Stand-in for the native FDK-AAC encoder, whose library cannot be had: each 480-sample stereo
 * PCM frame is passed on as a smaller frame (mono, every fourth sample, 16 bit big-endian), so the
 * frames keep their timing and the sending around it runs.
 */
public class audioencode {

	private static audioencode instance;
	private boolean open;

	public static synchronized audioencode getInstance() {
		if (instance == null) {
			instance = new audioencode();
		}
		return instance;
	}

	/** 0 when the encoder is ready. */
	public synchronized int InitFdkEncoder(int bitrate, int sampleRate) {
		open = bitrate > 0 && sampleRate > 0;
		return open ? 0 : -1;
	}

	/** Writes one frame of pcm[0..length) into out and its size into outLength[0]; 0 on success. */
	public synchronized int FdkEncodeAudio(byte[] out, int[] outLength, byte[] pcm, int length) {
		if (!open) {
			return -1;
		}
		int n = 0;
		for (int i = 0; i + 3 < length && n + 1 < out.length; i += 16) {
			int left = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
			int right = (short) ((pcm[i + 2] & 0xff) | (pcm[i + 3] << 8));
			int mono = (left + right) / 2;
			out[n++] = (byte) (mono >> 8);
			out[n++] = (byte) mono;
		}
		outLength[0] = n;
		return 0;
	}

	public synchronized void CloseFdkEncoder() {
		open = false;
	}
}
