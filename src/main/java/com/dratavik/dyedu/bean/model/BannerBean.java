package com.dratavik.dyedu.bean.model;

/**
 * 轮播图：图片与点击打开的网页
 */
public class BannerBean {

    private String image;
    private String title;
    /**
     * Web page opened when the banner is tapped; null if the response omits it.
     */
    private String url;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
