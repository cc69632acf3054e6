package com.hpplay.mirr.mirr;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.mirr.audio.RaopStreamThread;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

/**
 * The mirroring engine. It asks the receiver's mirror port to take a mirror, then shows the screen
 * (Util.mediaProjection) on a virtual display read through an ImageReader, encodes each picture
 * to H.264 with MediaCodec and sends every encoded frame as [length int][pts long, us][flags int]
 * [bytes]. The sound goes with it over RAOP (RaopStreamThread). State goes to
 * Util.mirrorStateCallback; a refusal or the receiver leaving goes out as broadcasts that
 * ScreenMirrorController handles.
 */
public class ScreenCaster extends Thread {

	private static final String TAG = "ScreenCaster";
	private static final String MIME = "video/avc";
	private static final int FRAME_RATE = 30;
	/**
	 * Each dequeue waits at most 10 ms, so the loop keeps polling for new pictures.
	 */
	private static final long TIMEOUT_US = 10000;

	private final int bitrate;
	private final int dpi;
	private final Context context;
	private final CastDeviceInfo device;
	private final int width;
	private final int height;
	/**
	 * quitCast writes this from other threads, such as the projection's main-thread callback;
	 * volatile lets the loop see it.
	 */
	private volatile boolean quit;
	private Socket socket;
	private MediaCodec encoder;
	private ImageReader imageReader;
	private VirtualDisplay virtualDisplay;
	private RaopStreamThread audio;
	private long startNanos;

	public ScreenCaster(int bitrate, int dpi, Context context, CastDeviceInfo device, int width, int height) {
		super(TAG);
		this.bitrate = bitrate;
		this.dpi = dpi;
		this.context = context;
		this.device = device;
		// & ~1 rounds down to an even size, so 1081 becomes 1080; NV12 chroma covers 2x2 blocks.
		this.width = width & ~1;
		this.height = height & ~1;
	}

	/** Ends the mirror; the host is told it is disconnected. */
	public void quitCast() {
		// Set before the socket closes, so the exception the close causes in run is not reported
		// as a failure.
		quit = true;
		closeSocket();
	}

	@Override
	public void run() {
		boolean connected = false;
		try {
			// A missing device or port goes through the catch and is reported as a connect
			// failure.
			if (device == null || device.getMirrorPort() < 1) {
				throw new IllegalStateException("no mirror port");
			}
			socket = new Socket();
			// Connecting times out after 5 s.
			socket.connect(new InetSocketAddress(device.getDeviceIp(), device.getMirrorPort()), 5000);
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			// handshake has already reported the refusal; returning skips the catch, and finally
			// still releases.
			if (!handshake(out, socket.getInputStream())) {
				return;
			}
			startCapture();
			// Set only once capture runs: errors before this count as a failed connect, errors
			// after as a disconnect.
			connected = true;
			Util.isMirrorSending = true;
			// A host callback takes the place of the broadcast.
			if (Util.mirrorStateCallback != null) {
				Util.mirrorStateCallback.onMirrorConnected();
			} else {
				Util.sendBroadcastEvent("com.hpplaysdk.happycast.mirrorsconnected");
			}
			// Sound goes only when the receiver offered a RAOP port.
			if (device.getRaopPort() > 0) {
				audio = new RaopStreamThread(context, device.getDeviceIp(), device.getRaopPort());
				audio.start();
			}
			// Presentation times count in microseconds from this moment.
			startNanos = System.nanoTime();
			MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
			while (!quit) {
				feedPicture();
				drain(out, info);
			}
		} catch (Exception e) {
			// Errors after quitCast come from the closed socket and stay silent.
			if (!quit) {
				Logger.logError(TAG, "mirror ended: " + e);
				if (!connected) {
					fail();
				} else {
					Util.sendBroadcastEvent("com.hpplaysdk.happycast.disconnectdevice");
				}
			}
		} finally {
			release();
			// After release, a quit mirror reports disconnect; one that never connected reports
			// nothing here.
			if (connected && quit && Util.mirrorStateCallback != null) {
				Util.mirrorStateCallback.onMirrorDisconnected();
			}
		}
	}

	/** The receiver takes the mirror with 200, or says it is busy. */
	private boolean handshake(DataOutputStream out, InputStream in) throws Exception {
		out.write(("POST /mirror HTTP/1.1\r\nX-LeLink-Session-ID: " + Util.sessionId
				+ "\r\nX-LeLink-Device-Name: " + Util.deviceName + "\r\nContent-Type: " + MIME
				+ "\r\nWidth: " + width + "\r\nHeight: " + height + "\r\nBitrate: " + bitrate
				+ "\r\nContent-Length: 0\r\nUser-Agent: HappyCast3,1\r\n\r\n").getBytes());
		out.flush();
		byte[] reply = new byte[1024];
		// One read only, so the status line must come within the first 1024 bytes.
		int read = in.read(reply);
		String status = read > 0 ? new String(reply, 0, read) : "";
		if (status.startsWith("HTTP/1.1 200")) {
			return true;
		}
		// Busy goes out as a broadcast even when a callback is set.
		if (status.contains("453") || status.contains("occupy")) {
			Util.sendBroadcastEvent("com.hpplaysdk.happycast.connectoccupy");
		} else {
			fail();
		}
		return false;
	}

	private void fail() {
		if (Util.mirrorStateCallback != null) {
			Util.mirrorStateCallback.onMirrorFailed();
		} else {
			Util.sendBroadcastEvent("com.hpplaysdk.happycast.connectfail");
		}
	}

	/** The screen on a virtual display whose pictures arrive in the ImageReader, and the encoder. */
	private void startCapture() throws Exception {
		MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
		format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
		format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
		format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
		format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
		encoder = MediaCodec.createEncoderByType(MIME);
		encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		encoder.start();
		// acquireLatestImage needs at least 2 images so older ones can be dropped.
		imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
		// The projection can be taken back by the system; the mirror then ends.
		Util.mediaProjection.registerCallback(new MediaProjection.Callback() {
			@Override
			public void onStop() {
				quitCast();
			}
		}, new Handler(Looper.getMainLooper()));
		virtualDisplay = Util.mediaProjection.createVirtualDisplay("hpplay-mirror", width, height, dpi,
				DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
	}

	/** The newest picture of the screen, as NV12, into the encoder. */
	private void feedPicture() {
		// null when no new picture arrived since the last one.
		Image image = imageReader.acquireLatestImage();
		if (image == null) {
			return;
		}
		try {
			// If no input buffer frees within 10 ms, the picture is dropped.
			int index = encoder.dequeueInputBuffer(TIMEOUT_US);
			if (index >= 0) {
				ByteBuffer input = encoder.getInputBuffer(index);
				input.clear();
				int size = toNv12(image, input);
				encoder.queueInputBuffer(index, 0, size, (System.nanoTime() - startNanos) / 1000, 0);
			}
		} finally {
			// Closing returns the slot; with both slots held, acquiring throws.
			image.close();
		}
	}

	private void drain(DataOutputStream out, MediaCodec.BufferInfo info) throws Exception {
		int index;
		// Negative results (try later, format changed) end this drain; codec-config data arrives
		// as a normal buffer and is sent with its flag.
		while ((index = encoder.dequeueOutputBuffer(info, TIMEOUT_US)) >= 0) {
			ByteBuffer frame = encoder.getOutputBuffer(index);
			byte[] bytes = new byte[info.size];
			// Copied out before release, because the codec reuses the buffer.
			frame.position(info.offset);
			frame.get(bytes);
			encoder.releaseOutputBuffer(index, false);
			// A 4,000-byte frame goes out as 16 header bytes and then the 4,000, all big-endian.
			out.writeInt(bytes.length);
			out.writeLong(info.presentationTimeUs);
			out.writeInt(info.flags);
			out.write(bytes);
			out.flush();
		}
	}

	/** RGBA to NV12 (Y plane, then interleaved U and V at half resolution), BT.601. */
	static int toNv12(Image image, ByteBuffer out) {
		Image.Plane plane = image.getPlanes()[0];
		ByteBuffer rgba = plane.getBuffer();
		int w = image.getWidth() & ~1;
		int h = image.getHeight() & ~1;
		int rowStride = plane.getRowStride();
		int pixelStride = plane.getPixelStride();
		// One U and one V per 2x2 block: 1280x720 gives 460,800 bytes after the 921,600-byte Y
		// plane.
		byte[] uv = new byte[w * h / 2];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Rows are rowStride bytes apart and may carry padding beyond w * 4.
				int p = y * rowStride + x * pixelStride;
				int r = rgba.get(p) & 0xff;
				int g = rgba.get(p + 1) & 0xff;
				int b = rgba.get(p + 2) & 0xff;
				// Y ranges 16..235: black gives 16, and white gives ((220 * 255 + 128) >> 8) + 16
				// = 235.
				out.put((byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
				if ((y & 1) == 0 && (x & 1) == 0) {
					// Chroma comes from the block's top-left pixel; x is even, so U sits at i and
					// V at i + 1.
					int i = (y / 2) * w + x;
					uv[i] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
					uv[i + 1] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
				}
			}
		}
		out.put(uv);
		// Exactly the bytes put: w*h of Y plus w*h/2 of UV.
		return w * h * 3 / 2;
	}

	private void closeSocket() {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void release() {
		// Cleared first, so sound capture stops being allowed before anything is torn down.
		Util.isMirrorSending = false;
		if (audio != null) {
			audio.release();
			audio = null;
		}
		if (virtualDisplay != null) {
			// The display goes before the reader, so it never draws into a closed surface.
			virtualDisplay.release();
			virtualDisplay = null;
		}
		if (imageReader != null) {
			imageReader.close();
			imageReader = null;
		}
		if (encoder != null) {
			try {
				// stop can throw after a codec error; release still runs.
				encoder.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			encoder.release();
			encoder = null;
		}
		closeSocket();
	}
}
