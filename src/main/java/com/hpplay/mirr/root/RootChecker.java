package com.hpplay.mirr.root;

import java.io.File;

/**
 * Whether the phone is rooted: an su binary on the usual paths.
 */
public class RootChecker {

	/**
	 * Any one of these paths existing counts.
	 */
	private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/sd/xbin/su"};

	public static boolean isRooted() {
		for (String path : SU_PATHS) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	/** Root can be used: the binary is there and runs. */
	public static boolean hasRoot() {
		if (!isRooted()) {
			return false;
		}
		try {
			Process process = Runtime.getRuntime().exec(new String[]{"su", "-c", "id"});
			// Blocks until su exits; only exit code 0 counts as usable root.
			return process.waitFor() == 0;
		} catch (Exception e) {
			return false;
		}
	}
}
