package com.hpplay.link;

import com.hpplay.util.Util;

/**
 * Prepares the defaults of a mirror session (its id, this phone's name, size and quality) while
 * the host starts.
 */
class BackgroundInitRunnable implements Runnable {

	final HpplayLinkControl control;

	BackgroundInitRunnable(HpplayLinkControl control) {
		this.control = control;
	}

	@Override
	public void run() {
		Util.initData();
	}
}
