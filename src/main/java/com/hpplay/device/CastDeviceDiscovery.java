package com.hpplay.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.callback.CastDeviceServiceCallback;
import com.hpplay.util.CastManager;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/**
 * Finds receivers by mDNS (service {@value #SERVICE_TYPE}) on the Wi-Fi address, or on loopback
 * when the phone has none. Each search starts with an empty CastManager.getDevices(); each resolved
 * receiver becomes a CastDeviceInfo there, and the callback (or, without one, a broadcast) hears of
 * every change on the main thread, and of an empty result after {@value #NONE_FOUND_MS} ms.
 */
public class CastDeviceDiscovery {

	public static final String SERVICE_TYPE = "_lelink._tcp.local.";
	static final long NONE_FOUND_MS = 5000;

	private final CastDeviceServiceCallback callback;
	private final Handler main = new Handler(Looper.getMainLooper());
	/**
	 * Set only while browsing, and set to null when browsing stops. Readers copy it to a local
	 * first, so a stop in between can't null it mid-call.
	 */
	private JmDNS jmdns;

	private final ServiceListener listener = new ServiceListener() {
		@Override
		public void serviceAdded(ServiceEvent event) {
			JmDNS current = jmdns;
			if (current != null) {
				// Asks for a full resolve with a 1000 ms timeout. The result arrives through
				// serviceResolved.
				current.requestServiceInfo(event.getType(), event.getName(), 1000);
			}
		}

		@Override
		public void serviceRemoved(final ServiceEvent event) {
			// The device list is changed only on the main thread.
			main.post(new Runnable() {
				@Override
				public void run() {
					List<CastDeviceInfo> devices = CastManager.getInstance().getDevices();
					// Walks backwards so a removal doesn't skip the next entry.
					for (int i = devices.size() - 1; i >= 0; i--) {
						if (devices.get(i).getHpplayLinkName().equals(event.getName())) {
							devices.remove(i);
						}
					}
					report();
				}
			});
		}

		@Override
		public void serviceResolved(final ServiceEvent event) {
			if (event.getInfo().getPropertyString("lelinkport") == null) {
				// Resolved before its TXT record came: ask again for the whole record.
				new Thread("CastDeviceDiscovery-resolve") {
					@Override
					public void run() {
						JmDNS current = jmdns;
						ServiceInfo info = current == null ? null : current.getServiceInfo(event.getType(), event.getName(), 3000);
						// A record that still has no lelinkport after this second try is dropped.
						if (info != null && info.getPropertyString("lelinkport") != null) {
							added(toDevice(info));
						}
					}
				}.start();
				return;
			}
			added(toDevice(event.getInfo()));
		}
	};

	/** A resolved receiver joins the list (replacing a changed older record of it) on the main thread. */
	private void added(final CastDeviceInfo device) {
		if (device == null) {
			return;
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				// Results posted before a stop can still run after it. This check drops them.
				if (!CastManager.isBrowsing) {
					return;
				}
				List<CastDeviceInfo> devices = CastManager.getInstance().getDevices();
				for (int i = devices.size() - 1; i >= 0; i--) {
					if (devices.get(i).getHpplayLinkName().equals(device.getHpplayLinkName())) {
						// An unchanged record is ignored, so the host hears only of real changes.
						if (record(devices.get(i)).equals(record(device))) {
							return;
						}
						// There is no break, so every older record with this name is removed.
						devices.remove(i);
					}
				}
				devices.add(device);
				report();
			}
		});
	}

	public CastDeviceDiscovery(Context context, CastDeviceServiceCallback callback) {
		this.callback = callback;
	}

	public synchronized void startBrowse() {
		// A second start while browsing is ignored and does not clear the list again.
		if (CastManager.isBrowsing) {
			return;
		}
		CastManager.isBrowsing = true;
		CastManager.getInstance().getDevices().clear();
		new Thread("CastDeviceDiscovery") {
			@Override
			public void run() {
				try {
					String wifiIp = Util.getWifiIp();
					InetAddress address = "0.0.0.0".equals(wifiIp) ? InetAddress.getLoopbackAddress() : InetAddress.getByName(wifiIp);
					JmDNS created = JmDNS.create(address, "hpplay-phone");
					// If browsing stopped while JmDNS was being created, the new instance is
					// closed and not kept.
					synchronized (CastDeviceDiscovery.this) {
						if (!CastManager.isBrowsing) {
							created.close();
							return;
						}
						jmdns = created;
					}
					// The listener is added only after jmdns is set, so serviceAdded finds it set.
					created.addServiceListener(SERVICE_TYPE, listener);
				} catch (Exception e) {
					// A failed start is only logged. The none-found check below still fires after
					// 5000 ms.
					Logger.logError("CastDeviceDiscovery", "browse failed: " + e);
				}
			}
		}.start();
		main.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Only an empty list is reported here. A found device was already reported when it
				// was added.
				if (CastManager.isBrowsing && CastManager.getInstance().getDevices().isEmpty()) {
					report();
				}
			}
		}, NONE_FOUND_MS);
	}

	/** Stops browsing without telling anyone. */
	public synchronized void exitBrowseQuietly() {
		CastManager.isBrowsing = false;
		// Drops the pending none-found check and any device updates still queued.
		main.removeCallbacksAndMessages(null);
		final JmDNS closing = jmdns;
		jmdns = null;
		if (closing != null) {
			// Closing can block, so it happens on its own thread.
			new Thread("CastDeviceDiscovery-close") {
				@Override
				public void run() {
					try {
						closing.removeServiceListener(SERVICE_TYPE, listener);
						closing.close();
					} catch (Exception e) {
						Logger.logError("CastDeviceDiscovery", "close failed: " + e);
					}
				}
			}.start();
		}
	}

	private void report() {
		List<CastDeviceInfo> devices = CastManager.getInstance().getDevices();
		// Without a callback the host gets a broadcast: notedevice when the list is empty,
		// UPDATE_DEVICE otherwise.
		if (callback != null) {
			if (devices.isEmpty()) {
				callback.onNoneCastDeviceService();
			} else {
				callback.onCastDeviceServiceAvailable(new ArrayList<CastDeviceInfo>(devices));
			}
		} else {
			Util.sendBroadcastEvent(devices.isEmpty() ? "com.hpplaysdk.happycast.notedevice" : "com.hpplaysdk.happycast.UPDATE_DEVICE");
		}
	}

	/** The receiver's TXT record: its ports, channel, version, features and MAC. */
	static CastDeviceInfo toDevice(ServiceInfo info) {
		// Only IPv4 is used, and only the first address.
		if (info == null || info.getInet4Addresses().length == 0) {
			return null;
		}
		CastDeviceInfo device = new CastDeviceInfo();
		device.setDeviceIp(info.getInet4Addresses()[0].getHostAddress());
		device.setHpplayLinkName(info.getName());
		// A missing or non-numeric lelinkport falls back to the service port. The other numbers
		// fall back to 0.
		device.setLelinkPort(number(info, "lelinkport", info.getPort()));
		device.setRemotePort(number(info, "remote", 0));
		device.setHpplayPort(number(info, "airplay", 0));
		device.setRaopPort(number(info, "raop", 0));
		device.setMirrorPort(number(info, "mirror", 0));
		device.setChannel(info.getPropertyString("channel"));
		device.setVersion(number(info, "version", 0));
		device.setFeatures(number(info, "features", 0));
		device.setTvMac(info.getPropertyString("mac"));
		return device;
	}

	/** What the receiver's record says: name, address, ports and TXT values. */
	private static List<Object> record(CastDeviceInfo device) {
		// Lists compare element by element, so a change in any one field counts as a new record.
		return Arrays.<Object>asList(device.getHpplayLinkName(), device.getDeviceIp(), device.getLelinkPort(), device.getRemotePort(),
				device.getHpplayPort(), device.getRaopPort(), device.getMirrorPort(), device.getChannel(), device.getVersion(),
				device.getFeatures(), device.getTvMac());
	}

	private static int number(ServiceInfo info, String key, int fallback) {
		try {
			// parseInt(null) also throws, so a missing key gets the fallback just as "abc" does.
			return Integer.parseInt(info.getPropertyString(key));
		} catch (Exception e) {
			return fallback;
		}
	}
}
