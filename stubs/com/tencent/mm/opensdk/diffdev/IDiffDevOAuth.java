package com.tencent.mm.opensdk.diffdev;

/** Stand-in for the WeChat OpenSDK's QR sign-in interface (a sign-in service: not rebuilt). */
public interface IDiffDevOAuth {
    boolean auth(String appId, String scope, String nonceStr, String timeStamp, String signature, OAuthListener listener);

    boolean stopAuth();

    void addListener(OAuthListener listener);

    void removeAllListeners();

    void detach();
}
