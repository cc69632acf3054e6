package com.dratavik.dyedu.bean.gson;

import com.dratavik.dyedu.bean.model.Course;
import com.dratavik.dyedu.bean.model.Theme;

import java.util.List;

/**
 * 主题详情及其课程，owned 表示当前用户已购
 */
public class themeDetail extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Theme theme;
        /**
         * Course.choose is transient, so every course arrives unchosen whatever the server sends.
         */
        private List<Course> courses;

        public Theme getTheme() {
            return theme;
        }

        public List<Course> getCourses() {
            return courses;
        }
    }
}
