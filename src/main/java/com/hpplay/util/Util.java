package com.hpplay.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Xml;

import com.hpplay.bean.DeviceInfo;
import com.hpplay.callback.MirrorStateCallback;
import com.hpplay.link.HpplayLinkControl;
import com.hpplay.mirr.mirr.ScreenCaster;

import org.xmlpull.v1.XmlPullParser;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;

/**
 * Shared state of the casting library and helpers for the phone, its network and broadcasts.
 */
public class Util {

	/** Skip the Android-version checks for mirroring (set for the vendor's own app). */
	public static boolean skipVersionCheck = false;
	public static boolean isMirroring = false;
	/** LeLink-ET encryption was negotiated in the handshake. */
	public static boolean isEncrypted = false;
	/** AES key string for LeLink-ET. */
	public static String aesKey;
	/** AES IV string for LeLink-ET. */
	public static String aesIv;
	/** A rooted mirror start is waiting for the service. */
	public static boolean mirrorStartPending = false;
	/** The mirror is sending, so sound may be captured. */
	public static boolean isMirrorSending = false;
	public static boolean isConnected = false;
	/** Source of the Client-Info header. */
	public static DeviceInfo deviceInfo;
	/** The media path or URL the phone currently serves to the TV. */
	public static String servedMedia;
	/** Mirror bitrate in Mbps, size and dpi. */
	public static int quality;
	public static int width;
	public static int height;
	public static int dpi;
	public static ScreenCaster mirrorServer;
	public static MediaProjection mediaProjection;
	public static MediaProjectionManager projectionManager;
	public static MirrorStateCallback mirrorStateCallback;
	public static String sessionId;
	public static String deviceName;
	/** 1 pushing media, 2 mirroring, -1 idle. */
	public static int state = -1;

	public static void setState(int newState) {
		state = newState;
	}

	/**
	 * The developer key that belongs to a package name: the first 32 hex digits of SHA-256 over
	 * "hpplay-link:" and the name.
	 */
	public static String signWithKey(String pkg) throws Exception {
		// 'a' hashes "hpplay-link:a"; of the 64 hex digits, the first 32 (16 bytes) are kept.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(("hpplay-link:" + pkg).getBytes("UTF-8"));
		return AesUtil.bytesToHex(digest).substring(0, 32);
	}

	/** True inside the vendor's own casting app. */
	public static boolean isHappycastApp(Context context) {
		return context != null && "com.hpplay.happycast".equals(context.getPackageName());
	}

	/** Screen capture (MediaProjection) exists from Lollipop on. */
	public static boolean isMirrorSupported(Context context) {
		// context is unused; only the API level decides.
		return isLollipopOrLater();
	}

	public static boolean isLollipopOrLater() {
		// Level 21 is Lollipop.
		return Build.VERSION.SDK_INT >= 21;
	}

	public static boolean isSystemApp(Context context) {
		return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}

	public static boolean isWifiConnected(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}

	/** The phone's hotspot is on (asked by reflection, as WifiManager hides the method). */
	public static boolean isWifiApEnabled(WifiManager wifiManager) {
		if (wifiManager == null) {
			return false;
		}
		try {
			Method method = wifiManager.getClass().getMethod("isWifiApEnabled");
			// A missing or inaccessible method counts as off.
			return (Boolean) method.invoke(wifiManager);
		} catch (Exception e) {
			return false;
		}
	}

	public static String getWifiName(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
		// SSIDs come back in quotes, which are stripped; no connection gives an empty name.
		return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
	}

	private static WifiInfo wifiInfo() {
		Context context = HpplayLinkControl.getInstance().getContext();
		if (context == null) {
			return null;
		}
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifiManager == null ? null : wifiManager.getConnectionInfo();
	}

	public static String getMacAddress() {
		WifiInfo info = wifiInfo();
		String mac = info == null ? null : info.getMacAddress();
		// The value newer Android reports for a hidden address, used here when there is none.
		return mac == null ? "02:00:00:00:00:00" : mac;
	}

	/** The Wi-Fi address as dotted text ("0.0.0.0" when there is none). */
	public static String getWifiIp() {
		WifiInfo info = wifiInfo();
		int ip = info == null ? 0 : info.getIpAddress();
		// getIpAddress holds the first number in its lowest byte: 0x0101A8C0 gives 192.168.1.1.
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
	}

	/** The first IPv4 address of an interface that is up and not loopback, else loopback. */
	public static String getLocalIpAddress() {
		try {
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!nif.isUp() || nif.isLoopback()) {
					continue;
				}
				for (InetAddress address : Collections.list(nif.getInetAddresses())) {
					if (address instanceof Inet4Address) {
						// IPv6 addresses are skipped; the first IPv4 address wins.
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "127.0.0.1";
	}

	public static String getKernelVersion() {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/version"))) {
			String line = reader.readLine();
			return line == null ? "" : line;
		} catch (Exception e) {
			// Used when /proc/version cannot be read.
			return System.getProperty("os.version", "");
		}
	}

	/** Defaults of a mirror session: its id and this phone's name, and size and quality. */
	public static void initData() {
		// The MAC aa:bb:cc:dd:ee:ff gives the session id 0xaabbccddeeff.
		sessionId = "0x" + getMacAddress().replace(":", "");
		deviceName = Build.MANUFACTURER + " " + Build.MODEL;
		// Only unset values (zero or below) get defaults, so values the host chose survive a new
		// session.
		if (quality <= 0) {
			quality = 4;
		}
		if (width <= 0) {
			width = 1280;
		}
		if (height <= 0) {
			height = 720;
		}
		if (dpi <= 0) {
			dpi = 320;
		}
	}

	/** A well-formed XML document. */
	public static boolean isXmlValid(String text) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(text));
			int event;
			boolean root = false;
			while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
				// At least one element is needed; text without a start tag is not accepted.
				root |= event == XmlPullParser.START_TAG;
			}
			return root;
		} catch (Exception e) {
			return false;
		}
	}

	public static void sendBroadcastEvent(String action) {
		Context context = HpplayLinkControl.getInstance().getContext();
		// Nothing is sent before the link control has a context.
		if (context != null) {
			context.sendBroadcast(new Intent(action));
		}
	}

	public static void sendBroadcastEventWithType(String action, int type) {
		Context context = HpplayLinkControl.getInstance().getContext();
		if (context != null) {
			// The type travels as an int extra named "type".
			context.sendBroadcast(new Intent(action).putExtra("type", type));
		}
	}
}
