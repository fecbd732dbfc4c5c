/*
 * Filter groups for the filter page, each with a name and its option strings, under a code/msg
 * envelope.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 筛选页的条件分组及各组选项。
 */
public class getCarListOptions {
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
        private String name;
        /**
         * Options are plain strings in the order sent, without ids.
         */
        private List<String> options;

        public String getName() {
            return name;
        }

        public List<String> getOptions() {
            return options;
        }
    }
}
