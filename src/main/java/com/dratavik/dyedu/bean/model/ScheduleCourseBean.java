package com.dratavik.dyedu.bean.model;

/**
 * 课程表中的一节课：第几节与课程名称
 */
public class ScheduleCourseBean {

    private int time;
    private String tag;

    public int getTime() {
        return time;
    }

    public String getTag() {
        return tag;
    }
}
