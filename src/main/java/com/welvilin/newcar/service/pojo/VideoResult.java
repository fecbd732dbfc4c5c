/*
 * One page of video entries under a code/msg envelope. It has no setters except likeCount, so the
 * other fields can only be filled reflectively.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 首页视频列表（分页）。
 */
public class VideoResult {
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
        private int id;
        private String title;
        private String addTime;
        /**
         * likeCount is a String, so any arithmetic on it needs parsing first. Parsing a
         * non-numeric value with Integer.parseInt would throw.
         */
        private String likeCount;
        private String videoImg;
        private String videoLink;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getLikeCount() {
            return likeCount;
        }

        /**
         * This is the only mutable field in the response. Setting it changes only this in-memory
         * object, and later getLikeCount calls return the new value.
         */
        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public String getVideoLink() {
            return videoLink;
        }
    }
}
