package standin.tv;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in TV's RAOP side: RTSP on TCP (ANNOUNCE, SETUP, RECORD, GET/SET_PARAMETER, OPTIONS,
 * TEARDOWN) and the RTP audio packets on UDP, which it counts.
 */
public class AudioSide {

    private final TvReceiver tv;
    private final ServerSocket rtsp;
    private final DatagramSocket udp;
    /** RTSP methods in the order they came. */
    public final List<String> methods = new CopyOnWriteArrayList<>();
    public final AtomicInteger packets = new AtomicInteger();
    public volatile int lastSequence = -1;
    private volatile Socket session;

    AudioSide(TvReceiver tv) throws IOException {
        this.tv = tv;
        udp = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread receive = new Thread(() -> {
            byte[] buffer = new byte[4096];
            while (!udp.isClosed()) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    udp.receive(packet);
                    // RTP version 2, payload type 96
                    if (packet.getLength() > 12 && (buffer[0] & 0xff) == 0x80 && (buffer[1] & 0x7f) == 96) {
                        lastSequence = ((buffer[2] & 0xff) << 8) | (buffer[3] & 0xff);
                        packets.incrementAndGet();
                    }
                } catch (IOException e) {
                    return;
                }
            }
        }, "tv-rtp");
        receive.setDaemon(true);
        receive.start();
        rtsp = tv.listen("raop", this::serve);
    }

    public int rtspPort() {
        return rtsp.getLocalPort();
    }

    void stop() {
        udp.close();
    }

    /** The TV ends the RTSP session: it closes the connection. */
    public void endSession() {
        Socket socket = session;
        if (socket != null) {
            TvReceiver.close(socket);
        }
    }

    private void serve(Socket socket) throws IOException {
        session = socket;
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        while (true) {
            TvReceiver.Request request = tv.read("raop", in, false);
            if (request == null) {
                return;
            }
            tv.requests.add(request);
            methods.add(request.method);
            String cseq = request.header("CSeq");
            String reply = "RTSP/1.0 200 OK\r\nCSeq: " + cseq + "\r\nServer: AirTunes/220.68\r\n";
            if (request.method.equals("ANNOUNCE") && tv.busy) {
                TvReceiver.write(out, "RTSP/1.0 453 Not Enough Bandwidth\r\nCSeq: " + cseq + "\r\n\r\n");
                return;
            } else if (request.method.equals("SETUP") && request.path.endsWith("/audio")) {
                reply += "Transport: RTP/AVP/UDP;unicast;mode=screen;server_port=" + udp.getLocalPort() + "\r\n";
            } else if (request.method.equals("GET_PARAMETER")) {
                String body = "volume: 0.000000\r\n";
                reply += "Content-Type: text/parameters\r\nContent-Length: " + body.length() + "\r\n\r\n" + body;
                TvReceiver.write(out, reply);
                continue;
            }
            TvReceiver.write(out, reply + "\r\n");
            if (request.method.equals("TEARDOWN")) {
                return;
            }
        }
    }
}
