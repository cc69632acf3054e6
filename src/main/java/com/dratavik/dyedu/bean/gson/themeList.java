package com.dratavik.dyedu.bean.gson;

import com.dratavik.dyedu.bean.model.Theme;
import com.dratavik.dyedu.bean.model.ThemeCategory;

import java.util.List;

/**
 * 分类列表与所选分类下的主题
 */
public class themeList extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ThemeCategory> categories;
        /**
         * Both lists are null when their key is missing from the response, as Gson leaves fields
         * unset.
         */
        private List<Theme> themes;

        public List<ThemeCategory> getCategories() {
            return categories;
        }

        public List<Theme> getThemes() {
            return themes;
        }
    }
}
