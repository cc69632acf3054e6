package com.dratavik.dyedu.bean.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Weekly schedule holding one course list per day; field names stay as they are, presumably to
 * match incoming data keys.
 */
public class ScheduleWeek {
    /**
     * Renaming a field makes that day read as empty: its key no longer matches, so the field stays
     * null.
     */
    private List<ScheduleCourseBean> Mon;
    private List<ScheduleCourseBean> Tues;
    private List<ScheduleCourseBean> Wed;
    private List<ScheduleCourseBean> Thur;
    private List<ScheduleCourseBean> Fri;
    private List<ScheduleCourseBean> Sat;
    private List<ScheduleCourseBean> Sun;

    public List<ScheduleCourseBean> getMon() {
        // Never returns null, but the empty list is a new instance each call, so adding to it does
        // not store anything; call setMon to keep changes.
        return Mon == null ? new ArrayList<>() : Mon;
    }

    /**
     * Null is accepted and later reads back as an empty list.
     */
    public void setMon(List<ScheduleCourseBean> mon) {
        Mon = mon;
    }

    /**
     * Like every day getter: a null day gives a new empty list that is not kept.
     */
    public List<ScheduleCourseBean> getTues() {
        return Tues == null ? new ArrayList<>() : Tues;
    }

    public void setTues(List<ScheduleCourseBean> tues) {
        // Passing null makes getTues return a fresh empty list again.
        Tues = tues;
    }

    public List<ScheduleCourseBean> getWed() {
        return Wed == null ? new ArrayList<>() : Wed;
    }

    public void setWed(List<ScheduleCourseBean> wed) {
        Wed = wed;
    }

    public List<ScheduleCourseBean> getThur() {
        return Thur == null ? new ArrayList<>() : Thur;
    }

    public void setThur(List<ScheduleCourseBean> thur) {
        Thur = thur;
    }

    public List<ScheduleCourseBean> getFri() {
        return Fri == null ? new ArrayList<>() : Fri;
    }

    public void setFri(List<ScheduleCourseBean> fri) {
        Fri = fri;
    }

    /**
     * Adding to the list returned for a missing day changes nothing stored; call setSat to keep
     * it.
     */
    public List<ScheduleCourseBean> getSat() {
        return Sat == null ? new ArrayList<>() : Sat;
    }

    public void setSat(List<ScheduleCourseBean> sat) {
        Sat = sat;
    }

    public List<ScheduleCourseBean> getSun() {
        // Same null rule as the other days: a fresh, unstored empty list.
        return Sun == null ? new ArrayList<>() : Sun;
    }

    public void setSun(List<ScheduleCourseBean> sun) {
        Sun = sun;
    }
}
