package com.dratavik.dyedu.bean.model;

/**
 * Plain holder of five string fields; every getter may return null when the field is unset.
 */
public class Wars {

    private String page;
    private String dis;
    private String cus;
    private String sec;
    private String tet;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public String getCus() {
        return cus;
    }

    public void setCus(String cus) {
        this.cus = cus;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getTet() {
        return tet;
    }

    public void setTet(String tet) {
        this.tet = tet;
    }
}
