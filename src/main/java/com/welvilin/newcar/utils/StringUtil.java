/*
 * Stateless check where whitespace means what trim() strips: every char up to U+0020, so tabs and
 * newlines count but a full-width space does not.
 */
package com.welvilin.newcar.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null、"" 或只有空白字符时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
