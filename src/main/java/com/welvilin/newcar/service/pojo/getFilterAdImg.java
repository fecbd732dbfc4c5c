/*
 * Ad images for the top of the buy-car page: a top image, a recommendation image and one linked
 * ad, under a code/msg envelope.
 */
package com.welvilin.newcar.service.pojo;

/**
 * 买车页顶部的几张广告图。
 */
public class getFilterAdImg {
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
        private String topImg;
        private String recImg;
        /**
         * ad pairs an image with its url, unlike topImg and recImg, which are bare addresses.
         */
        private AdBean ad;

        public String getTopImg() {
            return topImg;
        }

        public String getRecImg() {
            return recImg;
        }

        public AdBean getAd() {
            return ad;
        }

        /**
         * The ad's picture and the address it opens.
         */
        public static class AdBean {
            private String adImg;
            private String url;

            public String getAdImg() {
                return adImg;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
