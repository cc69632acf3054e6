package com.dratavik.dyedu.bean.gson;

import com.dratavik.dyedu.bean.model.Teacher;

import java.util.List;

/**
 * 教师列表与新建教师账号的前缀
 */
public class teacherList extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Prefix the server gives for new teacher accounts; teachers is null when its key is
         * absent.
         */
        private String prefix;
        private List<Teacher> teachers;

        public String getPrefix() {
            return prefix;
        }

        public List<Teacher> getTeachers() {
            return teachers;
        }
    }
}
