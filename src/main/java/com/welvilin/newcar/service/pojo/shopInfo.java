/*
 * Wraps a single-shop response: code, msg and one DataBean holding name, image, address, distance,
 * contact number, opening hours and an introduction, each a String read through a getter.
 */
package com.welvilin.newcar.service.pojo;

/**
 * 门店详情。
 */
public class shopInfo {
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
        private String shopName;
        private String img;
        private String address;
        /**
         * distance is a String, so sorting or comparing shops by it needs parsing; this class does
         * not work it out itself.
         */
        private String distance;
        private String contactNum;
        private String businessHours;
        private String introduce;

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

        public String getBusinessHours() {
            return businessHours;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
