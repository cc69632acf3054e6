package com.dratavik.dyedu.cache;

import com.blankj.utilcode.util.SPUtils;
import com.dratavik.dyedu.bean.gson.register;
import com.google.gson.Gson;

/**
 * 本地缓存：登录用户、登录状态、公告勾选、协议同意与语言
 */
public class CacheUtils {

    private static final String USER_INFO = "userInfo";
    private static final String IS_LOGIN = "isLogin";
    private static final String CHECK = "noticeCheck";
    private static final String AGREE = "agree";
    private static final String LANGUAGE = "language";

    public static void setUserInfo(register.DataBean.UserinfoBean userInfo) {
        // Stores the whole user as JSON; a null user is written as "null", which getUserInfo reads
        // back as null.
        SPUtils.getInstance().put(USER_INFO, new Gson().toJson(userInfo));
    }

    /**
     * Null when nobody has signed in on this device.
     */
    public static register.DataBean.UserinfoBean getUserInfo() {
        String json = SPUtils.getInstance().getString(USER_INFO, "");
        if (json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, register.DataBean.UserinfoBean.class);
    }

    public static String getToken() {
        register.DataBean.UserinfoBean userInfo = getUserInfo();
        // Empty string rather than null, so the token header is still set when signed out.
        return userInfo == null || userInfo.getToken() == null ? "" : userInfo.getToken();
    }

    /**
     * VIP while the expiry (unix seconds) lies ahead.
     */
    public static boolean isVip() {
        register.DataBean.UserinfoBean userInfo = getUserInfo();
        // Seconds times 1000 gives milliseconds; the product is long, so it cannot overflow.
        // Expiry 0 is never ahead.
        return userInfo != null && userInfo.getExpiration() * 1000 > System.currentTimeMillis();
    }

    /**
     * Keeps the cached user in step with a balance or VIP change.
     */
    public static void setMoneyVip(String money, String expiration) {
        // Does nothing when no user is cached. The user is re-read and re-saved, so an older copy
        // held elsewhere goes stale.
        register.DataBean.UserinfoBean userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setMoney(money);
            // expiration must be decimal digits; other text, empty or null throws
            // NumberFormatException.
            userInfo.setExpiration(Long.parseLong(expiration));
            setUserInfo(userInfo);
        }
    }

    public static void setLogin(boolean isLogin) {
        SPUtils.getInstance().put(IS_LOGIN, isLogin);
    }

    public static boolean isLogin() {
        return SPUtils.getInstance().getBoolean(IS_LOGIN, false);
    }

    public static void setCheck(boolean check) {
        SPUtils.getInstance().put(CHECK, check);
    }

    public static boolean getCheck() {
        return SPUtils.getInstance().getBoolean(CHECK, false);
    }

    public static void setAgree(boolean agree) {
        SPUtils.getInstance().put(AGREE, agree);
    }

    /**
     * "zh" or "en"; Chinese until the user switches.
     */
    public static String getLanguage() {
        return SPUtils.getInstance().getString(LANGUAGE, "zh");
    }

    public static void setLanguage(String language) {
        SPUtils.getInstance().put(LANGUAGE, language);
    }

    public static boolean isAgree() {
        return SPUtils.getInstance().getBoolean(AGREE, false);
    }
}
