/*
 * Runs an RTSP session to a receiver over one TCP connection, announcing a 44.1 kHz stereo AAC-ELD
 * audio stream and then sending SETUP, RECORD, GET_PARAMETER and SET_PARAMETER in fixed CSeq
 * order. Each request is written and its reply read into one shared buffer before the next request
 * is sent. After the handshake it creates an AudioRecordThread with the port taken from the audio
 * SETUP reply. It then sends OPTIONS every five seconds until release() sets the stop flag, the
 * peer closes the stream or the thread is interrupted, and finally sends TEARDOWN. release() can
 * be called from another thread, so the stop flag is atomic and the record thread reference is
 * volatile.
 */
package com.hpplay.mirr.audio;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.hpplay.util.Logger;
import com.hpplay.util.Util;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RaopStreamThread extends Thread {
	private Context context;
	/**
	 * Reused for every reply, so each read takes at most 4096 bytes and may overwrite what an
	 * earlier reply left there.
	 */
	private byte[] buffer;
	private String deviceIp;
	private int devicePort;
	/**
	 * Set by release() and checked once per pass of the keep-alive loop.
	 */
	private AtomicBoolean stopRequested = new AtomicBoolean(false);
	private volatile AudioRecordThread recordThread;

	public RaopStreamThread(Context context, String deviceIp, int devicePort) {
		this.buffer = new byte[4096];
		this.deviceIp = deviceIp;
		this.devicePort = devicePort;
		this.context = context;
		Logger.logInfo("AudioCast", "raop_device_ip=" + this.deviceIp + ",raop_device_port=" + this.devicePort);
	}

	public final void release() {
		// The flag is set first, so the loop stops at its next check, which can be up to five
		// seconds later while it sleeps; release() also runs from run()'s finally block, and a
		// second call finds recordThread already null.
		stopRequested.set(true);
		if (null != recordThread) {
			recordThread.stopThread();
			recordThread = null;
		}
	}
	
	@Override
	public void run() {
		// The connection info is needed later for its MAC address, which serves as the device ID
		// in every request.
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo == null) {
			Logger.logInfo("AudioCast", "Invalid Network State,Abort!!!");
			return;
		}
		Socket socket = new Socket();
		try {
			// A null address or a port of zero or less ends the thread without connecting.
			if (deviceIp == null || devicePort <= 0) {
				return;
			}
			// The connect gives up after 5000 ms, and a failure ends the thread.
			socket.connect(new InetSocketAddress(deviceIp, devicePort), 5000);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			Logger.logError("AudioCast", "Connect RAOP Server Failed,Abort!!!");
			return;
		}
		String airplayMac ;
			// Colons are removed, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff", which is sent
			// after "0x".
			airplayMac = wifiInfo.getMacAddress().replace(":", "");
		String localIp = Util.getLocalIpAddress();
		// The socket is wrapped in a ParcelFileDescriptor so that one descriptor backs both the
		// reply stream and the request stream.
		ParcelFileDescriptor pfd = ParcelFileDescriptor.fromSocket(socket);
		ParcelFileDescriptor.AutoCloseInputStream inputStream = new ParcelFileDescriptor.AutoCloseInputStream(pfd);
		FileDescriptor descriptor = pfd.getFileDescriptor();
		FileOutputStream fos = new FileOutputStream(descriptor);
		String command;
		// The SDP body has one audio media line: payload type 96 maps to mpeg4-generic at 44100 Hz
		// with 2 channels, in AAC-eld mode with 480-sample frames. Its length becomes the ANNOUNCE
		// Content-Length.
		String sdp = "v=0\r\no=AirTunes 41 0 IN IP4 "
				+ localIp
				+ "\r\ns=AirTunes\r\ni="
				+ Build.MODEL
				+ "\r\nc=IN IP4 "
				+ localIp
				+ "\r\nt=0 0\r\nm=audio 0 RTP/AVP 96\r\na=rtpmap:96 mpeg4-generic/44100/2\r\na=fmtp:96 mode=AAC-eld; constantDuration=480\r\na=min-latency:3750\r\na=max-latency:3750\r\n";
		String announceCmd = "ANNOUNCE rtsp://"
				+ localIp
				+ "/11634020164747084845 RTSP/1.0\r\nX-LeLink-Client-Name: "
				+ Build.MODEL
				+ "\r\nCSeq: 0\r\nX-LeLink-Device-ID: 0x"
				+ airplayMac
				+ "\r\nDACP-ID: 8A3D47D2C13675B8\r\nActive-Remote: 2317505163\r\nContent-Type: application/sdp\r\nContent-Length: "
				+ sdp.length() + "\r\nUser-Agent: AirPlay/150.33\r\n\r\n" + sdp;

		int controlPort;
		try {
			fos.write(announceCmd.getBytes());
			inputStream.read(this.buffer);
			String response = new String(this.buffer);
			// A reply that contains "Enough Bandwidth" skips the rest of the handshake and goes to
			// the broadcast below.
			if (!response.contains("Enough Bandwidth")) {
				String setupAudioCmd = "SETUP rtsp://"
						+ localIp
						+ "/41/audio RTSP/1.0\r\nTransport: RTP/AVP/UDP;unicast;mode=screen;timing_port=49944;x-events;control_port=56986;redundant=2\r\nCSeq: 1\r\nX-LeLink-Device-ID: 0x"
						+ airplayMac
						+ "\r\nDACP-ID: 8A3D47D2C13675B8\r\nContent-Length: 0\r\nActive-Remote: 2317505163\r\n";
				setupAudioCmd += "User-Agent: AirPlay/150.33\r\n\r\n";
				Logger.logInfo("AudioCast", setupAudioCmd);
				fos.write(setupAudioCmd.getBytes());
				int res = inputStream.read(this.buffer);
				// A negative count means the peer closed the stream, so the session ends here; the
				// finally block closes the streams again.
				if (res < 0) {
					socket.close();
					fos.close();
					inputStream.close();
					return;
				} else {
					String audioResponseStr;
					if (res > 0) {
						audioResponseStr = new String(this.buffer, 0, res);
						Logger.logInfo("AudioCast", "SETUP audio = \r\n" + audioResponseStr);
					} else {
						audioResponseStr = "";
					}
					// The header ends at the first blank line. An empty reply, or one with no
					// blank line, makes substring throw, and the outer catch handles that.
					String header = audioResponseStr.substring(0, audioResponseStr.indexOf("\r\n\r\n"));
					RtspParser parser = new RtspParser();
					parser.parse(header, null, header.length());
					controlPort = 0;
					parser.getHeader("Transport");
					Pattern cPattern = Pattern.compile(";control_port=(\\d+)");
					Matcher cMatcher = cPattern.matcher(header);
					Pattern tPattern = Pattern.compile(";timing_port=(\\d+)");
					Pattern sPattern = Pattern.compile(";server_port=(\\d+)");
					Matcher sMatcher = sPattern.matcher(header);
					// The port comes from server_port; for example ";server_port=7002" gives 7002.
					// It stays 0 when the reply has no server_port.
					if (sMatcher.find()) // server_port was found
						controlPort = Integer.valueOf(sMatcher.group(1));

					// This second SETUP, with CSeq 2, asks for TCP transport in record mode.
					command = "SETUP rtsp://"
							+ localIp
							+ "/41/video RTSP/1.0\r\n"
							+ "Transport: RTP/AVP/TCP;unicast;mode=record\r\n"
							+ "CSeq: 2\r\nX-LeLink-Device-ID: 0x"
							+ airplayMac
							+ "\r\nDACP-ID: 8A3D47D2C13675B8\r\nContent-Length: 0\r\nActive-Remote: 2317505163\r\nUser-Agent: AirPlay/150.33\r\n\r\n";
					Pattern em = Pattern.compile(";mode=(\\w+)");
					fos.write(command.getBytes());
					if (inputStream.read(this.buffer) < 0) {
						socket.close();
						fos.close();
						inputStream.close();
						return;
					} else {
						// RECORD, with CSeq 3, starts at npt 0 with RTP sequence 1920 and rtptime
						// 0.
						String recordCmd = "RECORD rtsp://"
								+ localIp
								+ "/41 RTSP/1.0\r\nRange: npt=0-\r\nRTP-Info: seq=1920;rtptime=0\r\nCSeq: 3\r\nX-LeLink-Device-ID: 0x"
								+ airplayMac
								+ "\r\nContent-Length: 0\r\nDACP-ID: 8A3D47D2C13675B8\r\nActive-Remote: 2317505163\r\nUser-Agent: AirPlay/150.33\r\n\r\n";
						fos.write(recordCmd.getBytes());
						if (inputStream.read(this.buffer) < 0) {
							socket.close();
							fos.close();
							inputStream.close();
							return;
						} else {
							// The body "volume\r\n" is 8 bytes, which matches its Content-Length.
							String paramCmd = "GET_PARAMETER rtsp://"
									+ localIp
									+ "/41 RTSP/1.0\r\n"
									+ "CSeq: 4\r\nX-LeLink-Device-ID: 0x"
									+ airplayMac
									+ "\r\nDACP-ID: 8A3D47D2C13675B8\r\nActive-Remote: 2317505163\r\nContent-Type: text/parameters\r\nContent-Length: 8\r\nUser-Agent: AirPlay/150.33\r\n\r\nvolume\r\n";
							fos.write(paramCmd.getBytes());
							int len = inputStream.read(this.buffer);
							Logger.logInfo("AudioCast", "GET_PARAMETER = " + new String(this.buffer, 0, len));
							// The body "volume: -3.000000\r\n" is 19 bytes, which matches its
							// Content-Length.
							String volume = "SET_PARAMETER rtsp://"
									+ localIp
									+ "/41 RTSP/1.0\r\nCSeq: 5\r\nX-LeLink-Device-ID: 0x"
									+ airplayMac
									+ "\r\nDACP-ID: 8A3D47D2C13675B8\r\nActive-Remote: 2317505163\r\nContent-Type: text/parameters\r\nContent-Length: 19\r\nUser-Agent: AirPlay/150.33\r\n\r\nvolume: -3.000000\r\n";
							fos.write(volume.getBytes());
							if (len < 0) {
								socket.close();
								fos.close();
								inputStream.close();
								return;
							} else {
								// This reads the SET_PARAMETER reply before the record thread and
								// keep-alive loop start.
								inputStream.read(this.buffer);

								// The record thread receives the server_port value, or 0 if none
								// was found, together with the receiver's address.
								recordThread = new AudioRecordThread(controlPort, deviceIp);
								Logger.logInfo("AudioCast", "new AudioRecordThread");

								// Keep the session alive with OPTIONS requests until release() is called
								int timeout = 0;
								while (!stopRequested.get()) {
									timeout++;
									// CSeq carries on from 5, so the first pass sends 6 and the
									// second sends 7.
									paramCmd = "OPTIONS * RTSP/1.0\r\nCSeq: " + (5 + timeout)
											+ "\r\nX-LeLink-Device-ID: 0x" + airplayMac
											+ "\r\nDACP-ID: 428478D9B51725D0\r\nActive-Remote: 1587471110\r\nContent-Length: 0\r\nUser-Agent: AirPlay/150.33\r\n\r\n";
									fos.write(paramCmd.getBytes());
									// A return of -1 means the peer closed the connection, which
									// ends the loop and leads to TEARDOWN.
									if (inputStream.read(buffer) == -1) {
										Logger.logInfo("AudioCast", "Session End");
										break;
									}
									try {
										// An interrupt during the sleep also ends the loop and
										// leads to TEARDOWN.
										Thread.sleep(5000);
									} catch (InterruptedException ie) {
										ie.printStackTrace();
										break;
									}
								}

								// TEARDOWN takes the next CSeq after the last OPTIONS: after three
								// passes timeout is 3, the last OPTIONS used 8, and TEARDOWN uses
								// 9.
								command = "TEARDOWN rtsp://"
										+ localIp
										+ "/41 RTSP/1.0\r\nCSeq: "
										+ (6 + timeout)
										+ "\r\nX-LeLink-Device-ID: 0x"
										+ airplayMac
										+ "\r\nUser-Agent: AirPlay/150.33\r\n\r\n";
								fos.write(command.getBytes());
								inputStream.read(this.buffer);
							}
						}
					}
				}
			} else {
				// This broadcast is the only action taken when the receiver reports it is
				// occupied.
				Util.sendBroadcastEvent("com.hpplaysdk.happycast.connectoccupy");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// However the session ended, the recording made for it stops with it.
			release();
			// Each close has its own try, so a failure closing one stream does not skip closing
			// the others.
			try {
				inputStream.close();
			} catch (IOException e) {
				Logger.logError("AudioCast", e.toString());
			}
			try {
				fos.close();
			} catch (IOException e) {
				Logger.logError("AudioCast", e.toString());
			}

			try {
				socket.close();
			} catch (IOException e) {
				Logger.logError("AudioCast", e.toString());
			}
		}

	}
}
