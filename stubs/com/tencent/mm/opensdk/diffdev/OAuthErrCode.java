package com.tencent.mm.opensdk.diffdev;

/** Stand-in for the WeChat OpenSDK's QR sign-in result codes (a sign-in service: not rebuilt). */
public enum OAuthErrCode {
    WechatAuth_Err_OK,
    WechatAuth_Err_NormalErr,
    WechatAuth_Err_Auth_Stopped
}
