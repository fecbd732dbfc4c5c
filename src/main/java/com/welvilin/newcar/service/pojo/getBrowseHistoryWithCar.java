/*
 * One page of viewed cars under a code/msg envelope, with a total count kept as a string.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 浏览过的车辆（分页）。
 */
public class getBrowseHistoryWithCar {
    private int code;
    private String msg;
    /**
     * total is text and must be parsed before being compared with the page size.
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
        private String carName;
        private String indexImg;
        /**
         * The field is named fistPay, and its getter is getFistPay; reflective mapping matches the
         * field by that exact name.
         */
        private String fistPay;
        private String monthPay;
        private String factoryPrice;

        public int getId() {
            return id;
        }

        public String getCarName() {
            return carName;
        }

        public String getIndexImg() {
            return indexImg;
        }

        public String getFistPay() {
            return fistPay;
        }

        public String getMonthPay() {
            return monthPay;
        }

        public String getFactoryPrice() {
            return factoryPrice;
        }
    }
}
