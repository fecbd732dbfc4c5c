/*
 * Wraps a shop-list response: code, msg and DataBean rows with a String id, shop name, image,
 * address, distance and contact number. The rows match shopInfo except that shopInfo has no id and
 * shopList has no businessHours or introduce.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 门店列表（分页）。
 */
public class shopList {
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
         * id is kept as a String, so ids are compared with equals, not ==.
         */
        private String id;
        private String shopName;
        private String img;
        private String address;
        private String distance;
        private String contactNum;

        public String getId() {
            return id;
        }

        public String getShopName() {
            return shopName;
        }

        public String getImg() {
            return img;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getContactNum() {
            return contactNum;
        }
    }
}
