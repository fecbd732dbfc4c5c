/*
 * Home carousel response. data wraps a focusImg list whose entries each carry only an image
 * address.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 首页轮播图。
 */
public class getAdImg {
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
        /**
         * The carousel shows as many slides as this list has entries, in list order.
         */
        private List<FocusImgBean> focusImg;

        public List<FocusImgBean> getFocusImg() {
            return focusImg;
        }

        /**
         * With no link field, a slide in this model has an image but no target.
         */
        public static class FocusImgBean {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
