/*
 * Wraps a single-order response: code, msg and one DataBean with the order state both as an int
 * and as descriptive text, plus order number, amount, time, car name and image. Everything is
 * read-only through getters.
 */
package com.welvilin.newcar.service.pojo;

/**
 * 订单详情（支付页、订单详情页）。
 */
public class getOrderDetail {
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
         * state is held as an int beside stateDesc, its text form; orderAmount is a String and
         * needs parsing for arithmetic.
         */
        private int state;
        private String stateDesc;
        private String orderNum;
        private String orderAmount;
        private String addTime;
        private String carName;
        private String indexImg;

        public int getState() {
            return state;
        }

        public String getStateDesc() {
            return stateDesc;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getCarName() {
            return carName;
        }

        public String getIndexImg() {
            return indexImg;
        }
    }
}
