package com.dratavik.dyedu.bean.gson;

import com.dratavik.dyedu.bean.model.Course;

import java.util.List;

/**
 * 课程列表（我的课程、购物车）
 */
public class courseList extends BaseHttpResponse {

    /**
     * Null when the response has no data key, as Gson leaves it unset.
     */
    private List<Course> data;

    public List<Course> getData() {
        return data;
    }
}
