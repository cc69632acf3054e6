package com.dratavik.dyedu.bean.gson;

/**
 * 微信扫码登录所需的签名参数
 */
public class auth extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Field names must stay as they are, since Gson maps response keys to fields by name.
     */
    public static class DataBean {
        private String appid;
        private String noncestr;
        private String timestamp;
        private String signature;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSignature() {
            return signature;
        }
    }
}
