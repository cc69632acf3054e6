/*
 * Casts photos, video and audio to a receiving device over one TCP connection by writing
 * hand-built HTTP requests (PUT /photo, POST /play, POST /stop, GET /scrub) and reading one reply
 * per request. Each send method first makes sure the socket and the progress HandlerThread exist,
 * sends a stop for current playback, then hands its header and body to sendDataStream, which acts
 * on the reply's status line. Local media paths are rewritten to an address on an embedded web
 * server on port 8080, named by the session UUID plus the file's extension. Without an
 * authorization value, a PlayThread is started and the caller waits for the ready flag before POST
 * /play goes out. The socket streams, the millisecond duration and position filled by scrub
 * polling, and the stopped and ready flags are shared between caller threads and the progress
 * thread; release undoes the constructor's receiver, server and connection.
 */
package com.hpplay.airplay;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.ParcelFileDescriptor;

import com.hpplay.statistic.StatisticUploader;
import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.util.HttpDownloader;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;
import com.hpplay.link.HpplayLinkControl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AirPlayClient
{

	/**
	 * Each instance gets a fresh random session UUID, used both as session id and as asset key,
	 * and starts its own web server before the broadcast receiver is registered.
	 */
	public AirPlayClient(CastDeviceInfo dev)
	{
		super();
		this.deviceInfo = dev;
		sessionId = UUID.randomUUID().toString();
		assetKey = sessionId;
		startWebServer();
		
		// servedMedia is static state in Util: the send methods put the media path there and
		// stopPlayback clears it.
		Util.servedMedia = null;
		
		try
		{
			if (controlReceiver != null)
			{
				HpplayLinkControl.getInstance().getContext().unregisterReceiver(controlReceiver);
				controlReceiver = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		controlReceiver = new ControlReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.hpplaysdk.happycast.airplayreverseok");
		filter.addAction("com.hpplaysdk.happycast.disconnectdevice");
		filter.addAction("com.hpplaysdk.happycast.airplaystopped");
		filter.addAction("com.hpplaysdk.happycast.airplayerror");
		filter.addAction("com.hpplaysdk.happycast.airplayended");
		filter.addAction("com.hpplaysdk.happycast.airplayplaying");
		filter.addAction("com.hpplaysdk.happycast.airplaypaused");
		// Registration happens only when the link control has a context; release later unregisters
		// the same receiver.
		if (HpplayLinkControl.getInstance().getContext() != null)
		{
			HpplayLinkControl.getInstance().getContext().registerReceiver(controlReceiver, filter);
		}
	}

	/**
	 * The list is empty when checked, so the server root is always the process's current directory
	 * as an absolute path; a failed start is only printed and the log line still follows.
	 */
	private void startWebServer()
	{
		final List<File> rootDirs = new ArrayList<File>();

		if (rootDirs.isEmpty())
		{
			rootDirs.add(new File(".").getAbsoluteFile());
		}

		server = new com.hpplay.airplay.nanohttpd.webserver.SimpleWebServer(null, 8080, rootDirs, false, null);
		try
		{
			server.start();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}

		Logger.logInfo("photocast", "--Server started---");

	}

	private com.hpplay.airplay.nanohttpd.webserver.SimpleWebServer server;
	/**
	 * socketDescriptor is a duplicate of the socket's descriptor; inputStream and outputStream
	 * both read and write through it, so closing inputStream also closes it for outputStream.
	 */
	private ParcelFileDescriptor socketDescriptor;
	private FileDescriptor socketFileDescriptor;
	private FileOutputStream outputStream;
	private ParcelFileDescriptor.AutoCloseInputStream inputStream;
	Handler progressHandler;
	/**
	 * Media length in milliseconds, parsed from the latest scrub reply; reset to 0 when a new play
	 * request is sent or playback stops.
	 */
	public int duration = 0;
	protected BroadcastReceiver controlReceiver = null;
	private CastDeviceInfo deviceInfo;
	private Socket socket = null;
	/**
	 * Playback position in milliseconds, parsed the same way as duration.
	 */
	private int position = 0;
	private int counter = 0;
	private String sessionId = "";
	private String assetKey = "";
	/**
	 * Set by stop and stopPlayThread to end the one-second polling loop; a new ProgressThread sets
	 * it back to false.
	 */
	boolean stopped = false;
	/**
	 * Polled by the send methods while they wait for a PlayThread; they set it to false before
	 * starting one and proceed only once it is true.
	 */
	boolean ready = false;

	/**
	 * Connects only when no socket object exists; a socket left from a failed connect counts as
	 * connected, which is why callers also test outputStream afterwards.
	 */
	private synchronized void ensureConnected()
	{
		if (socket == null)
		{
			this.connect();
		}
		if (progressThread == null)
		{
			startProgressThread();
		}

	}

	ProgressThread progressThread = null;

	/**
	 * getLooper waits until the thread has started its looper; the thread is reused, but a new
	 * Handler bound to it is made on every call.
	 */
	final synchronized void startProgressThread()
	{
		if (progressThread == null)
		{
			progressThread = new ProgressThread("Progressthread");
			progressThread.start();
		}
		progressHandler = new Handler(progressThread.getLooper(), progressThread);
	}

	public class ProgressThread extends HandlerThread implements android.os.Handler.Callback
	{

		public ProgressThread(String name)
		{
			super(name);
			// Writes the outer stopped flag, so creating the thread re-enables polling.
			stopped = false;
		}

		@Override
		public boolean handleMessage(Message msg)
		{
			// Message 222 polls the receiver's progress once a second until stopped
			if (msg.what == 222 && !stopped)
			{
				pollPlaybackProgress();
				// Rescheduling only inside the not-stopped branch means setting stopped ends the
				// loop after at most one more poll.
				progressHandler.sendEmptyMessageDelayed(222, 1000);
			}
			return true;
		}
	}

	private PlayThread playThread = null;

	/**
	 * Always closes the old connection first; on any failure the exception is printed, and fields
	 * set before the failure stay set, e.g. socket without streams.
	 */
	private void connect()
	{
		this.disconnect();
		if (deviceInfo == null)
			return;
		try
		{
			socket = new Socket();
			Logger.logInfo("photocast", "connect: " + deviceInfo.getDeviceIp() + "-------------" + deviceInfo.getHpplayPort());
			// Waits at most 5000 ms for the connection to open.
			socket.connect(new InetSocketAddress(deviceInfo.getDeviceIp(), deviceInfo.getHpplayPort()), 5000);
			socketDescriptor = ParcelFileDescriptor.fromSocket(socket);
			inputStream = new ParcelFileDescriptor.AutoCloseInputStream(socketDescriptor);
			socketFileDescriptor = socketDescriptor.getFileDescriptor();
			outputStream = new FileOutputStream(socketFileDescriptor);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Fields are cleared in order; an IOException part way leaves the later ones set and makes the
	 * method return false.
	 */
	private boolean disconnect()
	{
		Logger.logInfo("photocast", "---------disconnect-----------");
		try
		{
			if (null != this.socket)
			{
				this.socket.close();
				this.socket = null;
			}
			if (null != this.inputStream)
			{
				// Closing it closes the duplicated socket descriptor too.
				this.inputStream.close();
				this.inputStream = null;
			}
			if (null != this.socketDescriptor)
			{
				this.socketDescriptor = null;
			}
			if (null != this.socketFileDescriptor)
			{
				this.socketFileDescriptor = null;
			}
			if (null != this.outputStream)
			{
				this.outputStream.close();
				this.outputStream = null;
			}
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Order matters: the receiver goes first, then polling and the play thread, then the web
	 * server, and the return value is that of disconnect.
	 */
	public boolean release()
	{
		try
		{
			if (controlReceiver != null)
			{
				HpplayLinkControl.getInstance().getContext().unregisterReceiver(controlReceiver);
				controlReceiver = null;
			}
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
		}
		stop();
		server.stop();
		return disconnect();
	}

	/**
	 * Returns false when the path is not an existing file, when decoding or compressing fails, or
	 * when sendDataStream reports no reply.
	 */
	public boolean sendLocalPhoto(String url)
	{

		ensureConnected();
		if (this.outputStream == null)
		{
			this.connect();
		}
		this.mediaUrl = url;

		// Marks the last request as a local photo; a 200 reply resets state to -1.
		this.state = 3;

		this.stopPlayback();

		Bitmap bitmap = null;
		byte[] photoBytes = null;
		if (new File(url).exists())
		{
			try
			{
				// On OutOfMemoryError bitmap stays null, so compress below throws, which is caught
				// and turns into a false result.
				bitmap = BitmapFactory.decodeFile(url);
			}
			catch (OutOfMemoryError err)
			{
				System.gc();
				Logger.logDebug("photocast", "OutOfMemoryError");
			}
			try
			{
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// Re-encodes as JPEG at quality 100 whatever format the file had, so the bytes
				// sent are not the file's own bytes.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				photoBytes = bos.toByteArray();
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
				return false;
			}
			if (photoBytes == null)
			{
				return false;
			}
			// Content-Length is the byte count of the JPEG; the Authorization header is added only
			// once a value has been set.
			String head = "PUT /photo HTTP/1.1\r\n" + "X-LeLink-AssetKey: " + assetKey + "\r\n" + "Content-Length: " + photoBytes.length + "\r\n" + "User-Agent: MediaControl/1.0\r\n" + "DeviceType: Android\r\n" + "X-LeLink-Session-ID: " + assetKey + "\r\n" + "\r\n";
			if (authorization != null)
			{
				head = "PUT /photo HTTP/1.1\r\n" + "X-LeLink-AssetKey: " + assetKey + "\r\n" + "Content-Length: " + photoBytes.length + "\r\n" + "User-Agent: MediaControl/1.0\r\n" + "DeviceType: Android\r\n" + "Authorization: " + authorization + "\r\n" + "X-LeLink-Session-ID: " + assetKey + "\r\n" + "\r\n";
			}
			return this.sendDataStream(5, url, head.getBytes(), photoBytes);
		}
		return false;

	}

	/**
	 * URLs containing "://" are downloaded and sent as bytes; anything else is treated as a local
	 * path and passed to sendLocalPhoto, which overwrites state with 3.
	 */
	public boolean sendPhoto(String url)
	{
		if (deviceInfo == null)
		{
			return false;
		}
		ensureConnected();
		if (this.outputStream == null)
		{
			this.connect();
		}
		this.mediaUrl = url;

		this.state = 4;

		StatisticUploader.reportTimedEvent("lelink_photo", null, deviceInfo.getTvMac(), deviceInfo.getHpplayLinkName(), null);
		if (url.contains("://"))
		{
			byte[] photoBytes = null;
			photoBytes = HttpDownloader.downloadBytes(url);

			if (photoBytes == null)
				return false;

			// Here playback is stopped only after the download succeeded, so a failed download
			// leaves current playback running.
			this.stopPlayback();

			String head = "PUT /photo HTTP/1.1\r\n" + "X-LeLink-AssetKey: " + assetKey + "\r\n" + "Content-Length: " + photoBytes.length + "\r\n" + "User-Agent: MediaControl/1.0\r\n" + "DeviceType: Android\r\n" + "X-LeLink-Session-ID: " + assetKey + "\r\n" + "\r\n";
			if (authorization != null)
			{
				head = "PUT /photo HTTP/1.1\r\n" + "X-LeLink-AssetKey: " + assetKey + "\r\n" + "Content-Length: " + photoBytes.length + "\r\n" + "User-Agent: MediaControl/1.0\r\n" + "DeviceType: Android\r\n" + "Authorization: " + authorization + "\r\n" + "X-LeLink-Session-ID: " + assetKey + "\r\n" + "\r\n";
			}
			return this.sendDataStream(5, url, head.getBytes(), photoBytes);
		}
		else
		{
			return sendLocalPhoto(url);
		}

	}

	/**
	 * Last request kind: 0 sendVideo, 1 sendMusic, 2 sendMusicFromStart, 3 sendLocalPhoto, 4
	 * sendPhoto, 5 sendMediaUrl; -1 after a 200 reply.
	 */
	int state = -1;

	public void sendVideo(String url)
	{
		mediaType = 2;
		Logger.logDebug("photocast", (outputStream == null) + "----sendVideo----" + (socket == null));
		ensureConnected();
		if (this.outputStream == null)
		{
			this.connect();
		}
		// mediaUrl keeps the original path here, before any rewrite below, unlike the music
		// methods.
		this.mediaUrl = url;
		this.state = 0;

		this.stopPlayback();
		Util.servedMedia = url;
		// Local files are served by the embedded web server on port 8080
		if (!url.contains("://"))
		{
			String name = url.substring(url.lastIndexOf("/") + 1);
			String ext = name.lastIndexOf(".") < 0 ? "" : name.substring(name.lastIndexOf("."));
			String assetid = sessionId;
			url = "http://" + Util.getWifiIp()+ ":8080/" + assetid + ext;
			Logger.logInfo("photocast", "~~~~~~~~~sendVideo~~~~~~~~~" + url);
		}
		// With an authorization value the request goes out at once, without a PlayThread or
		// waiting for ready.
		if (authorization != null)
		{
			String body = "Content-Location: " + url + "\r\n" + "Start-Position: 0\r\n" + "\r\n";
			String header = "POST /play HTTP/1.1\r\n" + "Content-Type: text/parameters\r\n" + "Content-Length: " + body.length() + "\r\n" + "User-Agent: MediaControl/1.0\r\n" + "Authorization: " + authorization + "\r\n" + "X-LeLink-Session-ID: " + sessionId + "\r\n" + "DeviceType: Android\r\n" + "\r\n";
			this.sendDataStream(4, url, header.getBytes(), body.getBytes());
		}
		else
		{
			Logger.logDebug("photocast", "----sendVideo----" + url);
			ready = false;

			// Any earlier play thread is cancelled so only the new one can report readiness.
			if (playThread != null)
			{
				playThread.cancel();
				playThread = null;
			}
			if (playThread == null)
			{
				playThread = new PlayThread(deviceInfo, sessionId, 2);
				playThread.start();
			}

			// Wait until the play thread reports that the receiver is ready
			while (!ready)
			{
				// The call does not return until ready becomes true.
				try
				{
					Thread.sleep(10);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				if (ready)
				{
					break;
				}
			}
			if (ready)
			{
				// Both values restart at 0 for the new media before the play request is written.
				duration = 0;
				position = 0;
				// Content-Length counts the body's characters, which equals its byte count while
				// the URL is ASCII.
				String body = "Content-Location: " + url + "\r\n" + "Start-Position: 0\r\n" + "\r\n";
				String header = "POST /play HTTP/1.1\r\n" + "Content-Type: text/parameters\r\n" + "Content-Length: " + body.length() + "\r\n" + "User-Agent: MediaControl/1.0\r\n" + "X-LeLink-Session-ID: " + sessionId + "\r\n" + "DeviceType: Android\r\n" + "\r\n";
				this.sendDataStream(4, url, header.getBytes(), body.getBytes());
			}
		}

	}

	/**
	 * Sends the URL unchanged, with no local-path rewrite, so servedMedia holds the remote URL.
	 */
	public void sendMediaUrl(final String url)
	{
		mediaType = 1;
		ensureConnected();
		if (this.outputStream == null)
		{
			this.connect();
		}
		mediaUrl = url;
		this.state = 5;

		this.stopPlayback();
		Util.servedMedia = url;

		if (authorization != null)
		{
			String body = "Content-Location: " + url + "\r\n" + "Start-Position: 0\r\n" + "\r\n";
			String header = "POST /play HTTP/1.1\r\n" + "Content-Type: text/parameters\r\n" + "Content-Length: " + body.length() + "\r\n" + "User-Agent: MediaControl/1.0\r\n" + "Authorization: " + authorization + "\r\n" + "X-LeLink-Session-ID: " + sessionId + "\r\n" + "DeviceType: Android\r\n" + "\r\n";
			this.sendDataStream(4, url, header.getBytes(), body.getBytes());
		}
		else
		{
			ready = false;

			if (playThread != null && !ready)
			{
				playThread.cancel();
				playThread = null;
			}
			if (playThread == null && !ready)
			{
				playThread = new PlayThread(deviceInfo, sessionId, 1);
				playThread.start();
			}

			// Wait until the play thread reports that the receiver is ready
			while (!ready)
			{
				try
				{
					Thread.sleep(10);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				if (ready)
				{
					break;
				}
			}
			if (ready)
			{
				duration = 0;
				position = 0;
				String body = "Content-Location: " + url + "\r\n" + "Start-Position: 0\r\n" + "\r\n";
				String header = "POST /play HTTP/1.1\r\n" + "Content-Type: text/parameters\r\n" + "Content-Length: " + body.length() + "\r\n" + "User-Agent: MediaControl/1.0\r\n" + "X-LeLink-Session-ID: " + sessionId + "\r\n" + "DeviceType: Android\r\n" + "\r\n";
				sendDataStream(4, url, header.getBytes(), body.getBytes());
			}
		}
	}

	/**
	 * Rewrites local paths like sendVideo, then stores the rewritten URL and the start offset.
	 */
	public void sendMusic(String url, String bookmark, float start)
	{
		mediaType = 3;
		ensureConnected();
		if (this.outputStream == null)
		{
			this.connect();
		}
		this.state = 1;

		this.stopPlayback();
		Util.servedMedia = url;

		if (!url.contains("://"))
		{
			String name = url.substring(url.lastIndexOf("/") + 1);
			String ext = name.lastIndexOf(".") < 0 ? "" : name.substring(name.lastIndexOf("."));
			String assetid = sessionId;
			url = "http://" + Util.getWifiIp() + ":8080/" + assetid + ext;
		}
		this.mediaUrl = url;
		this.startPosition = start;

		Logger.logInfo("-----musicurl-----", url + "----------" + Util.servedMedia);
		if (authorization != null)
		{
			// start is a float, so 0 is sent as "Start-Position: 0.0" and 12.5 as "Start-Position:
			// 12.5".
			String body = "Content-Location: " + url + "\r\n" + "Start-Position: " + start + "\r\n" + "\r\n";
			String header = "POST /play HTTP/1.1\r\n" + "Content-Type: text/parameters\r\n" + "Content-Length: " + body.length() + "\r\n" + "User-Agent: HappyCast/Audio 1.0\r\n" + "DeviceType: Android\r\n" + "Authorization: " + authorization + "\r\n" + "X-LeLink-Session-ID: " + sessionId + "\r\n" + "\r\n";
			this.sendDataStream(3, url, header.getBytes(), body.getBytes());
		}
		else
		{

			ready = false;

			if (playThread != null)
			{
				playThread.cancel();
				playThread = null;
			}
			if (playThread == null)
			{
				playThread = new PlayThread(deviceInfo, sessionId, 3);
				playThread.start();
			}

			// Wait until the play thread reports that the receiver is ready
			while (!ready)
			{
				try
				{
					Thread.sleep(10);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				if (ready)
				{
					break;
				}
			}
			if (ready)
			{
				duration = 0;
				position = 0;
				String body = "Content-Location: " + url + "\r\n" + "Start-Position: " + start + "\r\n" + "\r\n";
				String header = "POST /play HTTP/1.1\r\n" + "Content-Type: text/parameters\r\n" + "Content-Length: " + body.length() + "\r\n" + "DeviceType: Android\r\n" + "User-Agent: HappyCast/Audio 1.0\r\n" + "X-LeLink-Session-ID: " + sessionId + "\r\n" + "\r\n";

				this.sendDataStream(3, url, header.getBytes(), body.getBytes());
			}
		}
	}

	String mediaUrl;

	float startPosition;

	/**
	 * Same flow as sendMusic with state 2 and an integer start of 0, sent as "Start-Position: 0";
	 * startPosition is left as it was.
	 */
	public void sendMusicFromStart(String url, String bookmark)
	{
		mediaType = 3;
		ensureConnected();
		if (this.outputStream == null)
		{
			this.connect();
		}
		this.state = 2;

		this.stopPlayback();
		Util.servedMedia = url;

		if (!url.contains("://"))
		{
			String name = url.substring(url.lastIndexOf("/") + 1);
			String ext = name.lastIndexOf(".") < 0 ? "" : name.substring(name.lastIndexOf("."));
			String assetid = sessionId;
			url = "http://" + Util.getWifiIp()+ ":8080/" + assetid + ext;
		}
		this.mediaUrl = url;

		Logger.logInfo("-----musicurl-----", url + "----------" + Util.servedMedia);
		if (authorization != null)
		{
			String body = "Content-Location: " + url + "\r\n" + "Start-Position: " + 0 + "\r\n" + "\r\n";
			String header = "POST /play HTTP/1.1\r\n" + "Content-Type: text/parameters\r\n" + "Content-Length: " + body.length() + "\r\n" + "User-Agent: HappyCast/Audio 1.0\r\n" + "Authorization: " + authorization + "\r\n" + "DeviceType: Android\r\n" + "X-LeLink-Session-ID: " + sessionId + "\r\n" + "\r\n";
			this.sendDataStream(3, url, header.getBytes(), body.getBytes());
		}
		else
		{

			ready = false;

			if (playThread != null)
			{
				playThread.cancel();
				playThread = null;
			}
			if (playThread == null)
			{
				playThread = new PlayThread(deviceInfo, sessionId, 3);
				playThread.start();
			}

			// Wait until the play thread reports that the receiver is ready
			while (!ready)
			{
				try
				{
					Thread.sleep(10);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				if (ready)
				{
					break;
				}
			}
			if (ready)
			{
				duration = 0;
				position = 0;
				String body = "Content-Location: " + url + "\r\n" + "Start-Position: " + 0 + "\r\n" + "\r\n";
				String header = "POST /play HTTP/1.1\r\n" + "Content-Type: text/parameters\r\n" + "Content-Length: " + body.length() + "\r\n" + "User-Agent: HappyCast/Audio 1.0\r\n" + "DeviceType: Android\r\n" + "X-LeLink-Session-ID: " + sessionId + "\r\n" + "\r\n";
				this.sendDataStream(3, url, header.getBytes(), body.getBytes());
			}

		}
	}

	/**
	 * Included as an Authorization header when not null; cleared again by both a 200 and a 401
	 * reply.
	 */
	String authorization = null;

	/**
	 * Reset at the start of every sendDataStream call, so one screen-code request is made per call
	 * that receives 401.
	 */
	private boolean authRequested = false;

	/**
	 * Returns true when a reply arrived and was not 401, even for 453 or unrecognized statuses;
	 * false on 401, on no reply, on a missing connection, or on any exception. type is not read.
	 */
	private boolean sendDataStream(int type, String url, byte[] headBytes, byte[] msgBytes)
	{
		Logger.logInfo("photocast", "sendDataStream url=" + url);
		boolean res = false;
		authRequested = false;
		try
		{

			byte[] buffer = new byte[2048];
			// The logged header has its Authorization value masked.
			Logger.logInfo("photocast", "~~~~~~sendDataStream~~~~~~mLocalFileOutputStream~~~~~~" + new String(headBytes).replaceAll("Authorization: [^\r\n]*", "Authorization: ***"));
			if (this.outputStream != null)
			{
				this.outputStream.write(headBytes);
				this.outputStream.write(msgBytes);
				this.outputStream.flush();
				// Gives the receiver 20 ms, then up to 100 ms more, to start replying before the
				// connection is treated as dead and reopened.
				Thread.sleep(20);
				boolean received = true;
				// No reply after a short wait: reconnect and report failure
				if (this.inputStream.available() == 0)
				{
					Thread.sleep(100);
					if (this.inputStream.available() == 0)
					{
						this.connect();
						received = false;
					}
				}
				// Nothing was sent on a fresh connection, so there is nothing to read on it.
				int bytesRead = received ? this.inputStream.read(buffer) : -1;
				Logger.logInfo("photocast", "~~~~~~sendDataStream~~~~~~url~~~~~~" + url);
				if (bytesRead > 0)
				{
					// At most 2048 bytes are read, so only the reply's beginning is seen; the
					// first CRLF-separated line is taken as the status line.
					url = new String(buffer, 0, bytesRead);
					Logger.logInfo("photocast", "~~~~~~sendDataStream~~~~~~~~~~~~" + url);
					String[] reply = url.split("\r\n");
					if (reply.length > 0)
					{
						url = reply[0];
						// Matched anywhere in the status line, e.g. "HTTP/1.1 200 OK"; success
						// clears the pending request details so nothing is resent.
						if (url.contains("200"))
						{
							authorization = null;
							state = -1;
							mediaUrl = null;
							startPosition = 0;
						}
						else
						{
							if (url.contains("401"))
							{
								authorization = null;
								if (!authRequested)
								{
									authRequested = true;
									HpplayLinkControl.getInstance().sendScreenCode(new ScreenCodeCallback(this));
								}
								// res is still false at this point, so a 401 always reports
								// failure while the screen-code callback takes over.
								return res;
							}
							if (url.contains("453"))
							{
								// 453 broadcasts an occupied event and reports a refusal through
								// the link control, but still counts as received.
								Util.sendBroadcastEvent("com.hpplaysdk.happycast.connectoccupy");
								Logger.logInfo("photocast", "--connectRefuse--");
								HpplayLinkControl.getInstance().connectRefuse(2);
							}
						}
					}
				}
				res = received;
			}
			else
			{
				// No connection: nothing was sent.
				res = false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Sends one GET /scrub, parses duration and position from the reply, and broadcasts them; run
	 * every second by the progress thread while not stopped.
	 */
	public void pollPlaybackProgress()
	{
		int bytesRead = -1;

		if (this.outputStream == null)
		{
			this.connect();
		}

		byte[] buffer = new byte[2048];
		String body = "GET /scrub HTTP/1.1\r\n" + "Content-Type: text/x-LeLink-plist+xml\r\n" + "Content-Length: " + 0 + "\r\n" + "DeviceType: Android\r\n" + "User-Agent: MediaControl/1.0\r\n" + "X-LeLink-Session-ID: " + sessionId + "\r\n" + "\r\n";
		int i = 0;
		try
		{
			if (this.outputStream != null)
			{
				this.outputStream.write(body.getBytes());
				this.outputStream.flush();
				// This read blocks until the receiver answers; any exception disconnects, and the
				// next poll reconnects through the null outputStream check.
				bytesRead = this.inputStream.read(buffer);
				if (bytesRead != -1)
				{

					body = new String(buffer, 0, bytesRead);
					String[] reply = body.split("\r\n");

					for (i = 0; i < reply.length; i++)
					{
						String line = reply[i];
						// A "duration: X position: Y" line carries both values, position last
						if (line.contains("duration:") && line.contains("position:"))
						{
							// For "duration: 120.5 position: 30.2" position becomes 30200; the
							// line is then cut to "duration: 120.5 " so the next step reads 120500
							// as duration.
							String value = line.substring(line.lastIndexOf(":") + 1).trim();
							try
							{
								position = (int) (Float.parseFloat(value) * 1000);
							}
							catch (Exception e)
							{
								position = 0;
							}

							line = line.substring(0, line.lastIndexOf("position"));
						}

						// Runs for every reply line, and a line whose value doesn't parse sets
						// duration to 0, so duration ends up as the value from the last line.
						String value = line.substring(line.lastIndexOf(":") + 1).trim();
						try
						{
							duration = (int) (Float.parseFloat(value) * 1000);
						}
						catch (Exception e)
						{
							duration = 0;
						}
					}
					// Broadcasts mediaType with duration and position in milliseconds, the
					// position under the option extra.
					Intent mIntent = new Intent("com.hpplaysdk.happycast.airplaysrub");
					mIntent.putExtra("com.hpplaysdk.happycast.airplaytype", mediaType);
					mIntent.putExtra("com.hpplaysdk.happycast.duration", duration);
					mIntent.putExtra("com.hpplaysdk.happycast.option", position);
					if (HpplayLinkControl.getInstance().getContext() != null)
					{
						HpplayLinkControl.getInstance().getContext().sendBroadcast(mIntent);
					}

					Logger.logDebug("photocast", "type=" + mediaType + ",postion=" + position + ",duraction=" + duration);
				}
			}
		}
		catch (Exception e)
		{
			disconnect();
			e.printStackTrace();
		}
	}

	/**
	 * Kind sent in scrub broadcasts: 1 sendMediaUrl, 2 sendVideo, 3 either music method.
	 */
	private int mediaType;

	/**
	 * Returns false only when writing fails, including a NullPointerException when no connection
	 * could be made; the media fields are reset either way.
	 */
	public boolean stopPlayback()
	{
		ensureConnected();
		if (this.outputStream == null)
		{
			this.connect();
		}
		boolean sent = true;
		String body = "POST /stop HTTP/1.1\r\n" + "Content-Length: " + 0 + "\r\n" + "DeviceType: Android\r\n" + "User-Agent: MediaControl/1.0\r\n" + "X-LeLink-Session-ID: " + sessionId + "\r\n" + "\r\n";

		try
		{
			// No reply is read here, so any answer stays on the connection for the next read by
			// sendDataStream or pollPlaybackProgress.
			this.outputStream.write(body.getBytes());
			this.outputStream.flush();
			Thread.sleep(100);
			Logger.logDebug("photocast", "airplayStop");
			sent = true;
		}
		catch (Exception e)
		{
			sent = false;
		}
		Util.servedMedia = null;
		duration = 0;
		position = 0;
		return sent;
	}

	/**
	 * progressThread is quit but not set to null, so ensureConnected will not start another one
	 * afterwards.
	 */
	public void stop()
	{
		this.stopped = true;

		if (progressThread != null)
		{
			duration = 0;
			position = 0;
			progressThread.quit();
		}
		stopPlayThread();
	}

	/**
	 * Also sets stopped, so cancelling the play thread also ends progress polling.
	 */
	public void stopPlayThread()
	{
		this.stopped = true;

		if (playThread != null)
		{
			playThread.cancel();
			playThread = null;
		}
	}

}
