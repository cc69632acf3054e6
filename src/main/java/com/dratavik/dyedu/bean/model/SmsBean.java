package com.dratavik.dyedu.bean.model;

/**
 * 发送短信验证码的参数：手机号、事件（如 resetpwd）、区号
 */
public class SmsBean {

    private String mobile;
    private String event;
    private String areaCode;

    /**
     * CallServer.getSMS sends all three as form fields; none may be null, as URLEncoder.encode
     * rejects null.
     */
    public SmsBean(String mobile, String event, String areaCode) {
        this.mobile = mobile;
        this.event = event;
        this.areaCode = areaCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEvent() {
        return event;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
