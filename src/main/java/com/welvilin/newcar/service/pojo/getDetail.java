/*
 * One car's detail under a code/msg envelope: title, prices, images, a collect flag and a list of
 * discount names.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 车辆详情。
 */
public class getDetail {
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
        private String firstPay;
        private String monthPay;
        private String factoryPrice;
        /**
         * limit is carried as text beside the prices; this class does not interpret it.
         */
        private String limit;
        /**
         * isCollect is an int flag, but this class defines none of its values.
         */
        private int isCollect;
        private List<String> images;
        /**
         * A discount is only a name, shown as a label.
         */
        private List<DiscountsBean> discounts;

        public String getTitle() {
            return title;
        }

        public String getFirstPay() {
            return firstPay;
        }

        public String getMonthPay() {
            return monthPay;
        }

        public String getFactoryPrice() {
            return factoryPrice;
        }

        public String getLimit() {
            return limit;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public List<String> getImages() {
            return images;
        }

        public List<DiscountsBean> getDiscounts() {
            return discounts;
        }

        public static class DiscountsBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
