package com.dratavik.dyedu.bean.model;

/**
 * 教师账号
 */
public class Teacher {

    /**
     * Login account; TeacherAdapter shows it beside the name.
     */
    private String account;
    private String name;
    private String mobile;
    private String subject;

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSubject() {
        return subject;
    }
}
