/*
 * Home list of show-off posts under a code/msg envelope. Each entry carries its own id, a car id,
 * text, counts, avatars and images.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 首页晒单列表。
 */
public class getBaskOrders {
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
        /**
         * id identifies the post, for example to request its detail.
         */
        private int id;
        /**
         * cid is kept beside carName; the model only carries it.
         */
        private int cid;
        private String title;
        private String content;
        private String seeCount;
        private String addTime;
        private String carName;
        /**
         * likeCount is an int, while seeCount is a String, which matches getBaskOrderDetail.
         */
        private int likeCount;
        /**
         * heads and images are separate lists of address strings, with no link between their
         * positions.
         */
        private List<String> heads;
        private List<String> images;

        public int getId() {
            return id;
        }

        public int getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSeeCount() {
            return seeCount;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getCarName() {
            return carName;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public List<String> getHeads() {
            return heads;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
