package com.sahooz.library;

/**
 * Implemented by entries sorted by the initial letters of getPinyin().
 */
public interface PyEntity {
    /**
     * 拼音
     * @return 获取需要拼音首字母排序的字符串
     */
    String getPinyin();
}
