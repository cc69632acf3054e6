package com.dratavik.dyedu.bean.model;

/**
 * 课程主题
 */
public class Theme {

    private int id;
    /**
     * Snake-case names match the response keys Gson maps by field name; keep them as they are.
     */
    private String category_name;
    private String title;
    private String intro;
    private String keywords;
    private String image;

    public int getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getImage() {
        return image;
    }
}
