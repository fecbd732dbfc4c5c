/*
 * Holds one page of a list response: code and msg, a total given as a String, and the page rows as
 * DataBean objects. Unlike most beans here, each row has setters for likeCount and isLike, so
 * these two fields can be changed in place after loading while the rest stay read-only. A change
 * is seen by every list that holds the same row object.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 资讯/晒单列表（分页），total 为总条数。
 */
public class getList {
    private int code;
    private String msg;
    /**
     * total is text, so it must be parsed before comparing it with the number of rows loaded so
     * far.
     */
    private String total;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int tag;
        private String title;
        private String content;
        private String seeCount;
        private String addTime;
        private int likeCount;
        /**
         * isLike is a String in this bean, so setIsLike stores text and any check on it is a
         * string comparison.
         */
        private String isLike;
        private CarBean car;
        private List<String> heads;
        private List<String> images;

        public int getId() {
            return id;
        }

        public int getTag() {
            return tag;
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

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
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
