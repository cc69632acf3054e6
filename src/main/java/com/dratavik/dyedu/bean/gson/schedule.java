package com.dratavik.dyedu.bean.gson;

import com.dratavik.dyedu.bean.model.ScheduleWeek;

/**
 * 一周课程表
 */
public class schedule extends BaseHttpResponse {

    /**
     * Null if absent; missing days inside it read as empty lists.
     */
    private ScheduleWeek data;

    public ScheduleWeek getData() {
        return data;
    }
}
