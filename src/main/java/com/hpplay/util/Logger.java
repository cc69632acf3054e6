/*
 * Gate for all logging: when enabled, each method writes to Android's log under a prefixed tag and
 * mirrors the line to LogFileWriter, which keeps its own separate enabled flag. isEnabled also
 * picks the catalog endpoint in CastManager.
 */
package com.hpplay.util;

import android.util.Log;

public class Logger {

	private static boolean enabled = false;

	public static synchronized void setEnabled(boolean flag) {
		enabled = flag;
	}

	public static synchronized boolean isEnabled() {
		return enabled;
	}

	public static synchronized void logError(String tag, String msg) {
		if (!enabled) {
			return;
		}
		
		Log.e("com-castvendor-CastLink"+tag, msg);
		
		LogFileWriter.writeLine("com-castvendor-CastLink"+tag+":"+msg+"\n\r");
	}

	// 还是加入日志
	public static synchronized void logFailure(String tag, String msg) {
		if (!enabled) {
			return;
		}
		
		Log.e("com-castvendor-CastLink"+tag, msg);
		
		LogFileWriter.writeLine("com-castvendor-CastLink"+tag+":"+msg+"\n\r");
	}

	

	public static synchronized void logInfo(String tag, String msg) {
		if (!enabled) {
			return;
		}
		
		Log.i("com-castvendor-CastLink"+tag, msg);
		
		LogFileWriter.writeLine("com-castvendor-CastLink"+tag+":"+msg+"\n\r");
	}
	

	// for debugging.
	public static synchronized void logDebug(String tag, String msg) {
		if (!enabled) {
			return;
		}
		
		// logDebug writes at error level, like logError and logFailure; only logInfo uses info
		// level.
		Log.e("com-castvendor-CastLink"+tag, msg);
		
		LogFileWriter.writeLine("com-castvendor-CastLink"+tag+":"+msg+"\n\r");
	}
}
