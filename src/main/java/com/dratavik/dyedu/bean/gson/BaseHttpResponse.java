package com.dratavik.dyedu.bean.gson;

/**
 * 接口通用返回：code 为 1 表示成功
 */
public class BaseHttpResponse {

    /**
     * Subclasses add data; read it only after checking that code equals 1.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
