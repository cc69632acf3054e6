package com.dratavik.dyedu.bean.gson;

import com.dratavik.dyedu.bean.model.BannerBean;
import com.dratavik.dyedu.bean.model.ThemeCategory;

import java.util.List;

/**
 * 首页：分类、轮播图与公告图片
 */
public class homeData extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each field is null when its key is missing from the response; Gson fills only the keys
     * present.
     */
    public static class DataBean {
        private List<ThemeCategory> categories;
        private List<BannerBean> banners;
        private String notice;

        public List<ThemeCategory> getCategories() {
            return categories;
        }

        public List<BannerBean> getBanners() {
            return banners;
        }

        public String getNotice() {
            return notice;
        }
    }
}
