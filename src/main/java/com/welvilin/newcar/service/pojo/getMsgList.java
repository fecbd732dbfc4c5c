/*
 * Wraps a message-list response: code, msg and DataBean rows, each with title, content, add_time,
 * url and img as Strings exposed only through getters.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 消息列表（分页）。
 */
public class getMsgList {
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
        private String title;
        private String content;
        /**
         * The underscore stays in both field and getter name, getAdd_time, unlike the camelCase
         * addTime of other beans.
         */
        private String add_time;
        private String url;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }
    }
}
