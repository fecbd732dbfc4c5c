/*
 * Wraps a list response whose DataBean rows each carry only a String id and a name, next to code
 * and msg, with no total count.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 论坛话题列表。
 */
public class themeList {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
