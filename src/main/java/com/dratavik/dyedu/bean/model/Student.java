package com.dratavik.dyedu.bean.model;

/**
 * 学生
 */
public class Student {

    private int id;
    private String name;
    private String number;
    private String classes;
    /**
     * Transient, so Gson skips it and every student arrives unchosen.
     */
    private transient boolean choose;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getClasses() {
        return classes;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
