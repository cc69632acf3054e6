package com.dratavik.dyedu.bean.gson;

import com.dratavik.dyedu.bean.model.Student;

import java.util.List;

/**
 * 学生列表
 */
public class studentList extends BaseHttpResponse {

    /**
     * Null when the response has no data key, as Gson leaves it unset.
     */
    private List<Student> data;

    public List<Student> getData() {
        return data;
    }
}
