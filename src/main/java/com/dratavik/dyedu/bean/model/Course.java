package com.dratavik.dyedu.bean.model;

/**
 * 主题下的一节课。type 为 "image"（逐页图片）或 "ppt"（网页幻灯片）。
 */
public class Course {

    private int id;
    private String title;
    /**
     * Price kept as text, e.g. "9.9", which the adapters show as "¥9.9".
     */
    private String price;
    private String type;
    private int pages;
    private String prefix;
    private String updatetime;
    private String attachment;
    /**
     * ppturl and notes serve "ppt" courses; notes hold one entry per slide, in slide order.
     */
    private String ppturl;
    /**
     * The teacher's note for each slide (slide courses).
     */
    private java.util.List<String> notes;
    /**
     * Set by the server for the current user; CourseAdapter then shows 已购 instead of a price.
     */
    private boolean owned;
    /**
     * Copies in the cart.
     */
    private int num;
    /**
     * Chosen on screen for purchase; not part of the server data.
     */
    private transient boolean choose;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public int getPages() {
        return pages;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getPpturl() {
        return ppturl;
    }

    public java.util.List<String> getNotes() {
        return notes;
    }

    public boolean isOwned() {
        return owned;
    }

    public int getNum() {
        return num;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
