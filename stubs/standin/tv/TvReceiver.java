package standin.tv;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

/**
 * Stand-in for a TV receiver (a device, which is not rebuilt): it listens on loopback, advertises
 * itself by mDNS on 127.0.0.1 and answers the casting library's link port (a command connection
 * and an event connection), its AirPlay-style photo port, its RAOP audio port and its mirror
 * port. It records what it receives, and pushes events to the phone when a test asks it.
 */
public class TvReceiver {

    public static final String SERVICE_TYPE = "_lelink._tcp.local.";

    /** One request as received: which port, the request line, its headers and body. */
    public static class Request {
        public final String port;
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String port, String method, String path, Map<String, String> headers, byte[] body) {
            this.port = port;
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        @Override
        public String toString() {
            return port + " " + method + " " + path;
        }
    }

    public final String name;
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    /** Replies the phone sent on the event connection (to heartbeats). */
    public final List<String> eventReplies = new CopyOnWriteArrayList<>();
    /** Remote-control payloads as the TV reads them (decrypted when LeLink-ET is on). */
    public final List<String> remoteControls = new CopyOnWriteArrayList<>();
    public final List<Socket> open = new CopyOnWriteArrayList<>();

    /** The PIN /play and /music_play need (null: none), a refusal (453), a busy TV, encryption. */
    public volatile String pin;
    public volatile boolean refuse;
    public volatile boolean busy;
    public volatile boolean encryption;
    /** How long the photo port takes to answer each request, in ms. */
    public volatile int airplayDelay;
    public volatile String lastUrlId;
    private volatile String channel = "";

    private final List<ServerSocket> servers = new ArrayList<>();
    private final ServerSocket linkServer;
    private final ServerSocket airplayServer;
    private final AudioSide audio;
    private final MirrorSide mirror;
    private volatile Socket eventSocket;
    private JmDNS jmdns;

    public TvReceiver(String name) throws IOException {
        this.name = name;
        linkServer = listen("link", this::serveLink);
        airplayServer = listen("airplay", this::serveAirPlay);
        audio = new AudioSide(this);
        mirror = new MirrorSide(this);
    }

    /** Runs a receiver on this machine until killed: {@code TvReceiver [name]}. */
    public static void main(String[] args) throws Exception {
        TvReceiver tv = new TvReceiver(args.length > 0 ? args[0] : "StandInTV");
        tv.advertise();
        System.out.println("[tv] " + tv.name + " on 127.0.0.1: link " + tv.linkPort() + ", photo " + tv.airplayPort()
                + ", raop " + tv.audio.rtspPort() + ", mirror " + tv.mirror.port());
        Thread.currentThread().join();
    }

    public int linkPort() {
        return linkServer.getLocalPort();
    }

    public int airplayPort() {
        return airplayServer.getLocalPort();
    }

    public AudioSide audio() {
        return audio;
    }

    public MirrorSide mirror() {
        return mirror;
    }

    interface Serve {
        void serve(Socket socket) throws IOException;
    }

    ServerSocket listen(String label, Serve serve) throws IOException {
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        servers.add(server);
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    open.add(socket);
                    Thread worker = new Thread(() -> {
                        try {
                            serve.serve(socket);
                        } catch (IOException e) {
                            // the phone went away
                        } finally {
                            close(socket);
                        }
                    }, "tv-" + label);
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "tv-accept-" + label);
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    /** Advertises the receiver on loopback: its ports, an "APK" channel, version and features. */
    public void advertise() throws IOException {
        Map<String, String> txt = new HashMap<>();
        txt.put("lelinkport", String.valueOf(linkPort()));
        txt.put("airplay", String.valueOf(airplayPort()));
        txt.put("raop", String.valueOf(audio.rtspPort()));
        txt.put("mirror", String.valueOf(mirror.port()));
        txt.put("channel", "StandInAPK");
        txt.put("version", "60");
        txt.put("features", "255");
        txt.put("mac", "02:00:00:00:00:01");
        jmdns = JmDNS.create(InetAddress.getLoopbackAddress(), "standin-tv");
        jmdns.registerService(ServiceInfo.create(SERVICE_TYPE, name, linkPort(), 0, 0, txt));
    }

    public void stop() {
        if (jmdns != null) {
            try {
                jmdns.unregisterAllServices();
                jmdns.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        for (ServerSocket server : servers) {
            try {
                server.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        for (Socket socket : open) {
            close(socket);
        }
        audio.stop();
    }

    static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    public List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests) {
            if (request.path.startsWith(path)) {
                found.add(request);
            }
        }
        return found;
    }

    // ---- link port ----

    private void serveLink(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        while (true) {
            Request request = read("link", in, true);
            if (request == null) {
                return;
            }
            requests.add(request);
            if (request.path.equals("/reverse")) {
                // The phone waits for this reply before it sends app_scrub.
                write(out, "HTTP/1.1 101 Switching Protocols\r\nUpgrade: PTTH/1.0\r\nConnection: Upgrade\r\n\r\n");
                serveEvents(socket, in, out);
                return;
            }
            write(out, answerLink(request));
        }
    }

    private String answerLink(Request request) {
        switch (request.path) {
            case "/server-info":
                channel = request.header("Mobile-Devices-Channel") == null ? "" : request.header("Mobile-Devices-Channel");
                return "HTTP/1.1 200 OK\r\n" + (encryption ? "LeLink-ET: 1\r\n" : "") + "Content-Length: 0\r\n\r\n";
            case "/play":
            case "/music_play":
                if (refuse) {
                    return "HTTP/1.1 453 Not Enough Bandwidth\r\nContent-Length: 0\r\n\r\n";
                }
                if (pin != null && !pin.equals(request.header("Authorization"))) {
                    return "HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\n\r\n";
                }
                lastUrlId = parameters(request.text()).get("content-urlid");
                return ok();
            case "/BackgroundPlay":
                return "HTTP/1.1 200 OK\r\nBackgroundPlay: " + request.header("BackgroundPlay") + "\r\nContent-Length: 0\r\n\r\n";
            case "/remote_control_str":
                String payload = parameters(request.text()).get("content-location");
                remoteControls.add(encryption && payload != null ? aes(false, payload) : String.valueOf(payload));
                return ok();
            default:
                return ok();
        }
    }

    private static String ok() {
        return "HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n";
    }

    /** "Key: value" lines of a text/parameters body, keys in lower case. */
    public static Map<String, String> parameters(String body) {
        Map<String, String> map = new HashMap<>();
        for (String line : body.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                map.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
        }
        return map;
    }

    private void serveEvents(Socket socket, InputStream in, OutputStream out) throws IOException {
        Request scrub = read("link", in, false);
        if (scrub == null) {
            return;
        }
        requests.add(scrub);
        write(out, "HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n");
        eventSocket = socket;
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            eventReplies.add(new String(buffer, 0, n, StandardCharsets.UTF_8));
        }
    }

    /** True once the phone holds its event connection open. */
    public boolean hasEventConnection() {
        return eventSocket != null && !eventSocket.isClosed();
    }

    /** Pushes one message on the event connection. */
    public void push(String message) throws IOException {
        Socket socket = eventSocket;
        if (socket == null) {
            throw new IOException("no event connection");
        }
        write(socket.getOutputStream(), message);
    }

    public void pushHeartbeat() throws IOException {
        push("POST /heartbat HTTP/1.1\r\nContent-Length: 0\r\n\r\n");
    }

    /** Media state as the TV's /event plist; with the current play's urlID when asked. */
    public void pushMediaState(String state, int duration, int position, boolean withUrlId, boolean completed) throws IOException {
        String plist = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<plist version=\"1.0\">\r\n<dict>\r\n"
                + "<key>category</key><string>video</string>\r\n<key>state</key><string>" + state + "</string>\r\n"
                + "<key>Duration</key><integer>" + duration + "</integer>\r\n<key>Position</key><integer>" + position + "</integer>\r\n"
                + (withUrlId ? "<key>urlID</key><string>" + lastUrlId + "</string>\r\n" : "")
                + (completed ? "<key>reason</key><string>media_completion</string>\r\n" : "")
                + "</dict>\r\n</plist>\r\n";
        push("POST /event HTTP/1.1\r\nContent-Type: text/x-apple-plist+xml\r\nContent-Length: " + plist.length() + "\r\n\r\n" + plist);
    }

    /** Data for the phone app; encrypted as {"data":"<hex>"} when LeLink-ET is on. */
    public void pushTransport(String data) throws IOException {
        String body = encryption ? "{\"data\":\"" + aes(true, data) + "\"}" : data;
        push("POST /TransportData HTTP/1.1\r\nContent-Length: " + body.length() + "\r\n\r\n" + body);
    }

    public void pushBusy() throws IOException {
        push("POST /occupy HTTP/1.1\r\nContent-Length: 0\r\n\r\n");
    }

    /** The TV leaves: it closes the event connection. */
    public void dropEvents() {
        Socket socket = eventSocket;
        if (socket != null) {
            close(socket);
        }
    }

    /** LeLink-ET: AES/CBC with key md5hex("KEY_SEED_PLACEHOLDER"+channel), IV md5hex("IV_SEED_PLACEHOLDER"+channel)[0:16]. */
    String aes(boolean encrypt, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    new SecretKeySpec(md5Hex("KEY_SEED_PLACEHOLDER" + channel).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(md5Hex("IV_SEED_PLACEHOLDER" + channel).substring(0, 16).getBytes(StandardCharsets.UTF_8)));
            if (encrypt) {
                StringBuilder hex = new StringBuilder();
                for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                    hex.append(String.format("%02X", b));
                }
                return hex.toString();
            }
            byte[] bytes = new byte[text.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "<undecryptable " + text + ">";
        }
    }

    static String md5Hex(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // ---- AirPlay-style photo port ----

    private void serveAirPlay(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        while (true) {
            Request request = read("airplay", in, true);
            if (request == null) {
                return;
            }
            requests.add(request);
            try {
                Thread.sleep(airplayDelay);
            } catch (InterruptedException e) {
                return;
            }
            if (request.path.equals("/photo") && refuse) {
                write(out, "HTTP/1.1 453 Not Enough Bandwidth\r\nContent-Length: 0\r\n\r\n");
            } else if (request.path.startsWith("/scrub")) {
                write(out, "HTTP/1.1 200 OK\r\nContent-Length: 40\r\n\r\nduration: 120.000000\r\nposition: 3.000000\r\n");
            } else {
                write(out, ok());
            }
        }
    }

    // ---- framing ----

    static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /**
     * Reads one request: its headers (up to a blank line) and a body of Content-Length bytes;
     * a body that stops short is taken as it is.
     */
    Request read(String port, InputStream in, boolean first) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        int tail = 0;
        while ((b = in.read()) != -1) {
            head.write(b);
            tail = (tail << 8) | b;
            if (tail == 0x0d0a0d0a) {
                break;
            }
        }
        if (head.size() == 0) {
            return null;
        }
        String[] lines = head.toString(StandardCharsets.UTF_8).split("\r\n");
        String[] requestLine = lines[0].split(" ");
        if (requestLine.length < 2) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon).trim().toLowerCase(), lines[i].substring(colon + 1).trim());
            }
        }
        int length = 0;
        try {
            length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
        } catch (NumberFormatException e) {
            length = 0;
        }
        byte[] body = readBody(in, length);
        return new Request(port, requestLine[0], requestLine[1], headers, body);
    }

    static byte[] readBody(InputStream in, int length) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        while (body.size() < length) {
            int n;
            try {
                n = in.read(chunk, 0, Math.min(chunk.length, length - body.size()));
            } catch (SocketTimeoutException e) {
                break;
            }
            if (n < 0) {
                break;
            }
            body.write(chunk, 0, n);
            if (in.available() == 0 && body.size() < length && !moreWithin(in, 300)) {
                break;
            }
        }
        return body.toByteArray();
    }

    private static boolean moreWithin(InputStream in, long millis) throws IOException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (in.available() > 0) {
                return true;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
