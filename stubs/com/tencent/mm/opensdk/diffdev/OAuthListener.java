package com.tencent.mm.opensdk.diffdev;

/** Stand-in for the WeChat OpenSDK's QR sign-in listener (a sign-in service: not rebuilt). */
public interface OAuthListener {
    void onAuthGotQrcode(String qrcodeImgPath, byte[] imgBuf);

    void onQrcodeScanned();

    void onAuthFinish(OAuthErrCode errCode, String authCode);
}
