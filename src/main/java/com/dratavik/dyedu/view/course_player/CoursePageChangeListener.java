package com.dratavik.dyedu.view.course_player;

/**
 * 接收course_player组件 页码数字变化内容的回调
 */
public interface CoursePageChangeListener {

    /**
     * 返回页码数字，ppt内容
     * @param pgnums
     * @param pgcontent
     */
    void onPageChange(int pgnums, String pgcontent);
}
