package com.dratavik.dyedu.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次表单请求：地址与参数
 */
public class HttpRequest {

    private final String url;
    /**
     * Keeps the parameters in the order they were added. A repeated key replaces its value but
     * keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public HttpRequest(String url) {
        this.url = url;
    }

    public void add(String key, String value) {
        // A null value is stored as an empty string.
        params.put(key, value == null ? "" : value);
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
