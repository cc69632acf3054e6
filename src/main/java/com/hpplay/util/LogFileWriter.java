/*
 * Appends log lines to a file on external storage while enabled. setEnabled(true) creates a
 * timestamped file once, if storage is mounted; setEnabled(false) drops the reference, so the next
 * enable starts a new file. writeLine does nothing until a file exists.
 */
package com.hpplay.util;

import android.os.Environment;

import java.io.File;
import java.io.RandomAccessFile;

public class LogFileWriter {

	private static final String sdcardPath = Environment
			.getExternalStorageDirectory().getAbsolutePath();

	private static boolean enabled = false;

	public static File logFile;

	public static synchronized void setEnabled(boolean enabled) {

		LogFileWriter.enabled = enabled;

		if (!enabled) {
			logFile = null;
			return;
		}

		if (null != logFile) {
			return;
		}

		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String fileName = "castvendorsendlog-"
						+ System.currentTimeMillis() + ".log";
				logFile = new File(sdcardPath + File.separator + fileName);
				if (!logFile.exists())
					logFile.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static synchronized void writeLine(String line) {
		if (!enabled) {
			return;
		}
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				if (null == logFile) {
					return;
				}

				if (!logFile.exists()) {
					logFile.createNewFile();
				}

				RandomAccessFile raf = new RandomAccessFile(logFile, "rwd");

				// Seeking to the current length makes each write an append; "rwd" mode writes
				// content to storage synchronously.
				raf.seek(logFile.length());

				raf.write(line.getBytes());

				raf.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
