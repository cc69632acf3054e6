/*
 * Process-wide controller for a single TV link. It keeps the target device, a raw socket to the
 * device's lelink port and a ContentSession, and most command methods only construct a task given
 * this control plus the caller's callback and msg. Tasks such as VolumeControlTask reach the
 * device through sendRequest, which writes a request, reads one reply of up to 1024 bytes and
 * rebuilds the socket on failure. connectDevice comes first so that deviceInfo and context are
 * set. closeConnection tears down the socket and the session socket, while releaseControl also
 * drops the singleton so getInstance builds a fresh one.
 */
package com.hpplay.link;

import android.content.Context;
import android.util.DisplayMetrics;

import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.bean.DeviceInfo;
import com.hpplay.bean.WebPushInfo;
import com.hpplay.callback.CastDeviceCallback;
import com.hpplay.callback.ConnectStateCallback;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.callback.TransportCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.CastManager;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连接控制实现类
 */
public class LinkConnectControl {
    /**
     * Created lazily by getInstance and set back to null by releaseControl.
     */
    private static LinkConnectControl instance = null;
    /**
     * The socket and its two streams are opened together in initSocket and closed together in
     * closeConnection.
     */
    private Socket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    /**
     * Device targeted by every request; set by connectDevice and read directly by tasks such as
     * VolumeControlTask.
     */
    CastDeviceInfo deviceInfo;
    boolean flagBusy = false;

    int danmuAlpha = -1;
    int danmuFontSize = -1;
    /**
     * Application context rather than the caller's context; null until connectDevice gets a
     * non-null one, and closeConnection builds its close task only when it is set.
     */
    Context context;
    /**
     * Session obtained from ContentSession.getInstance(), created lazily by initSocket or the
     * callback setters and bound to deviceInfo and sessionId.
     */
    ContentSession connection;
    boolean contentReady;
    String sessionKey;
    /**
     * A new random UUID on each initSocket call; VolumeControlTask sends it in the
     * X-LeLink-Session-ID header.
     */
    String sessionId;
    private ConnectStateCallback connectStateCallback;
    private CastDeviceCallback deviceCallback;

    /**
     * synchronized so two threads cannot both see null and build two controllers.
     */
    public synchronized static LinkConnectControl getInstance() {
        if (instance == null) {
            instance = new LinkConnectControl();
        }
        return instance;
    }


    public void connectDevice(Context context, CastDeviceInfo deviceInfo, ConnectStateCallback connectStateCallback) {
        Logger.logDebug("HpplayLinkConnectControl", "~~~~castConnectDevice~~~~");
        // A null device is ignored, leaving any current link as it is.
        if (deviceInfo == null) {
            return;
        }
        // The field is null while the old link is closed and only afterwards holds the new
        // callback.
        this.connectStateCallback = null;

        closeConnection();

        this.connectStateCallback = connectStateCallback;
        this.deviceInfo = deviceInfo;

        Logger.logDebug("HpplayLinkConnectControl", (this.deviceInfo == null) + "~~~~castConnectDevice~~~~" + this.deviceInfo.getLelinkPort());
        // The connect task is built before the context check, so it is created even when context
        // is null; in that case nothing below runs.
        new ConnectDeviceTask(this, null, 0, context);
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        // Devices with no channel, a channel containing "APK", or version 50 or above get a direct
        // handshake, but only when Util.isHappycastApp is true; others go through CastManager's
        // app search. For example, channel null with version 40 takes the handshake branch, while
        // channel "TV" with version 40 takes the app search.
        if (deviceInfo.getChannel() == null || deviceInfo.getChannel().contains("APK") || deviceInfo.getVersion() >= 50) {
            if (Util.isHappycastApp(this.context)) {
                startHandshake(null, 0);
            }
        } else {

            CastManager.getInstance().startAppSearch(this.context, this.deviceInfo);
        }
    }

    /**
     * Needs both a callback and a device, or it returns without storing the callback; the session
     * is created on first use so the callback can be attached before initSocket has run.
     */
    public void setDeviceCallback(CastDeviceCallback deviceCallback) {
        if(deviceCallback != null && this.deviceInfo != null){
            if(this.connection == null){
                this.connection = ContentSession.getInstance();
                this.connection.setCastDevice(this.deviceInfo, this.sessionId, connectStateCallback);
            }
        }else{
            return;
        }
        // Kept here so initSocket can attach it to a session it sets up later.
        this.deviceCallback = deviceCallback;
        this.connection.setDeviceCallback(deviceCallback);
    }

    /**
     * Same rules as setDeviceCallback, but the transport callback is only handed to the session
     * and not kept here.
     */
    public void setTransportCallback(TransportCallBack callback) {
        if(callback != null && this.deviceInfo != null){
            if(this.connection == null){
                this.connection = ContentSession.getInstance();
                this.connection.setCastDevice(this.deviceInfo, this.sessionId, connectStateCallback);
            }
        }else{
            return;
        }
        this.connection.setTransportCallback(callback);
    }

    public CastDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public boolean isConnected() {
        // False until a session exists; after that the session decides.
        return (this.connection != null) && this.connection.isConnected();
    }


    /*
     *初始化socket连接,初始化一个ContentSession对象
     * */
    void initSocket() {
        Logger.logInfo("HpplayLinkConnectControl","initSocket");
        try {
            // Nothing is opened without a device and a positive lelink port, and sendRequest then
            // has no streams and returns an empty string.
            if (deviceInfo != null && deviceInfo.getLelinkPort() > 0) {
                sessionId = UUID.randomUUID().toString();
                Logger.logDebug("HpplayLinkConnectControl", "~~~~initSocket~~~~" + deviceInfo.getLelinkPort());
                socket = new Socket();
                InetSocketAddress remoteAddr = new InetSocketAddress(deviceInfo.getDeviceIp(), deviceInfo.getLelinkPort());
                // Connect waits at most 5000 ms and each later read at most 5000 ms through
                // SoTimeout; a timeout throws into the catch below.
                socket.connect(remoteAddr, 5000);
                socket.setReuseAddress(true);
                socket.setSoTimeout(5000);
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();


                // The handshake task is built once the streams exist, and the session is then
                // bound to the new sessionId.
                startHandshake(null, 0);

                // A session left from an earlier link has its socket closed and is reused rather
                // than replaced.
                if (this.connection == null) {
                    this.connection = ContentSession.getInstance();
                } else {
                    connection.closeSocket();
                }
                this.connection.setCastDevice(deviceInfo, sessionId, connectStateCallback);
                if (deviceCallback != null) {
                    this.connection.setDeviceCallback(deviceCallback);
                }
            }
        } catch (Exception e) {
            // Any failure, such as an unreachable address, is printed and leaves whatever streams
            // were already assigned.
            e.printStackTrace();
        }
    }

    /*
     *传递socket请求,连接未建立或发送失败时重新建立连接
     * */
    synchronized String sendRequest(byte[] request) {
        String value = null;
        // One read into a 1024-byte buffer: a longer reply is cut off, and unused bytes stay zero
        // until trim removes them below.
        byte[] resdata = new byte[1024];
        if (outputStream == null) {
            closeConnection();
            initSocket();
        }
        try {
            if (outputStream != null) {
                outputStream.write(request);
            }
            if (inputStream != null) {
                inputStream.read(resdata);
            }
            Logger.logDebug("HpplayLinkConnectControl", (outputStream == null) + "~~~read~~222~~~" + (inputStream == null));
        } catch (Exception e) {
            // On any I/O error the socket is rebuilt and the request sent once more; a second
            // failure is only printed, and the reply is whatever the buffer holds.
            closeConnection();
            initSocket();
            try {
                if (outputStream != null) {
                    outputStream.write(request);
                }

                Logger.logDebug("HpplayLinkConnectControl", (outputStream == null) + "~~~read~~~~~Exception~~~~~~~~" + (inputStream == null));
                if (inputStream != null) {
                    inputStream.read(resdata);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        }
        // String.trim drops every char up to U+0020, which removes the zero padding left in the
        // buffer.
        value = new String(resdata).trim();
        // 该渠道下返回内容与请求相同时视为成功
        if ("com.hpplay.lebo".equals(StatisticUploader.CHANNEL)) {
            String sendStr = new String(request);
            sendStr = sendStr.trim();
            value = new String(resdata).trim();
            // For example, if the request "POST /add_volume ..." comes back as the same text, the
            // reply becomes "200 OK", so callers that check for that string succeed.
            if (sendStr.equals(value)) {
                value = "200 OK";
            }
        }
        return value;
    }

    public ContentSession getCurrentConnection() {
        return connection;
    }

    /**
     * Drops the connection-state callback a closing window gave, and keeps the link.
     */
    public void release() {
        // Clears the state callback both here and on the session without closing the socket or
        // session, so later state events reach no window through this control.
        connectStateCallback = null;
        if (connection != null) {
            connection.connectStateCallback = null;
        }
    }

    /*
    *开始连接设备
    * */
    private void startHandshake(ExecuteResultCallBack callback, int msg) {
        // Each call builds a ServerInfoTask with the given callback; both callers here pass null
        // and 0.
        new ServerInfoTask(this, callback, msg);
    }


    public void setBackgroundPlay(ExecuteResultCallBack callback, int msg, boolean state) {
        new BackgroundPlayTask(this, callback, msg, state);
    }

    /**
     * Package-only variant that also carries an authorization string; the public overload below
     * builds a VideoSeekPlayTask instead.
     */
    final void playVideo(ExecuteResultCallBack callback, int msg, String url, int playPosition, String authorization) {
        new VideoPlayTask(this, callback, msg, url, authorization, callback, msg, playPosition);
    }

    public void playVideo(ExecuteResultCallBack callback, int msg, String url, int position) {
        new VideoSeekPlayTask(this, callback, msg, url, position, callback, msg);
    }

    public void playMusic(ExecuteResultCallBack callback, int msg, String url, int position) {
        new MusicPlayTask(this, callback, msg, url, position, callback, msg);
    }

    final void playMusic(ExecuteResultCallBack callback, int msg, String url, int position, String authorization) {
        new AuthorizedMusicPlayTask(this, callback, msg, url, position, authorization, callback, msg);
    }

    public void sendVideoInfo(ExecuteResultCallBack callback, int msg, String url, String jump) {

        new VideoInfoTask(this, callback, msg, url, jump);

    }

    public void stopVideo(ExecuteResultCallBack callback, int msg) {
        new StopVideoTask(this, callback, msg);
    }

    /*
    *音量增加或减少
    * */
    public void adjustVolume(ExecuteResultCallBack callback, int msg, boolean increase) {
        new VolumeControlTask(this, callback, msg, increase);
    }


    public void setPlayState(ExecuteResultCallBack callback, int msg, boolean playing) {
        new RateTask(this, callback, msg, playing);
    }


    public void setVolume(ExecuteResultCallBack callback, int msg, int volume) {
        new VolumeTask(this, callback, msg, volume);

    }

    public void seek(ExecuteResultCallBack callback, int msg, int position) {
        new SeekTask(this, callback, msg, position);

    }

    public void sendRemoteControl(ExecuteResultCallBack callback, int msg, String key) {
        new RemoteControlStringTask(this, callback, msg, key);
    }

    //是否支持音频推送
    public boolean isHasMusicPush() {
        // Music push needs features of at least 128: toBinaryString(128) is "10000000", 8 digits,
        // while 127 gives 7 digits and fails. A negative value gives 32 digits and passes.
        if (deviceInfo != null) {
            String str = Integer.toBinaryString((int) deviceInfo.getFeatures());
            Logger.logDebug("HpplayLinkConnectControl", "---isHasMusicPush---" + str);
            if (str != null && str.length() > 7) {
                return true;
            }
        }
        return false;
    }

    //是否支持视频推送
    public boolean isHasVideoPush() {
        // Video push needs at least 64: 64 is "1000000", 7 digits and more than 6, while 63 has 6
        // digits and fails.
        if (deviceInfo != null) {
            String str = Integer.toBinaryString((int) deviceInfo.getFeatures());
            if (str != null && str.length() > 6) {
                return true;
            }
        }
        return false;
    }

    public void pushWebList(ExecuteResultCallBack callback, int msg, List<WebPushInfo> webInfolist, int refresh) {
        new DanmakuListSendTask(this, callback, msg, webInfolist, refresh);
    }

    public void pushWebInfo(ExecuteResultCallBack callback, int msg, WebPushInfo webPushInfo, int refresh) {
        new DanmakuSendTask(this, callback, msg, webPushInfo, refresh);
    }

    public void pushUserWebList(ExecuteResultCallBack callback, int msg, List<WebPushInfo> webInfolist, int refresh) {
        new DanmakuBatchTask(this, callback, msg, webInfolist, refresh);
    }

    public void pushUserWebInfo(ExecuteResultCallBack callback, int msg, WebPushInfo webPushInfo, int refresh) {
        new DanmakuSingleTask(this, callback, msg, webPushInfo, refresh);
    }

    public void setDanmuShow(ExecuteResultCallBack callback, int msg, boolean show) {
        new DanmuShowTask(this, callback, msg, show);
    }

    public void setDanmuPlay(ExecuteResultCallBack callback, int msg, boolean resume) {
        new DanmuPauseTask(this, callback, msg, resume);

    }

    public void setDanmuMaxLines(ExecuteResultCallBack callback, int msg, int maxLines) {
        new DanmuMaxLinesTask(this, callback, msg, maxLines);
    }

    public void setDanmuAlpha(ExecuteResultCallBack callback, int msg, int alpha) {
        new DanmuAlphaTask(this, callback, msg, alpha);
    }

    public void setDanmuSpeed(ExecuteResultCallBack callback, int msg, float speed) {
        new DanmuSpeedTask(this, callback, msg, speed);
    }

    public void setDanmuOverText(ExecuteResultCallBack callback, int msg, boolean overText) {

        new DanmuOverTextTask(this, callback, msg, overText);

    }

    public void setDanmuBottom(ExecuteResultCallBack callback, int msg, boolean bottom) {
        new DanmuBottomTask(this, callback, msg, bottom);

    }

    public void setDanmuFontSize(ExecuteResultCallBack callback, int msg, int fontSize) {
        new DanmuFontSizeTask(this, callback, msg, fontSize);

    }

    /**
     * Builds a one-key JSON object, so ("url", "x") gives {"url":"x"}; a JSONException leaves the
     * object empty.
     */
    String buildJsonPair(String secondKey, String secondValue) {
        JSONObject alt = new JSONObject();
        try {
            alt.put(secondKey, secondValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return alt.toString();
    }

    /**
     * Describes this phone. Screen fields are added only when context is set, with size and
     * resolution both written as width*height, for example "1080*1920". A failure stops adding
     * fields and returns what was put so far.
     */
    final String buildDeviceInfoJson() {
        JSONObject cJSON = new JSONObject();
        try {
            cJSON.put("mac", Util.getMacAddress());
            cJSON.put("ip", Util.getWifiIp());
            cJSON.put("device", android.os.Build.MODEL);
            cJSON.put("product", android.os.Build.PRODUCT);
            cJSON.put("linux", Util.getKernelVersion());
            cJSON.put("bord", android.os.Build.BOARD);
            cJSON.put("api", android.os.Build.VERSION.SDK_INT);
            cJSON.put("build", android.os.Build.VERSION.RELEASE);
            if (context != null) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                cJSON.put("size", "" + dm.widthPixels + "*" + dm.heightPixels);
                cJSON.put("resolution", dm.widthPixels + "*" + dm.heightPixels);
                cJSON.put("density", dm.densityDpi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cJSON.toString();
    }

    /**
     * Serialises the given DeviceInfo field by field; a null argument makes the first getter
     * throw, which is caught and yields "{}".
     */
    String buildClientInfo(DeviceInfo deviceInfo) {
        JSONObject cJSON = new JSONObject();
        try {
            cJSON.put("name", deviceInfo.getName());
            cJSON.put("mac", deviceInfo.getMac());
            cJSON.put("model", deviceInfo.getModel());
            cJSON.put("ver", deviceInfo.getVersion());
            cJSON.put("imei", deviceInfo.getImei());
            cJSON.put("idfa", deviceInfo.getIdfa());
            cJSON.put("ip", deviceInfo.getIp());
            cJSON.put("cpu", deviceInfo.getCpu());
            cJSON.put("mem", deviceInfo.getMem());
            cJSON.put("flash", deviceInfo.getFlash());
            cJSON.put("router", deviceInfo.getRouter());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cJSON.toString();
    }

    //断开和TV端连接
    public void closeConnection() {
        // Clears only this control's copy; the session keeps any callback it was already given.
        deviceCallback = null;
        Logger.logError("HpplayLinkConnectControl", "------closeHpplayLink------");

        if (context != null) {
            // The close task is only built after connectDevice has stored a context.
            new CloseConnectionTask(this, null, 0);
        }

        // The socket is closed before its streams; each close failure is printed and the next step
        // still runs, and the fields keep their closed objects.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {

                e.printStackTrace();
            }
        }

        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Only the session's socket is closed; the session object stays for reuse by initSocket.
        if (this.connection != null) {
            this.connection.closeSocket();
        }
    }


    //退出断开
    public void releaseControl() {
        // Full teardown: after closing, the session is released and dropped and instance is
        // cleared, so the next getInstance returns a new controller with no device or callbacks.
        Logger.logError("HpplayLinkConnectControl", "------releaseLeReversed------");
        closeConnection();
        if (connection != null) {
            connection.release();
            connection = null;
        }
        // deviceInfo is cleared only when Util.isHappycastApp(context) is true.
        if (Util.isHappycastApp(context)) {

            deviceInfo = null;
        }
        deviceCallback = null;
        connectStateCallback = null;
        instance = null;
        sessionKey = null;
    }


}
