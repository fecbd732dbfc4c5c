/*
 * Holds one detail response: a status code and msg wrapping a DataBean whose content is a list of
 * text and image paragraphs, next to like counts, heads and a related car. Only getters are
 * declared, so whatever builds an instance must write the private fields directly. Each getter
 * returns the stored reference itself, so a list handed out is the same object held here.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 资讯详情，content 为图文段落。
 */
public class getInfoDetail {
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
        private String seeCount;
        private String addTime;
        /**
         * isLike is an int in this bean, while seeCount stays a String and must be parsed before
         * any arithmetic.
         */
        private int isLike;
        private int likeCount;
        private CarBean car;
        private List<String> heads;
        private List<ContentBean> content;

        public String getTitle() {
            return title;
        }

        public String getSeeCount() {
            return seeCount;
        }

        public String getAddTime() {
            return addTime;
        }

        public int getIsLike() {
            return isLike;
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

        public List<ContentBean> getContent() {
            return content;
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

        /**
         * One paragraph of the body, holding its text and its img value side by side as two
         * Strings.
         */
        public static class ContentBean {
            private String text;
            private String img;

            public String getText() {
                return text;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
