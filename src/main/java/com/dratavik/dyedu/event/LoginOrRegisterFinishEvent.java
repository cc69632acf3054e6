package com.dratavik.dyedu.event;

/**
 * 登录或注册完成。type：1 手机号登录，2 微信登录，3 注册
 */
public class LoginOrRegisterFinishEvent {

    /**
     * Only 1, 2 and 3 have a meaning; other values are stored unchecked.
     */
    private final int type;

    public LoginOrRegisterFinishEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
