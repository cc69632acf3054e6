package com.hpplay.airplay;

import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The AirPlay event channel: a reverse connection to the TV that it answers with playback
 * state. Its acceptance and each state go out as broadcasts (airplayreverseok, airplayplaying,
 * airplaypaused, airplaystopped, airplayended, airplayerror).
 */
class PlayThread extends Thread {

	private final CastDeviceInfo device;
	private final String sessionId;
	private final int type;
	/**
	 * volatile because cancel() is called from other threads while run() checks the flag between
	 * reads.
	 */
	private volatile boolean cancelled;
	private Socket socket;

	PlayThread(CastDeviceInfo device, String sessionId, int type) {
		super("AirPlayEvents");
		this.device = device;
		this.sessionId = sessionId;
		this.type = type;
	}

	@Override
	public void run() {
		try {
			socket = new Socket();
			// Connect waits at most 5000 ms. Reads have no timeout, so the loop blocks until data
			// arrives or cancel() closes the socket.
			socket.connect(new InetSocketAddress(device.getDeviceIp(), device.getHpplayPort()), 5000);
			OutputStream out = socket.getOutputStream();
			InputStream in = socket.getInputStream();
			out.write(("POST /reverse HTTP/1.1\r\nUpgrade: PTTH/1.0\r\nConnection: Upgrade\r\n"
					+ "X-LeLink-Purpose: event\r\nX-LeLink-Media-Type: " + type + "\r\nContent-Length: 0\r\n"
					+ "User-Agent: MediaControl/1.0\r\nX-LeLink-Session-ID: " + sessionId + "\r\n\r\n").getBytes());
			out.flush();
			byte[] buffer = new byte[2048];
			// The first reply answers the upgrade request. Its content is not inspected; any bytes
			// at all count as acceptance.
			int read = in.read(buffer);
			if (read <= 0 || cancelled) {
				return;
			}
			Util.sendBroadcastEvent("com.hpplaysdk.happycast.airplayreverseok");
			while (!cancelled && (read = in.read(buffer)) > 0) {
				// Each read is matched as its own chunk. Several states in one read are each
				// broadcast, in list order rather than arrival order, and a tag split across two
				// reads matches in neither.
				String event = new String(buffer, 0, read);
				for (String state : new String[]{"playing", "paused", "stopped", "ended", "error"}) {
					if (event.contains("<string>" + state + "</string>")) {
						Util.sendBroadcastEvent("com.hpplaysdk.happycast.airplay" + state);
					}
				}
			}
		} catch (Exception e) {
			// Closing the socket in cancel() makes the blocked read throw, so errors after
			// cancellation are expected and not logged.
			if (!cancelled) {
				Logger.logError("photocast", "event channel: " + e);
			}
		} finally {
			// Every exit closes the socket and marks the thread cancelled.
			cancel();
		}
	}

	void cancel() {
		cancelled = true;
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
