/*
 * Ad image address and its link for the custom page, in one DataBean under a code/msg envelope.
 */
package com.welvilin.newcar.service.pojo;

/**
 * 定制页的广告图及其链接。
 */
public class getCustomAdImg {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
