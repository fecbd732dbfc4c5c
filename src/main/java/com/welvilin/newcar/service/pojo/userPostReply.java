/*
 * Wraps a list response: code, msg and DataBean rows holding pid, title, content and addTime, all
 * as Strings. Rows have no id field of their own, so pid is the only key a row carries.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 我回复过的帖子（分页），pid 为帖子 id。
 */
public class userPostReply {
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
        private String pid;
        private String title;
        private String content;
        private String addTime;

        public String getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
