package com.hpplay;

import com.hpplay.bean.MediaStateInfo;
import com.hpplay.callback.AuthorizationCodeCallBack;
import com.hpplay.callback.CastDeviceCallback;
import com.hpplay.callback.ConnectStateCallback;
import com.hpplay.callback.HpplayWindowPlayCallBack;
import com.hpplay.callback.MirrorStateCallback;
import com.hpplay.callback.ScreenCodeCallBack;
import com.hpplay.callback.TransportCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The host's callbacks: each call is written down as a word (with its value). */
class Recorder implements ConnectStateCallback, CastDeviceCallback, TransportCallBack, ScreenCodeCallBack,
        MirrorStateCallback, HpplayWindowPlayCallBack {

    /**
     * Callbacks run on library threads, so the list and fields are concurrent or volatile for the
     * test thread to see.
     */
    final List<String> calls = new CopyOnWriteArrayList<>();
    volatile MediaStateInfo lastState;
    /**
     * Kept so the test can answer the PIN later from its own thread.
     */
    volatile AuthorizationCodeCallBack pinAnswer;

    /**
     * Matches a whole entry, so "refuse 1" is needed, not just "refuse".
     */
    boolean has(String call) {
        return calls.contains(call);
    }

    @Override public void onConnected() { calls.add("connected"); }
    @Override public void onConnectError() { calls.add("connectError"); }
    @Override public void onConnectionBusy() { calls.add("busy"); }
    @Override public void onDisConnect() { calls.add("disconnect"); }
    /**
     * lastState is set before the word is added, so once has("state ...") is true the state can be
     * read.
     */
    @Override public void onDeviceCallback(MediaStateInfo info) { lastState = info; calls.add("state " + info.getState()); }
    @Override public void onTransportData(String data) { calls.add("transport " + data); }
    @Override public void onAuthorizationCode(AuthorizationCodeCallBack answer) { pinAnswer = answer; calls.add("pin"); }
    @Override public void onConnectRefuse(int code) { calls.add("refuse " + code); }
    @Override public void onMirrorStarting() { calls.add("mirrorStarting"); }
    @Override public void onMirrorConnected() { calls.add("mirrorConnected"); }
    @Override public void onMirrorDisconnected() { calls.add("mirrorDisconnected"); }
    @Override public void onMirrorFailed() { calls.add("mirrorFailed"); }
    @Override public void onIsConnect(boolean connect) { calls.add("isConnect " + connect); }
    @Override public void onIsPlaySuccess(boolean success) { calls.add("playSuccess " + success); }
    @Override public void onHpplayWindowDismiss() { calls.add("windowDismiss"); }
}
