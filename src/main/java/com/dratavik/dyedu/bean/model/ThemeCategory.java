package com.dratavik.dyedu.bean.model;

/**
 * 主题分类
 */
public class ThemeCategory {

    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        // CategoryAdapter hands this path to ImageLoaderUtils.
        return image;
    }
}
