package com.tencent.mm.opensdk.diffdev;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the WeChat OpenSDK's QR sign-in (a sign-in service, which is not rebuilt): auth()
 * hands a plain QR picture to the listeners, and a scan is reported only when a test calls
 * {@link StandIn#reportScan(String)} with the WeChat user who scanned. The auth code it then
 * gives is "&lt;user&gt;.&lt;random&gt;"; the stand-in API server takes the openid from it.
 */
public class DiffDevOAuthFactory {

    private static StandIn instance;

    public static synchronized IDiffDevOAuth getDiffDevOAuth() {
        if (instance == null) {
            instance = new StandIn();
        }
        return instance;
    }

    public static class StandIn implements IDiffDevOAuth {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final List<OAuthListener> listeners = new ArrayList<>();
        private OAuthListener authListener;

        @Override
        public boolean auth(String appId, String scope, String nonceStr, String timeStamp, String signature, OAuthListener listener) {
            if (isEmpty(appId) || isEmpty(scope) || isEmpty(nonceStr) || isEmpty(timeStamp) || isEmpty(signature)) {
                return false;
            }
            authListener = listener;
            final byte[] qr = qrPicture();
            main.post(new Runnable() {
                @Override
                public void run() {
                    for (OAuthListener l : current()) {
                        l.onAuthGotQrcode("", qr);
                    }
                }
            });
            return true;
        }

        /** True while an auth waits for its scan. */
        public synchronized boolean isWaiting() {
            return authListener != null;
        }

        /** A test reports that this WeChat user scanned the code and agreed. */
        public void reportScan(final String wechatUser) {
            final List<OAuthListener> targets = current();
            synchronized (this) {
                authListener = null;
            }
            final String authCode = wechatUser + "." + UUID.randomUUID().toString().substring(0, 8);
            main.post(new Runnable() {
                @Override
                public void run() {
                    for (OAuthListener l : targets) {
                        l.onQrcodeScanned();
                    }
                    for (OAuthListener l : targets) {
                        l.onAuthFinish(OAuthErrCode.WechatAuth_Err_OK, authCode);
                    }
                }
            });
        }

        @Override
        public synchronized boolean stopAuth() {
            authListener = null;
            return true;
        }

        @Override
        public synchronized void addListener(OAuthListener listener) {
            listeners.add(listener);
        }

        @Override
        public synchronized void removeAllListeners() {
            listeners.clear();
        }

        @Override
        public void detach() {
            stopAuth();
        }

        private synchronized List<OAuthListener> current() {
            List<OAuthListener> all = new ArrayList<>(listeners);
            if (authListener != null) {
                all.add(authListener);
            }
            return all;
        }

        private static boolean isEmpty(String s) {
            return s == null || s.isEmpty();
        }

        private static byte[] qrPicture() {
            Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLACK);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        }
    }
}
