/*
 * One page of cars under a code/msg envelope, with total as the overall count kept as text.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 车辆列表（分页），total 为总条数。
 */
public class getCarList {
    private int code;
    private String msg;
    /**
     * total counts all matching cars, not this page. More pages remain while the number loaded is
     * below it once parsed.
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
         * topInfo is an extra line of text per car that the other car list models do not have.
         */
        private String topInfo;
        /**
         * The spelling fistPay matches getBrowseHistoryWithCar, so both can be filled from the
         * same key.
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

        public String getTopInfo() {
            return topInfo;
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
