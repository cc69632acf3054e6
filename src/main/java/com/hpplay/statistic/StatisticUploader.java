package com.hpplay.statistic;

import android.content.Context;

import com.hpplay.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Usage events of the casting library. There is no statistics backend here: events are logged
 * and the latest kept in memory. CHANNEL names the host app on the wire.
 */
public class StatisticUploader {

	/** The host app's package, set by init; it also goes out as Mobile-Devices-Channel. */
	public static String CHANNEL = "";

	/**
	 * Only the newest 100 lines are kept, and the oldest goes first.
	 */
	private static final int KEPT = 100;
	private static final List<String> EVENTS = new ArrayList<String>();
	private static final Map<String, Long> TIMED = new HashMap<String, Long>();

	/**
	 * The key is not used; only the package name is stored.
	 */
	public static synchronized void init(Context context, String key) {
		CHANNEL = context.getPackageName();
		record("init");
	}

	public static synchronized void reportEvent(String event, Map params) {
		record(params == null ? event : event + " " + params);
	}

	public static synchronized void reportTimedEvent(String event, Map params, String tvMac, String tvName, Map extra) {
		// One start per event name: starting the same name again overwrites it. params and extra
		// are not recorded.
		TIMED.put(event, System.currentTimeMillis());
		record(event + " start " + tvName + " " + tvMac);
	}

	public static synchronized void endTimedEvent(String event) {
		// An end without a start records nothing.
		Long start = TIMED.remove(event);
		if (start != null) {
			record(event + " end " + (System.currentTimeMillis() - start) + "ms");
		}
	}

	public static synchronized List<String> recentEvents() {
		// A copy, so callers cannot change the kept list.
		return new ArrayList<String>(EVENTS);
	}

	private static void record(String line) {
		Logger.logDebug("Statistic", line);
		EVENTS.add(line);
		if (EVENTS.size() > KEPT) {
			EVENTS.remove(0);
		}
	}
}
