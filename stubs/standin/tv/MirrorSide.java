package standin.tv;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in TV's mirror port: it takes (or, when busy, refuses) a mirror and reads the
 * frames as the phone frames them: [length int][pts long][flags int][bytes].
 */
public class MirrorSide {

    private final TvReceiver tv;
    private final ServerSocket server;
    public final AtomicInteger frames = new AtomicInteger();
    public final AtomicLong bytes = new AtomicLong();
    public volatile boolean connected;

    MirrorSide(TvReceiver tv) throws IOException {
        this.tv = tv;
        server = tv.listen("mirror", this::serve);
    }

    public int port() {
        return server.getLocalPort();
    }

    private void serve(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        TvReceiver.Request request = tv.read("mirror", in, false);
        if (request == null) {
            return;
        }
        tv.requests.add(request);
        if (tv.busy) {
            TvReceiver.write(socket.getOutputStream(), "HTTP/1.1 453 Not Enough Bandwidth\r\nContent-Length: 0\r\n\r\n");
            return;
        }
        TvReceiver.write(socket.getOutputStream(), "HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n");
        connected = true;
        DataInputStream data = new DataInputStream(in);
        try {
            while (true) {
                int length = data.readInt();
                data.readLong();
                data.readInt();
                data.readFully(new byte[length]);
                frames.incrementAndGet();
                bytes.addAndGet(length);
            }
        } catch (IOException e) {
            // the phone ended the mirror
        } finally {
            connected = false;
        }
    }
}
