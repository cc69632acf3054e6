/*
 * Acts as the single application-facing entry point for finding cast receivers on the local
 * network, connecting to one, and pushing media, screen mirroring, photos and web pages to it.
 * initHpplayLink must run first: it compares the developer key with a signature of the package
 * name, and until that matches most methods return early, giving null or false where they return a
 * value. Device search goes through CastDeviceDiscovery and the shared device list in CastManager,
 * the connection and the playback and web-push commands go through LinkConnectControl, and
 * mirroring goes through ScreenMirrorController. The stored device in mCastDeviceInfo and the
 * static Util.isMirroring flag decide which mirror calls proceed, and castDisconnectDevice unwinds
 * discovery, mirroring, photo play and the link control in that order.
 */
package com.hpplay.link;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.hpplay.airplay.AirPlayClient;
import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.bean.WebPushInfo;
import com.hpplay.callback.AuthorizationCodeCallBack;
import com.hpplay.callback.CastDeviceCallback;
import com.hpplay.callback.CastDeviceServiceCallback;
import com.hpplay.callback.ConnectStateCallback;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.callback.HpplayWindowPlayCallBack;
import com.hpplay.callback.MirrorStateCallback;
import com.hpplay.callback.ScreenCodeCallBack;
import com.hpplay.callback.TransportCallBack;
import com.hpplay.device.CastDeviceDiscovery;
import com.hpplay.device.NetworkStateService;
import com.hpplay.mirr.ScreenMirrorController;
import com.hpplay.mirr.root.RootChecker;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.CastManager;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

import java.util.List;

/**
 * All callers share the state held in the one instance kept in mHpplayLink, and most command
 * methods are synchronized on it, so they run one at a time; a few, such as setIsBackgroundPlay
 * and the int castDeviceVolume, are not.
 */
public class HpplayLinkControl {


    /**
     * Shared by both getInstance overloads; whichever runs first decides which constructor builds
     * it.
     */
    private static HpplayLinkControl mHpplayLink; // 给应用侧返回的类实例
    private Intent mIntent; // 启动网络状态服务的intent
    /**
     * Both initHpplayLink and castServiceDiscovery replace this with the application context of
     * what they are given; it is package-private, so other classes in com.hpplay.link can reach
     * it.
     */
    Context mContext; // 外界传过来的上下文
    /**
     * Built on the first discovery that finds no browse running, and released only by
     * castServiceStopDiscovery while browsing; the callback passed when it was built stays in use
     * for its whole life.
     */
    private CastDeviceDiscovery mHpplayCastDevice; // 发现设备类的引用
    /**
     * Set by castConnectDevice or the connecting castStartMirror overload and cleared by
     * castDisconnectDevice; mirror start, mirror stop and mirror result handling all return early
     * while it is null.
     */
    CastDeviceInfo mCastDeviceInfo; // 连接的设备信息

    private HpplayWindowPlayCallBack mHpplayWindowPlayCallBack; // 用户传入的显示Activity的点击回调

    /**
     * Fetched from LinkConnectControl.getInstance by the no-argument constructor and by
     * castConnectDevice, and set to null after releaseControl in castDisconnectDevice; every
     * command method returns silently while it is null.
     */
    private LinkConnectControl mHpplayLinkConnectControl; // link协议的核心类，连接和推送
    /**
     * Created on demand by the castStartMirror overloads and dropped after closeRecord in
     * castStopMirror, so the next start builds a new controller.
     */
    private ScreenMirrorController mHpplayCast;

    /**
     * Package-private; when it is non-null, castDisconnectDevice quits photo play.
     */
    AirPlayClient mPhotoCast;

    /**
     * Only the ScreenCodeCallBack constructor sets this; sendScreenCode and connectRefuse forward
     * to it and do nothing while it is null.
     */
    private ScreenCodeCallBack mScreenCodeCallBack;

    /**
     * Starts at -1, the ALL_PUSH value; setPushType stores any int without checking it against the
     * constants below.
     */
    private int mTypePush = -1; // 推送类型

    /**
     * Starts true, so before a successful initHpplayLink most public calls return early; only an
     * exact match between the supplied key and the signature computed for the package name makes
     * it false.
     */
    private boolean isKeyNotOpen = true; // 密钥校验是否未通过

    /**
     * When true, castStartMediaPlay and the castStartMirror overloads stop the photo push first,
     * and castDisconnectDevice quits it.
     */
    boolean isStartImage = false; // 是否开始推送图片

    /**
     * The showHpplayWindow overloads write ONLY_MIRROR, ALL_PUSH or ONY_PUSH_VIDEO into the
     * pushType extra, and castStartMediaPlay checks for PUSH_MUSIC to choose the music path;
     * setPushType accepts any of them.
     */
    public final static int ALL_PUSH = -1; // 全部都可以推
    public final static int ONY_PUSH_VIDEO = 1; // 只推视频
    public final static int PUSH_PHOTO = 3; // 只推图片
    public final static int ONLY_MIRROR = 2; // 只推镜像
    public final static int PUSH_MUSIC = 5; // 只推音频
    public final static int PUSH_VIDEO = 4; // 只推视频

    /**
     * 名称：HpplayLinkControl
     * 描述：构造方法
     */
    public HpplayLinkControl() {
        // Takes the shared LinkConnectControl up front, so an instance from the no-argument
        // getInstance can send commands once a connection exists, without waiting for
        // castConnectDevice to fetch the control.
        mHpplayLinkConnectControl = LinkConnectControl.getInstance();
    }


    /**
     * 名称：初始化屏显码回调
     *
     * @param screenCodeCallBack
     */
    public HpplayLinkControl(ScreenCodeCallBack screenCodeCallBack) {
        // This constructor leaves mHpplayLinkConnectControl null, so an instance made here cannot
        // send commands until castConnectDevice fetches the link control.
        mScreenCodeCallBack = screenCodeCallBack;
    }

    /**
     * 名称：HpplayLinkControl getInstance
     * 描述：对外给应用侧调用的方法，用来创建HpplayLinkControl的实例，保证是单例
     *
     * @param screenCodeCallBack
     * @return
     */
    public static synchronized HpplayLinkControl getInstance(ScreenCodeCallBack screenCodeCallBack) {
        // Runs under the class lock, so concurrent first calls still create one instance; if the
        // no-argument overload created it first, this callback is never stored and sendScreenCode
        // and connectRefuse stay silent.
        if (mHpplayLink == null) {
            mHpplayLink = new HpplayLinkControl(screenCodeCallBack);
        }
        return mHpplayLink;
    }

    /**
     * 名称：HpplayLinkControl getInstance
     * 描述：对外给应用侧调用的方法，用来创建HpplayLinkControl的实例，保证是单例
     *
     * @return
     */
    public static synchronized HpplayLinkControl getInstance() {
        // Uses the same lock and field as the overload above; an instance made here holds the link
        // control but no screen-code callback.
        if (mHpplayLink == null) {
            mHpplayLink = new HpplayLinkControl();
        }
        return mHpplayLink;
    }


    /**
     * 名称：initHpplayLink
     * 描述：初始化工作
     *
     * @param context
     * @param keyNum  开发者ID
     */
    public synchronized void initHpplayLink(Context context, String keyNum) {
        // A null context leaves mContext unchanged, and the key check below then fails.
        if (context != null) {
            this.mContext = context.getApplicationContext();
        }
        // A null or empty key, or a null context, marks the key as not accepted without computing
        // any signature.
        if (keyNum == null || TextUtils.isEmpty(keyNum) || context == null) {
            isKeyNotOpen = true;
        } else {
            try {
                // Signs the package name and compares the result with the key by exact string
                // equality; any exception while signing counts as a mismatch.
                String signKey = Util.signWithKey(context.getPackageName());
                if (keyNum.equals(signKey)) {
                    isKeyNotOpen = false;
                } else {
                    isKeyNotOpen = true;
                }
            } catch (Exception e) {
                isKeyNotOpen = true;
            }
        }
        // Setting the static skipVersionCheck makes all four mirror methods skip their Android
        // version gates; nothing in this class clears it again.
        if (mContext != null && Util.isHappycastApp(mContext)) {
            Util.skipVersionCheck = true;
        }
        // Statistics start only after the key check passes, with the application context and the
        // key.
        if (!isKeyNotOpen) {
            //统计初始化
            StatisticUploader.init(mContext, keyNum);
        }
        // InitTask is constructed with this instance whatever the outcome of the key check.
        new InitTask(this, null, 1);
        // The network state service starts only with a non-null context, and its intent is kept in
        // mIntent.
        if (mContext != null) {
            mIntent = new Intent();
            mIntent.setClass(context, NetworkStateService.class);
            mContext.startService(mIntent);
        }
        // 满足条件且系统版本不低于19时，在后台线程中继续初始化
        if ((RootChecker.isRooted() || Util.isMirrorSupported(mContext)) && Build.VERSION.SDK_INT >= 19) {
            // Each initHpplayLink call that meets this condition starts a new plain thread, so
            // repeated init calls start repeated background runs.
            new Thread(new BackgroundInitRunnable(this)).start();
        }
    }

    /**
     * 推送类型
     *
     * @return
     */
    public int getPushType() {
        // Returns -1 unless setPushType stored another value.
        return mTypePush;
    }

    /**
     * 设置推送类型
     *
     * @param type
     */
    public void setPushType(int type) {
        mTypePush = type;
    }

    /**
     * 是否开启log日志
     *
     * @param open
     */
    public void setDebug(boolean open) {
        // Switches the shared Logger; it is not gated by the key check, so it works before
        // initHpplayLink.
        Logger.setEnabled(open);
    }

    /**
     * 连接并显示互动屏控制窗口
     *
     * @param context                   必填
     * @param hpplayWindowPlayCallBack  必填
     */
    public synchronized void showHpplayWindow(Activity context, HpplayWindowPlayCallBack hpplayWindowPlayCallBack) {
        // Returns before a passing key check or without an activity; the callback is stored only
        // after both checks pass.
        if (isKeyNotOpen || context == null) {
            return;
        }
        mHpplayWindowPlayCallBack = hpplayWindowPlayCallBack;
        // This overload carries no URL, so it sends -1 as the media type together with the
        // ONLY_MIRROR push type.
        int mediaType = -1;
        Intent intent = new Intent(context, HpplayLinkActivity.class); // 跳转到HpplayLinkActivity
        intent.putExtra("pushType", ONLY_MIRROR);
        intent.putExtra("mediaType", mediaType);
        context.startActivity(intent);
    }

    /**
     * 连接并显示互动屏控制窗口
     *
     * @param context        必填
     * @param playUrl        必填
     * @param callback       必填
     * @param mediaType      必填
     */
    public synchronized void showHpplayWindow(Activity context, String playUrl,
                                              HpplayWindowPlayCallBack callback, int mediaType) {
        if (isKeyNotOpen || context == null) {
            return;
        }
        mHpplayWindowPlayCallBack = callback;
        // Changing any of these extra key strings changes what the launched activity receives;
        // this overload sends the URL with ALL_PUSH and no start position.
        Intent intent = new Intent(context, HpplayLinkActivity.class); // 跳转到HpplayLinkActivity
        //开发者自己配置的参数推送类型如下
        intent.putExtra("playurl", playUrl);
        intent.putExtra("mediaType", mediaType);
        intent.putExtra("pushType", ALL_PUSH);
        context.startActivity(intent);
    }


    /**
     * 连接并显示互动屏控制窗口
     *
     * @param context            必填
     * @param playUrl            必填
     * @param playertime         起始播放位置
     * @param hpplayWindowPlayCallBack 必填
     * @param mediaType          媒体类型
     */
    public synchronized void showHpplayWindow(Activity context, String playUrl,
                                              int playertime, HpplayWindowPlayCallBack hpplayWindowPlayCallBack, int mediaType) {
        if (isKeyNotOpen || context == null) {
            return;
        }
        mHpplayWindowPlayCallBack = hpplayWindowPlayCallBack;
        Intent intent = new Intent(context, HpplayLinkActivity.class); // 跳转到HpplayLinkActivity
        intent.putExtra("playurl", playUrl);
        // start_position carries playertime unchanged, and ONY_PUSH_VIDEO marks this launch as
        // video only, unlike the ALL_PUSH overload above.
        intent.putExtra("start_position", playertime);
        intent.putExtra("pushType", ONY_PUSH_VIDEO);
        intent.putExtra("mediaType", mediaType);
        context.startActivity(intent);
    }

    /**
     * 获取播放器控制回调接口方法
     */
    public HpplayWindowPlayCallBack getHpplayWindowPlayCallBack() {
        // Returns null after castDisconnectDevice clears the callback, so callers must check
        // before using it.
        return mHpplayWindowPlayCallBack;
    }


    /**
     * 名称：dismissHpplayWindow
     * 描述：关闭HpplayWindow的方法，用于应用侧在需要时关闭互动屏界面使用
     */
    public synchronized void dismissHpplayWindow() {
        // Returns only when the key is not accepted and no listener is set; otherwise it calls the
        // static listener, and any exception from that call is printed and swallowed.
        if (isKeyNotOpen && HpplayLinkActivity.callbackListener == null) {
            return;
        }
        try {
            HpplayLinkActivity.callbackListener.onFinished();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sendScreenCode and connectRefuse skip the key check and only forward to the screen-code
     * callback, so both are no-ops on an instance made by the no-argument getInstance.
     */
    public synchronized void sendScreenCode(AuthorizationCodeCallBack authorizationCodeCallBack) {
        if (mScreenCodeCallBack != null) {
            mScreenCodeCallBack.onAuthorizationCode(authorizationCodeCallBack);
        }
    }

    public synchronized void connectRefuse(int code) {
        if (mScreenCodeCallBack != null) {
            mScreenCodeCallBack.onConnectRefuse(code);
        }
    }

    /**
     * 发现设备
     *
     * @param context
     * @param deviceDiscoveryInterface
     */
    public synchronized void castServiceDiscovery(Context context,
                                                  CastDeviceServiceCallback deviceDiscoveryInterface) {
        // A null context returns first; a valid one replaces mContext even when the key check has
        // failed.
        if (context == null) {
            return;
        }
        mContext = context.getApplicationContext();
        if (isKeyNotOpen) {
            return;
        }
        // Discovery needs either a connected Wi-Fi network or this phone acting as a hotspot; with
        // neither, it returns without calling any callback.
        if (!Util.isWifiConnected(mContext)) {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            if (!Util.isWifiApEnabled(wifiManager)) {
                return;
            }
        }
        // While a browse is already running it reports the devices CastManager already holds
        // instead of starting another: a non-null callback gets either the list or the none event,
        // and with no callback one of two broadcast events is sent.
        if (CastManager.isBrowsing) {
            if (deviceDiscoveryInterface != null) {
                if (CastManager.getInstance().getDevices().size() > 0) {
                    deviceDiscoveryInterface.onCastDeviceServiceAvailable(CastManager.getInstance().getDevices());
                } else {
                    deviceDiscoveryInterface.onNoneCastDeviceService();
                }
            } else {
                if (CastManager.getInstance().getDevices().size() > 0) {
                    Util.sendBroadcastEvent("com.hpplaysdk.happycast.UPDATE_DEVICE");
                } else {
                    Util.sendBroadcastEvent("com.hpplaysdk.happycast.notedevice");
                }
            }
        } else {
            // Only a missing discovery object is built, so a new callback passed while one exists
            // is ignored; startBrowse is called either way.
            if (mHpplayCastDevice == null) {
                mHpplayCastDevice = new CastDeviceDiscovery(context, deviceDiscoveryInterface);
            }
            mHpplayCastDevice.startBrowse();
        }
    }

    /**
     * 停止发现设备
     */
    public synchronized void castServiceStopDiscovery() {
        if (isKeyNotOpen) {
            return;
        }
        // The discovery object is released only while CastManager.isBrowsing. Otherwise it is kept
        // and reused by the next castServiceDiscovery.
        if (mHpplayCastDevice != null && CastManager.isBrowsing) {
            mHpplayCastDevice.exitBrowseQuietly();
            mHpplayCastDevice = null;
        }
    }

    /**
     * Returns null before a passing key check, otherwise the shared CastManager list, which may be
     * empty.
     */
    public List<CastDeviceInfo> getBrowseDeviceList() {
        if (isKeyNotOpen) {
            return null;
        }
        return CastManager.getInstance().getDevices();
    }

    public Context getContext() {
        if (isKeyNotOpen) {
            return null;
        }
        return mContext;
    }

    /**
     * 连接设备
     *
     * @param deviceInfo
     * @param connectDeviceInterface
     */
    public synchronized void castConnectDevice(CastDeviceInfo deviceInfo,
                                               ConnectStateCallback connectDeviceInterface) {
        if (isKeyNotOpen) {
            return;
        }
        if (deviceInfo == null) {
            return;
        }
        Logger.logInfo("HpplayLinkControl", "castConnectDevice");
        // A request for the device already stored, matched by both IP and link name, returns
        // without touching the current connection; a device differing in either value goes on to
        // reconnect.
        if (mCastDeviceInfo != null && mCastDeviceInfo.getDeviceIp().equals(deviceInfo.getDeviceIp()) && mCastDeviceInfo.getHpplayLinkName().equals(deviceInfo.getHpplayLinkName())) {
            return;
        }
        //连接之前先断开之前的连接
        castDisconnectDevice();
        // The disconnect above nulls both mCastDeviceInfo and the link control, so the control is
        // fetched again here and the new device is stored only afterwards; storing it before the
        // disconnect would let the disconnect erase it.
        if (mHpplayLinkConnectControl == null) {
            mHpplayLinkConnectControl = LinkConnectControl.getInstance();
        }
        mCastDeviceInfo = deviceInfo;
        mHpplayLinkConnectControl.connectDevice(mContext, deviceInfo, connectDeviceInterface);
    }

    public CastDeviceInfo getCastDeviceInfo() {
        if (isKeyNotOpen) {
            return null;
        }
        return mCastDeviceInfo;
    }

    /**
     * Not gated by the key check; returns null after a disconnect until castConnectDevice fetches
     * the control again.
     */
    public LinkConnectControl getHpplayLinkConnectControl() {
        return mHpplayLinkConnectControl;
    }

    /**
     * 开始全屏镜像
     *
     * @param activity
     * @param mirrorStateInterface
     */
    public synchronized void castStartMirror(Activity activity,
                                             MirrorStateCallback mirrorStateInterface) {
        if (isKeyNotOpen) {
            return;
        }
        //未开启该标志时，以下系统版本不支持录屏功能
        if (!Util.skipVersionCheck) {
            //华为设备系统版本低于20时不支持录屏功能
            if (Build.MODEL.contains("HUAWEI") && Build.VERSION.SDK_INT < 20) {
                return;
            }
            //系统版本低于5.0不支持录屏功能
            if (Build.VERSION.SDK_INT < 21) {
                return;
            }
        }
        // Example: with skipVersionCheck false, a non-Huawei phone on API 22 passes both gates,
        // while API 20 stops at the second one. A mirror that is already running, or no stored
        // device, also ends the call here.
        if (Util.isMirroring) {
            return;
        }
        if (mCastDeviceInfo == null) {
            return;
        }
        // A running photo push is stopped before recording opens.
        if (isStartImage) {
            stopPhotoPlay(null, 0);
        }
        // An existing controller is reused as it is; only a missing one is built.
        if (mHpplayCast == null) {
            mHpplayCast = new ScreenMirrorController();
        }
        mHpplayCast.openRecord(activity, mCastDeviceInfo, mirrorStateInterface);
    }

    /**
     * 开始指定参数的镜像
     * @param activity
     * @param mirrorStateInterface
     * @param bitrate
     * @param dpi
     * @param fps
     */
    public synchronized void castStartMirror(Activity activity,
                                             MirrorStateCallback mirrorStateInterface, int bitrate, int dpi, int fps) {
        if (isKeyNotOpen) {
            return;
        }
        //未开启该标志时，以下系统版本不支持录屏功能
        if (!Util.skipVersionCheck) {
            //华为设备系统版本低于20时不支持录屏功能
            if (Build.MODEL.contains("HUAWEI") && Build.VERSION.SDK_INT < 20) {
                return;
            }
            //系统版本低于5.0不支持录屏功能
            if (Build.VERSION.SDK_INT < 21) {
                return;
            }
        }
        if (Util.isMirroring) {
            return;
        }
        if (mCastDeviceInfo == null) {
            return;
        }
        if (isStartImage) {
            stopPhotoPlay(null, 0);
        }
        if (mHpplayCast == null) {
            // The bitrate, dpi and fps reach only a controller built here; a controller left from
            // an earlier start that was never stopped is reused and these arguments are ignored.
            mHpplayCast = new ScreenMirrorController(bitrate, dpi, fps);
        }
        mHpplayCast.openRecord(activity, mCastDeviceInfo, mirrorStateInterface);
    }

    /**
     * 开始全屏镜像
     *
     * @param activity
     * @param mirrorStateInterface
     * @param deviceInfo
     * @param connectDeviceInterface
     */
    public synchronized void castStartMirror(Activity activity,
                                             MirrorStateCallback mirrorStateInterface,
                                             CastDeviceInfo deviceInfo,
                                             ConnectStateCallback connectDeviceInterface) {
        if (isKeyNotOpen) {
            return;
        }
        //未开启该标志时，以下系统版本不支持录屏功能
        if (!Util.skipVersionCheck) {
            //华为设备系统版本低于20时不支持录屏功能
            if (Build.MODEL.contains("HUAWEI") && Build.VERSION.SDK_INT < 20) {
                return;
            }
            //系统版本低于5.0不支持录屏功能
            if (Build.VERSION.SDK_INT < 21) {
                return;
            }
        }
        // Unlike the other two overloads, this one does not check Util.isMirroring or need a
        // stored device; the caller supplies the device.
        if (deviceInfo == null) {
            return;
        }
        if (isStartImage) {
            stopPhotoPlay(null, 0);
        }
        if (mHpplayCast == null) {
            mHpplayCast = new ScreenMirrorController();
        }
        // Both branches store the given device, ask the link control to connect to it when both
        // the control and mContext exist, and then open recording on that device.
        if (mCastDeviceInfo == null) {
            this.mCastDeviceInfo = deviceInfo;
            if (mHpplayLinkConnectControl != null && mContext != null) {
                mHpplayLinkConnectControl.connectDevice(mContext, this.mCastDeviceInfo, connectDeviceInterface);
            }
            mHpplayCast.openRecord(activity, deviceInfo, mirrorStateInterface);
        } else {
            this.mCastDeviceInfo = deviceInfo;
            if (mHpplayLinkConnectControl != null && mContext != null) {
                mHpplayLinkConnectControl.connectDevice(mContext, this.mCastDeviceInfo, connectDeviceInterface);
            }
            mHpplayCast.openRecord(activity, deviceInfo, mirrorStateInterface);
        }
    }


    /**
     * 启动全屏镜像,需要权限
     *
     * @param requestCode    权限申请的请求码
     * @param resultCode
     * @param data           返回的数据
     */
    public synchronized void castStartMirrorResult(int requestCode, int resultCode, Intent data) {
        if (isKeyNotOpen) {
            return;
        }
        //未开启该标志时，以下系统版本不支持录屏功能
        if (!Util.skipVersionCheck) {
            //华为设备系统版本低于20时不支持录屏功能
            if (Build.MODEL.contains("HUAWEI") && Build.VERSION.SDK_INT < 20) {
                return;
            }
            //系统版本低于5.0不支持录屏功能
            if (Build.VERSION.SDK_INT < 21) {
                return;
            }
        }
        // Results that arrive after castDisconnectDevice cleared the device are dropped, as are
        // results for any request code other than 1.
        if (mCastDeviceInfo == null) {
            return;
        }
        // Every result of the capture request (code 1) is forwarded, so a refused permission reaches
        // the controller, which reports it as a failure; a granted one needs its data.
        if (requestCode == 1) {
            if (mHpplayCast != null && (resultCode != Activity.RESULT_OK || data != null))
                mHpplayCast.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 停止全屏镜像
     */
    public synchronized void castStopMirror() {
        if (isKeyNotOpen) {
            return;
        }
        //未开启该标志时，以下系统版本不支持录屏功能
        if (!Util.skipVersionCheck) {
            //华为设备系统版本低于20时不支持录屏功能
            if (Build.MODEL.contains("HUAWEI") && Build.VERSION.SDK_INT < 20) {
                return;
            }
            //系统版本低于5.0不支持录屏功能
            if (Build.VERSION.SDK_INT < 21) {
                return;
            }
        }
        if (mCastDeviceInfo == null) {
            return;
        }
        // Closing happens only while a device is stored and the shared mirroring flag is set;
        // otherwise the call does nothing.
        if (!Util.isMirroring) {
            return;
        }
        if (mHpplayCast == null) {
            mHpplayCast = new ScreenMirrorController();
        }
        mHpplayCast.closeRecord();
        // Dropping the controller means the next castStartMirror builds a new one, which is how
        // new bitrate, dpi and fps values take effect.
        mHpplayCast = null;
    }

    /**
     * Reads the shared static flag without the key check.
     */
    public boolean getMirrorState() {
        return Util.isMirroring;
    }

    /**
     * 开始图片投屏
     *
     * @param executeResultInterface  执行结果回调
     * @param reserve                 保留字段
     * @param playUrl                 播放的链接
     */
    public synchronized void startPhotoPlay(ExecuteResultCallBack executeResultInterface, int reserve,
                                            String playUrl) {
        // PhotoPlayStarter receives this instance and does the work; this method checks neither
        // the key nor the connection.
        new PhotoPlayStarter(this, executeResultInterface, reserve, playUrl);
    }

    /**
     * 停止图片推送
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     */
    public synchronized void stopPhotoPlay(ExecuteResultCallBack executeResultInterface, int reserve) {
        // PhotoPlayStopper receives this instance; the mirror and media methods call this with a
        // null callback and reserve 0.
        new PhotoPlayStopper(this, executeResultInterface, reserve);
    }

    /**
     * 退出图片推送
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     */
    public synchronized void quitPhotoPlay(ExecuteResultCallBack executeResultInterface, int reserve) {
        // PhotoPlayQuitter receives this instance; castDisconnectDevice calls this with a null
        // callback and reserve 0.
        new PhotoPlayQuitter(this, executeResultInterface, reserve);
    }


    /**
     * 投屏控制回调接口设置
     *
     * @param castDeviceCallback
     */
    public synchronized void castDeviceCallback(CastDeviceCallback castDeviceCallback) {
        // With no link control, for example after castDisconnectDevice, the callback is dropped
        // rather than kept for later, so it has to be set again once a control exists.
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        mHpplayLinkConnectControl.setDeviceCallback(castDeviceCallback);
    }

    /**
     * 播放控制回调
     *
     * @param transportCallBack
     */
    public synchronized void setTransportCallBack(TransportCallBack transportCallBack) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        // Same rule as castDeviceCallback: dropped while mHpplayLinkConnectControl is null.
        mHpplayLinkConnectControl.setTransportCallback(transportCallBack);
    }

    /**
     * 设置视频播放是否为后台播放模式
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param isBackgroundPlay       是否后台播放
     */
    public void setIsBackgroundPlay(ExecuteResultCallBack executeResultInterface,
                                    int reserve, boolean isBackgroundPlay) {
        // Not synchronized, unlike most command methods here; it forwards the flag to
        // setBackgroundPlay unchanged.
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        mHpplayLinkConnectControl.setBackgroundPlay(executeResultInterface, reserve, isBackgroundPlay);
    }

    /**
     * 播放新的url
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param playUrl                播放的链接
     * @param mediaType              类型
     */
    public void castStartMediaPlay(ExecuteResultCallBack executeResultInterface,
                                   int reserve, String playUrl, int mediaType) {
        // Delegates to the five-argument overload with position 0.
        castStartMediaPlay(executeResultInterface, reserve, playUrl, 0, mediaType);
    }

    /**
     * 播放新的url
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param playUrl                播放的链接
     * @param position               进度
     * @param mediaType              类型
     */
    public synchronized void castStartMediaPlay(ExecuteResultCallBack executeResultInterface,
                                                int reserve, String playUrl, int position, int mediaType) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        // Mirroring and any photo push are ended first, so the media command is not sent while
        // either is active.
        if (Util.isMirroring) {
            castStopMirror();
        }
        if (isStartImage) {
            stopPhotoPlay(null, 0);
        }
        // Music is pushed as music only for PUSH_MUSIC when the connection reports music support.
        // All other cases push video. Both paths then turn background play on with reserve 9.
        if (mediaType == PUSH_MUSIC && mHpplayLinkConnectControl.isHasMusicPush()) {
            //如果是music音频推送优先走music推送(如果设备支持的话)
            mHpplayLinkConnectControl.playMusic(executeResultInterface, reserve, playUrl, position);
            mHpplayLinkConnectControl.setBackgroundPlay(executeResultInterface, 9, true);
        } else {
            mHpplayLinkConnectControl.playVideo(executeResultInterface, reserve, playUrl, position);
            mHpplayLinkConnectControl.setBackgroundPlay(executeResultInterface, 9, true);
        }
    }

    /**
     * 停止播放
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     */
    public synchronized void stopPlay(ExecuteResultCallBack executeResultInterface,
                                      int reserve) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        // Maps to stopVideo; this class has no separate stop for a push that went down the music
        // path.
        mHpplayLinkConnectControl.stopVideo(executeResultInterface, reserve);
    }

    /**
     * 设置投屏视频音量
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param volume                 音量值
     */
    public synchronized void castDeviceVolume(ExecuteResultCallBack executeResultInterface,
                                              int reserve, boolean volume) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        // The boolean overload goes through adjustVolume. The int overload below sets an absolute
        // value through setVolume.
        mHpplayLinkConnectControl.adjustVolume(executeResultInterface, reserve, volume);
    }

    /**
     * 推送提示链接和真正播放的链接
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param hintUrl                提示播放的链接
     * @param realUrl                播放的真正链接
     */
    public synchronized void castMediaPlayIsNext(ExecuteResultCallBack executeResultInterface,
                                                 int reserve, String hintUrl, String realUrl) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        // Sends the hint URL and the real URL together in one sendVideoInfo call.
        mHpplayLinkConnectControl.sendVideoInfo(executeResultInterface, reserve, hintUrl, realUrl);
    }

    /**
     * 设置投屏视频音量
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param volume                 音量值
     */
    public void castDeviceVolume(ExecuteResultCallBack executeResultInterface,
                                 int reserve, int volume) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        // The int volume is passed through unchecked, with no range test here.
        mHpplayLinkConnectControl.setVolume(executeResultInterface, reserve, volume);
    }

    /**
     * 控制投屏的播放，暂停
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param playState              播放状态
     */
    public synchronized void castPlayControl(ExecuteResultCallBack executeResultInterface,
                                             int reserve, boolean playState) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        // playState is passed straight to setPlayState, which defines what true and false mean.
        mHpplayLinkConnectControl.setPlayState(executeResultInterface, reserve, playState);
    }

    /**
     * 投屏的快进，快退功能
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve
     * @param playTime               播放的时间
     */
    public synchronized void castSeek(ExecuteResultCallBack executeResultInterface,
                                      int reserve, int playTime) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        // playTime is passed unchanged to seek.
        mHpplayLinkConnectControl.seek(executeResultInterface, reserve, playTime);
    }

    /**
     * 直播遥控
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param controlKey             遥控点击事件
     */
    public synchronized void setRemoteControl(ExecuteResultCallBack executeResultInterface,
                                              int reserve, String controlKey) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        // controlKey is passed as given, with no check of its value.
        mHpplayLinkConnectControl.sendRemoteControl(executeResultInterface, reserve, controlKey);
    }

    /**
     * 是否连接上设备
     *
     * @return true: 已连接    false：未连接
     */
    public boolean isConnect() {
        // Returns false before a passing key check, while no link control exists, or when the
        // control reports no connection.
        if (isKeyNotOpen) {
            return false;
        }
        if (mHpplayLinkConnectControl == null) {
            return false;
        }
        return mHpplayLinkConnectControl.isConnected();
    }
    /**
     * 判断是否可以推送html5网页
     *
     * @return
     */
    public boolean isHasWebPush() {
        if (isKeyNotOpen) {
            return false;
        }
        if (mHpplayLinkConnectControl == null) {
            return false;
        }
        // Answers with the connection's isHasVideoPush flag.
        return mHpplayLinkConnectControl.isHasVideoPush();
    }

    /**
     * 普通方法推送H5网页，可推送多个链接
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param webInfoArray           网页的链接数组
     * @param isLandscape            是否按照手机屏幕方向投屏
     */
    public synchronized void sendOtherBeantoJSon(ExecuteResultCallBack executeResultInterface,
                                                 int reserve, List<WebPushInfo> webInfoArray, int isLandscape) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        // The four web push methods differ only in the LinkConnectControl call they make: a list
        // or a single item, sent in normal or user mode.
        mHpplayLinkConnectControl.pushWebList(executeResultInterface, reserve, webInfoArray, isLandscape);
    }

    /**
     * 普通方法推送H5网页，可推送单个链接
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param webInfo                网页的链接
     * @param isLandscape            是否按照手机屏幕方向投屏
     */
    public synchronized void sendOtherSingleBeantoJSon(ExecuteResultCallBack executeResultInterface,
                                                       int reserve, WebPushInfo webInfo, int isLandscape) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        mHpplayLinkConnectControl.pushWebInfo(executeResultInterface, reserve, webInfo, isLandscape);
    }

    /**
     * 以用户方式推送H5网页，可推送多个链接
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param webInfoArray           网页的链接数组
     * @param isLandscape            是否按照手机屏幕方向投屏
     */
    public synchronized void sendUserBeantoJSon(ExecuteResultCallBack executeResultInterface,
                                                int reserve, List<WebPushInfo> webInfoArray, int isLandscape) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        mHpplayLinkConnectControl.pushUserWebList(executeResultInterface, reserve, webInfoArray, isLandscape);
    }

    /**
     * 以用户方式推送H5网页，推送单个链接
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param arryWebInfo            网页的链接
     * @param isLandscape            是否按照手机屏幕方向投屏
     */
    public synchronized void sendUserSingleBeantoJSon(ExecuteResultCallBack executeResultInterface,
                                                      int reserve, WebPushInfo arryWebInfo, int isLandscape) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        mHpplayLinkConnectControl.pushUserWebInfo(executeResultInterface, reserve, arryWebInfo, isLandscape);
    }

    /**
     * 控制网页推送画布整体显示或隐藏
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param isShow                 是否显示
     */
    public synchronized void setWebPushVisibility(ExecuteResultCallBack executeResultInterface,
                                                  int reserve, boolean isShow) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        // The web-push display setters each map to a setDanmu call on the control: visibility to
        // setDanmuShow here, then play, bottom position, max lines, alpha, speed, overlap and font
        // size in the methods that follow.
        mHpplayLinkConnectControl.setDanmuShow(executeResultInterface, reserve, isShow);
    }

    /**
     * 控制网页推送的播放
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param isPlay                 是否播放
     */
    public synchronized void setWebPushPlay(ExecuteResultCallBack executeResultInterface,
                                            int reserve, boolean isPlay) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        mHpplayLinkConnectControl.setDanmuPlay(executeResultInterface, reserve, isPlay);
    }

    /**
     * 切换网页得位置
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param isBottom               是否切换到底部
     */
    public synchronized void setWebPushIsBottom(ExecuteResultCallBack executeResultInterface,
                                                int reserve, boolean isBottom) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        mHpplayLinkConnectControl.setDanmuBottom(executeResultInterface, reserve, isBottom);
    }

    /**
     * 设置网页推送的最大行数
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param qualityLevel           设置值
     */
    public synchronized void setWebPushMaxLine(ExecuteResultCallBack executeResultInterface,
                                               int reserve, int qualityLevel) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        // qualityLevel is passed as the maximum line count.
        mHpplayLinkConnectControl.setDanmuMaxLines(executeResultInterface, reserve, qualityLevel);
    }

    /**
     * 设置网页推送的透明度
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param alpha                  透明度
     */
    public synchronized void setWebPushAlpha(ExecuteResultCallBack executeResultInterface,
                                             int reserve, int alpha) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        mHpplayLinkConnectControl.setDanmuAlpha(executeResultInterface, reserve, alpha);
    }

    /**
     * 设置网页推送的翻页速度
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param speed                  翻页速度
     */
    public synchronized void setWebPushSpeed(ExecuteResultCallBack executeResultInterface,
                                             int reserve, float speed) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        mHpplayLinkConnectControl.setDanmuSpeed(executeResultInterface, reserve, speed);
    }

    /**
     * 控制网页推送的翻页模式
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param overlap                是否重叠
     */
    public synchronized void setWebPushOverlap(ExecuteResultCallBack executeResultInterface,
                                               int reserve, boolean overlap) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        mHpplayLinkConnectControl.setDanmuOverText(executeResultInterface, reserve, overlap);
    }

    /**
     * 设置网页缩放比例
     *
     * @param executeResultInterface 执行结果回调
     * @param reserve                保留字段
     * @param size                   网页大小
     */
    public synchronized void setWebPushSize(ExecuteResultCallBack executeResultInterface,
                                            int reserve, int size) {
        if (isKeyNotOpen) {
            return;
        }
        if (mHpplayLinkConnectControl == null) {
            return;
        }
        // size is sent through setDanmuFontSize as the page scale.
        mHpplayLinkConnectControl.setDanmuFontSize(executeResultInterface, reserve, size);
    }

    /**
     * 名称：castDisconnectDevice
     * 描述：断开已经连接上的设备
     */
    public synchronized void castDisconnectDevice() {
        if (isKeyNotOpen) {
            return;
        }
        Logger.logInfo("HpplayLinkControl", "castDisconnectDevice");
        // 非Happycast应用时，同时停止搜索设备
        if (mContext == null || !Util.isHappycastApp(mContext)) {
            // A null context also stops discovery; only for the Happycast app does the search keep
            // running across a disconnect.
            castServiceStopDiscovery();
        }
        // The mirror is stopped before mCastDeviceInfo is cleared, because castStopMirror returns
        // early when no device is stored.
        if (mCastDeviceInfo != null && Util.isMirroring) {
            // 关闭全屏镜像
            castStopMirror();
        }
        // Photo play is quit rather than just stopped; mPhotoCast itself is not cleared in this
        // method.
        if (mPhotoCast != null || isStartImage) {
            quitPhotoPlay(null, 0);
        }
        // Clearing the device means a later castConnectDevice to the same IP and name goes ahead
        // instead of returning early.
        mCastDeviceInfo = null;

        mHpplayWindowPlayCallBack = null;

        if (mHpplayLinkConnectControl != null) {
            // 释放掉所有的连接
            mHpplayLinkConnectControl.releaseControl();
            // With the control null, every command method returns early and isConnect reports
            // false until castConnectDevice fetches the control again.
            mHpplayLinkConnectControl = null;
        }
    }
}
