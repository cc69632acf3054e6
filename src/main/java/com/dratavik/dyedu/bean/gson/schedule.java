package com.dratavik.dyedu.bean.gson;

import com.dratavik.dyedu.bean.model.ScheduleUnit2;

/**
 * 一周课程表
 */
public class schedule extends BaseHttpResponse {

    private ScheduleUnit2 data;

    public ScheduleUnit2 getData() {
        return data;
    }
}
