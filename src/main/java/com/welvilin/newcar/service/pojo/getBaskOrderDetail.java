/*
 * Detail of one show-off post under a code/msg envelope, with counts, the linked car and lists of
 * avatars and images.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 晒单详情。
 */
public class getBaskOrderDetail {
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
        private String title;
        private String content;
        private String seeCount;
        private String addTime;
        /**
         * likeCount is an int here, unlike seeCount, which is a String; the two counters need
         * different handling.
         */
        private int likeCount;
        /**
         * car links the post to one vehicle by id and name, which is enough to open that car's
         * detail.
         */
        private CarBean car;
        /**
         * heads holds avatar addresses as plain strings, while images holds the post's pictures.
         */
        private List<String> heads;
        private List<String> images;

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

        public int getLikeCount() {
            return likeCount;
        }

        public CarBean getCar() {
            return car;
        }

        public List<String> getHeads() {
            return heads;
        }

        public List<String> getImages() {
            return images;
        }

        /**
         * Only the id and display name of the car are carried.
         */
        public static class CarBean {
            private int id;
            private String carName;

            public int getId() {
                return id;
            }

            public String getCarName() {
                return carName;
            }
        }
    }
}
