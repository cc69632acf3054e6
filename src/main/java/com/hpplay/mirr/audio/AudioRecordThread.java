/*
 * Captures PCM from one of three sources and cuts it into 1920-byte frames. It encodes each frame
 * and sends it to host:remotePort as a UDP datagram with a 12-byte RTP header. The constructor
 * picks the source: the system-audio submix when the app is a system app or the permission call
 * succeeds, otherwise a root reader when root is present, otherwise the microphone. It then opens
 * the encoder, builds the recorder and starts the thread. run() reads into pcmBuffer, appends the
 * bytes to ringBuffer and drains whole frames through the encoder into sendPacket; stopThread()
 * sets the stop flag from another thread, and run() then releases the source it started and closes
 * the encoder.
 */
package com.hpplay.mirr.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.hpplay.audioread.audioencode;
import com.hpplay.audioread.audioread;
import com.hpplay.link.HpplayLinkControl;
import com.hpplay.mirr.root.RootChecker;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class AudioRecordThread extends Thread {
    private final static String TAG = "AudioRecordThread";
    /**
     * Length of the header sendPacket writes at the front of each packet; encoded bytes are copied
     * in right after it.
     */
    private final int headerSize = 12;
    private final int pcmFormat = AudioFormat.ENCODING_PCM_16BIT;
    private DatagramSocket socket; // # sending all audio frames
    private InetAddress address; // # destination address
    private AudioRecord audioRecord;
    private audioencode encoder;
    private audioread rootAudioReader;
    private boolean rootMode;
    private int remotePort = 0;
    private String host;
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private NoiseSuppressor noiseSuppressor = null;
    private AcousticEchoCanceler echoCanceler = null;
    private int sampleRate = 48000;
    private int bufferSize = 16384;
    private int minBufferSize = 0;
    /**
     * Every read lands here, and each 1920-byte frame is copied back into it before encoding, so
     * its 16384-byte length caps the system-audio read.
     */
    private byte[] pcmBuffer = new byte[16384];
    /**
     * Volatile because stopThread sets it from another thread while run() checks it on each loop
     * pass.
     */
    private volatile boolean stopped = false;
    /**
     * Raised by 480 before each send, so the first packet carries 960; 480 is the sample count of
     * a 1920-byte stereo 16-bit frame (1920 / 4).
     */
    private int rtpTimestamp = 480;
    /**
     * Incremented before use, so the first packet carries 1; as a short it goes from 32767 to
     * -32768, and the two bytes sent still count on as an unsigned 16-bit value.
     */
    private short sequenceNumber = 0;
    /**
     * 983040 is exactly 512 frames of 1920 bytes, so a frame read from a readOffset that is a
     * multiple of 1920 never crosses the end of the array.
     */
    private byte[] ringBuffer = new byte[983040];
    /**
     * Total bytes ever written into and taken from ringBuffer; they are not wrapped, and the ring
     * position is each value modulo the ring length.
     */
    private int writeOffset;
    private int readOffset;
    private boolean useSystemAudio;
    private RandomAccessFile pcmDumpFile = null;
    private RandomAccessFile pcmDumpAecFile = null;
    private boolean relayMode = false;

    /**
     * Picks the capture mode, then opens the encoder; if InitFdkEncoder throws, it returns before
     * setupRecorder and start(), so the thread never runs.
     */
    public AudioRecordThread(int remotePort, String host) {
        this.remotePort = remotePort;
        this.host = host;
        Logger.logInfo(TAG, "AudioRecordThread ,sp=" + this.remotePort);
        // System-app status alone turns on submix capture; the fingerprint branch below can also
        // turn it on.
        useSystemAudio = Util.isSystemApp(HpplayLinkControl.getInstance().getContext());
        rootMode = RootChecker.hasRoot();
        Logger.logInfo(TAG, "isHasRoot=" + rootMode);
        // When the fingerprint holds the checked string and the capture permission is not granted
        // (0 is PERMISSION_GRANTED), a content provider is called to grant it; only a call that
        // returns without throwing sets useSystemAudio.
        if (Build.FINGERPRINT.contains("Xiaomi")) {
            boolean callState = false;
            int result = -1;
            result = HpplayLinkControl.getInstance().getContext().checkCallingOrSelfPermission("android.permission.CAPTURE_AUDIO_OUTPUT");
            Log.d(TAG, "checkPermission result : " + result);
            if (result == 0) {
            } else {
                try {
                    Uri localUri = Uri.parse("content://com.miui.security.permission");
                    HpplayLinkControl.getInstance().getContext().getContentResolver().call(localUri, "grant_permission", "lecast", null);
                    callState = true;
                } catch (Exception ex) {
                    Log.e(TAG, "call error", ex);
                    Log.d(TAG, "not support");
                    callState = false;
                }
            }

            if (callState) {
                useSystemAudio = true;
            }
        }
        try {
            encoder = audioencode.getInstance();
            encoder.InitFdkEncoder(192000, 44100);
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
            return;
        }
        // The recorder is built before start() so run() finds audioRecord, rootAudioReader and the
        // sizes already set.
        setupRecorder();
        start();

    }

    private void setupRecorder() {
        if (useSystemAudio) {
            sampleRate = 44100;
            bufferSize = 16 * 1024;
            // The minimum buffer is taken for 44100 Hz stereo 16-bit, and the recorder is given
            // ten times that.
            minBufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, pcmFormat);
            Logger.logError(TAG, "minBufferSize=" + minBufferSize);

            try {
                // source 8: remote submix (system audio output)
                audioRecord = new AudioRecord(8, sampleRate, AudioFormat.CHANNEL_IN_STEREO,
                        pcmFormat, minBufferSize * 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.logInfo(TAG, "getAudioSessionId=" + (audioRecord == null ? 0 : audioRecord.getAudioSessionId()) + ",size=" + minBufferSize);
            // A submix recorder that failed or is uninitialized is released, and capture falls
            // back to the microphone while useSystemAudio stays true.
            if (audioRecord == null || audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                if (audioRecord != null) {
                    try {
                        audioRecord.stop();
                    } catch (Exception e) {
                    }
                    audioRecord.release();
                }

                initMicRecorder();
            }

        } else if (rootMode) {
            // Root mode creates no AudioRecord; rootAudioReader is opened in run() and read 2048
            // bytes at a time.
            sampleRate = 44100;
            bufferSize = 2 * 1024;
            rootAudioReader = audioread.getInstance();
        } else {
            initMicRecorder();
        }
    }

    private void initMicRecorder() {
        // Nothing is created while Util.isMirrorSending is false, and audioRecord then keeps its
        // previous value.
        if (Util.isMirrorSending) {
            sampleRate = 44100;
            // 1920 bytes makes each microphone read ask for one frame at most.
            bufferSize = 1920;
            // As the submix fallback, minBufferSize keeps the value already computed for the same
            // 44100 Hz stereo format.
            if (!useSystemAudio) {
                minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
                        AudioFormat.CHANNEL_IN_STEREO, pcmFormat);
            }

            try {
                // source 1: microphone
                audioRecord = new AudioRecord(1,
                        sampleRate, AudioFormat.CHANNEL_IN_STEREO, pcmFormat, minBufferSize * 10);
                Logger.logDebug(TAG, "init setAudioSourceMic-----");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void run() {
        Logger.logInfo(TAG, "AudioRecordThread run");
        try {
            // A failure to raise the priority only logs; capture goes on.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] rawBuffer = null;
        byte[] data = null;
        // Starts the source chosen in the constructor; a recorder still uninitialized ends run()
        // at once.
        if (useSystemAudio) {
            if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                Logger.logError(TAG, "Audio Record Failed");
                return;
            }
            if (audioRecord != null) {
                audioRecord.startRecording();
            }
        } else if (rootMode) {
            // Root mode allocates its encode and packet buffers once; the other modes allocate
            // them again on every loop pass.
            rawBuffer = new byte[2048];
            data = new byte[bufferSize];
            if (rootAudioReader != null) {
                Logger.logInfo(TAG, "aroot=" + rootAudioReader.open());
            }
        } else {
            if (Util.isMirrorSending) {
                if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                    Logger.logError(TAG, "usemic Audio Record Failed");
                    return;
                }
                if (audioRecord != null) {
                    audioRecord.startRecording();
                }
                Logger.logInfo(TAG, "usemic startRecording");
            }
        }

        // If resolving the host or opening the socket fails, both may stay null and sendPacket
        // then drops every packet.
        if (!relayMode) {
            try {
                address = InetAddress.getByName(host);
                socket = new DatagramSocket();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (relayMode) {
            AudioMonitorThread audioMonitorThread = new AudioMonitorThread(this);
            audioMonitorThread.start();
        }

        // With logging on, /sdcard/sv.pcm and /sdcard/sva.pcm are deleted and recreated empty on
        // each run, then opened for writing.
        if (Logger.isEnabled()) {
            File pcmFile = new File("/sdcard" + "/sv.pcm");
            if (pcmFile.exists()) {
                pcmFile.delete();
            }
            if (!pcmFile.exists()) {
                try {
                    pcmFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                pcmDumpFile = new RandomAccessFile(pcmFile, "rw");
            } catch (Exception e) {
                e.printStackTrace();
            }

            File pcmAecFile = new File("/sdcard" + "/sva.pcm");
            if (pcmAecFile.exists()) {
                pcmAecFile.delete();
            }
            if (!pcmAecFile.exists()) {
                try {
                    pcmAecFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                pcmDumpAecFile = new RandomAccessFile(pcmAecFile, "rw");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int audioFlag = 0;
        int encode_result = 0;
        // Each pass reads once from the active source, appends the bytes to the ring, then encodes
        // and sends frames while more than 1920 bytes are buffered; a read of zero or less sleeps
        // 10 ms and retries.
        while (!stopped) {
            if (!useSystemAudio) {
                if (rootMode) {
                    if (rootAudioReader != null) {
                        // audioFlag is the byte count read; if rootAudioReader is null it keeps
                        // its value from the last pass.
                        audioFlag = rootAudioReader.read(pcmBuffer, bufferSize);
                    }
                    if (audioFlag > 0) {

                        try {
                            // A write that reaches the end of the ring goes on at its start.
                            int tail = Math.min(audioFlag, ringBuffer.length - writeOffset % ringBuffer.length);
                            System.arraycopy(pcmBuffer, 0, ringBuffer, writeOffset % ringBuffer.length, tail);
                            // Example: with the write position at 983000 and 2048 bytes read, tail
                            // is 40, so 40 bytes land at the end and 2008 at index 0; with no wrap
                            // this copy moves nothing.
                            System.arraycopy(pcmBuffer, tail, ringBuffer, 0, audioFlag - tail);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Frames are drained only while more than 1920 bytes are buffered: a first
                        // 2048-byte read encodes one frame and leaves 128, and a second leaves
                        // 256.
                        writeOffset += audioFlag;
                        // encode the buffered PCM in 1920-byte frames
                        while (writeOffset - readOffset > 1920) {
                            try {
                                // The frame overwrites the start of pcmBuffer, which the read
                                // bytes no longer need since they are already in the ring.
                                System.arraycopy(ringBuffer, readOffset % ringBuffer.length, pcmBuffer, 0, 1920);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            readOffset += 1920;
                            int encodedLen[] = new int[]{0};
                            // The encoder writes into rawBuffer and puts the output length in
                            // encodedLen[0]; a non-zero result skips the frame, whose PCM is
                            // already consumed.
                            encode_result = encoder.FdkEncodeAudio(rawBuffer, encodedLen, pcmBuffer, 1920);
                            if (encode_result == 0) {
                                // Encoded bytes go after the 12 header bytes that sendPacket fills
                                // in; a zero-length output sends nothing.
                                System.arraycopy(rawBuffer, 0, data, headerSize, encodedLen[0]);
                                if (encodedLen[0] > 0) {
                                    sendPacket(data, socket, address, encodedLen[0]);
                                }
                            } else {
                                Logger.logError(TAG, "Audio Frame Encode Failed");
                            }
                        }
                    } else {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                } else if (Util.isMirrorSending) {
                    // bufferSize is 1920 in this mode, so data has room for the 12-byte header
                    // plus 1908 encoded bytes.
                    rawBuffer = new byte[2048];
                    data = new byte[bufferSize];

                    if (audioRecord != null) {
                        audioFlag = audioRecord.read(pcmBuffer, 0, bufferSize);
                    }
                    if (audioFlag > 0) {
                        try {
                            // A write that reaches the end of the ring goes on at its start.
                            int tail = Math.min(audioFlag, ringBuffer.length - writeOffset % ringBuffer.length);
                            System.arraycopy(pcmBuffer, 0, ringBuffer, writeOffset % ringBuffer.length, tail);
                            System.arraycopy(pcmBuffer, tail, ringBuffer, 0, audioFlag - tail);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // With 1920-byte reads, the first pass buffers 1920, which is not more
                        // than 1920, so nothing is encoded; the second reaches 3840, encodes one
                        // frame and leaves 1920.
                        writeOffset += audioFlag;
                        while (writeOffset - readOffset > 1920) {
                            try {
                                System.arraycopy(ringBuffer, readOffset % ringBuffer.length, pcmBuffer, 0, 1920);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            readOffset += 1920;
                            if (Logger.isEnabled()) {
                                try {
                                    // With logging on, every frame handed to the encoder is also
                                    // appended to sva.pcm.
                                    pcmDumpAecFile.write(pcmBuffer, 0, 1920);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            int encodedLen[] = new int[]{0};
                            try {
                                // An exception here is caught, and encode_result then keeps its
                                // value from the previous frame for the check below.
                                encode_result = encoder.FdkEncodeAudio(rawBuffer, encodedLen, pcmBuffer, 1920);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (encode_result == 0) {
                                try {
                                    System.arraycopy(rawBuffer, 0, data, headerSize, encodedLen[0]);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (encodedLen[0] > 0) {
                                    sendPacket(data, socket, address, encodedLen[0]);
                                }
                            } else {
                                Logger.logError(TAG, "Audio Frame Encode Failed");
                            }
                        }
                    } else {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }

                }
            } else {
                // Here data is 16384 bytes, room for the header plus 16372 encoded bytes.
                rawBuffer = new byte[2048];
                data = new byte[bufferSize];

                if (audioRecord != null) {
                    // Reads up to the whole 16384-byte pcmBuffer; a full read into an empty ring
                    // drains eight frames (15360 bytes) and leaves 1024.
                    audioFlag = audioRecord.read(pcmBuffer, 0, pcmBuffer.length);
                }
                if (audioFlag > 0) {
                    try {
                        // A write that reaches the end of the ring goes on at its start.
                        int tail = Math.min(audioFlag, ringBuffer.length - writeOffset % ringBuffer.length);
                        System.arraycopy(pcmBuffer, 0, ringBuffer, writeOffset % ringBuffer.length, tail);
                        System.arraycopy(pcmBuffer, tail, ringBuffer, 0, audioFlag - tail);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    writeOffset += audioFlag;
                    while (writeOffset - readOffset > 1920) {
                        try {
                            System.arraycopy(ringBuffer, readOffset % ringBuffer.length, pcmBuffer, 0, 1920);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        readOffset += 1920;
                        if (Logger.isEnabled()) {
                            try {
                                pcmDumpAecFile.write(pcmBuffer, 0, 1920);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        int encodedLen[] = new int[]{0};
                        try {
                            encode_result = encoder.FdkEncodeAudio(rawBuffer, encodedLen, pcmBuffer, 1920);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (encode_result == 0) {
                            try {
                                System.arraycopy(rawBuffer, 0, data, headerSize, encodedLen[0]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (encodedLen[0] > 0) {
                                sendPacket(data, socket, address, encodedLen[0]);

                            }
                        } else {
                            Logger.logError(TAG, "Audio Frame Encode Failed");
                        }
                    }
                } else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
            }

            // Only a pass whose last read returned exactly 2048 bytes skips this 10 ms pause; that
            // is the full root-mode read, while microphone reads are at most 1920 bytes.
            if (audioFlag != 2048) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Which recorder is released depends on the same flags used at start. If the
        // Util.isMirrorSending check fails here, a microphone recorder is left alone.
        if (useSystemAudio) {
            try {
                if (null != audioRecord) {
                    audioRecord.stop();
                }
            } catch (Exception e) {
            }

            try {
                if (null != audioRecord) {
                    audioRecord.release();
                }
            } catch (Exception e) {
            }
        } else if (rootMode) {
            if (rootAudioReader != null) {
                rootAudioReader.release();
            }
        } else if (Util.isMirrorSending) {
            try {
                if (null != audioRecord) {
                    audioRecord.stop();
                }
            } catch (Exception e) {
            }

            try {
                if (null != audioRecord) {
                    audioRecord.release();
                }
            } catch (Exception e) {
            }
        }

        // stopThread closes the encoder only once this thread has ended, so it is closed here.
        if (encoder != null) {
            encoder.CloseFdkEncoder();
            encoder = null;
        }

        // Closes both dump files opened at the start of run() when logging is on.
        if (Logger.isEnabled()) {
            try {
                pcmDumpFile.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                pcmDumpAecFile.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        Logger.logInfo(TAG, "audio thread exit...");
    }

    /**
     * Called from another thread. It tears down the socket and recorder; the encoder and buffers
     * are dropped here only when run() is not running, as run() still uses them and closes the
     * encoder when its loop ends.
     */
    public void stopThread() {
        Logger.logInfo(TAG, "set audio thread stop status");
        // Set first so run() leaves its loop at the next check; the releases below run on the
        // caller's thread while run() may still be inside a read or send.
        stopped = true;
        if (echoCanceler != null) {
            echoCanceler.setEnabled(false);
            echoCanceler.release();
            echoCanceler = null;
        }
        if (noiseSuppressor != null) {
            noiseSuppressor.setEnabled(false);
            noiseSuppressor.release();
        }

        // The nulled field makes later sendPacket calls from run() return without sending.
        if (socket != null) {
            socket.close();
            socket = null;
        }

        // audioRecord is not nulled, so run() calls stop and release on it again after its loop,
        // inside its own catch blocks.
        if (audioRecord != null) {
            try {
                audioRecord.stop();
                audioRecord.release();
            } catch (Exception e) {
            }
        }
        if (rootAudioReader != null) {
            rootAudioReader.release();
            rootAudioReader = null;
        }
        // The encoder and buffers are dropped here only when the thread has ended or never
        // started; otherwise run() closes the encoder itself.
        if (!isAlive()) {
            if (encoder != null) {
                encoder.CloseFdkEncoder();
                encoder = null;
            }
            ringBuffer = null;
            pcmBuffer = null;
        }
    }


    /**
     * Opens its own address and socket, then, until stopped, sends the fresh zeroed data array
     * with bufferInfo.size as the payload length; in root mode the loop spins without sending.
     */
    final void sendFrames() {
        Logger.logInfo(TAG, "start outputFrame...");
        try {
            address = InetAddress.getByName(host);
            socket = new DatagramSocket();
        } catch (Exception e) {
            e.printStackTrace();
            // If resolving or opening fails, the recorder of the current mode is stopped and
            // released and nothing is sent.
            if (useSystemAudio) {
                try {
                    audioRecord.stop();
                } catch (Exception ep) {
                }

                try {
                    audioRecord.release();
                } catch (Exception ep) {
                }
            } else if (rootMode) {
                rootAudioReader.release();
            } else if (Util.isMirrorSending) {
                try {
                    audioRecord.stop();
                } catch (Exception ep) {
                }

                try {
                    audioRecord.release();
                } catch (Exception ep) {
                }
            }
            return;
        }
        byte[] data = new byte[bufferSize];

        while (!stopped) {
            if (!rootMode) {
                sendPacket(data, socket, address, bufferInfo.size);
            }
        }
    }


    /**
     * packet must hold at least 12 + i bytes; bytes 0 to 11 are overwritten with the header and
     * the datagram is i + 12 bytes long.
     */
    private void sendPacket(byte[] packet, DatagramSocket socket, InetAddress address, int i) {
        // A null socket or address drops the packet before the sequence number or timestamp
        // advance.
        if (null == socket || null == address) {
            return;
        }
        try {
            // RTP header: version 2, payload type 96, sequence number, timestamp, SSRC 0
            packet[0] = (byte) 0x80;
            packet[1] = (byte) 0x60;
            sequenceNumber++;
            // Big-endian: a sequence number of 258 is sent as 0x01, 0x02.
            packet[2] = (byte) (sequenceNumber >> 8);
            packet[3] = (byte) (sequenceNumber);
            rtpTimestamp += 480;
            // Big-endian 32 bits; once the int passes its maximum it turns negative, but the four
            // bytes still count on modulo 2^32.
            packet[4] = (byte) (rtpTimestamp >> 24);
            packet[5] = (byte) (rtpTimestamp >> 16);
            packet[6] = (byte) (rtpTimestamp >> 8);
            packet[7] = (byte) (rtpTimestamp);

            packet[8] = (byte) 0x00;
            packet[9] = (byte) 0x00;
            packet[10] = (byte) 0x00;
            packet[11] = (byte) 0x00;

            DatagramPacket sendPacket;
            if (rootMode) {
                sendPacket = new DatagramPacket(packet, i + headerSize, address, remotePort);
            } else {
                sendPacket = new DatagramPacket(packet, i + headerSize, address, remotePort);
            }
            // Send errors, such as a socket closed by stopThread, are printed and the packet is
            // lost.
            socket.send(sendPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
