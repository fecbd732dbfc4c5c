/*
 * Wraps one page of order rows: code, msg and DataBean rows with an id, state as an int and as
 * text, order number, total amount, time, car name, contract, an isFillData flag and an image. No
 * total count is included, unlike getList and getMyCustom, and every field is read-only through
 * getters.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 我的订单列表（分页）。
 */
public class getUserOrderList {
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
        private int id;
        private int state;
        private String stateDesc;
        private String orderNum;
        private String orderTotalAmount;
        private String addTime;
        private String carName;
        private String contract;
        /**
         * isFillData is an int, while contract and orderTotalAmount are Strings kept as received.
         */
        private int isFillData;
        private String indexImg;

        public int getId() {
            return id;
        }

        public int getState() {
            return state;
        }

        public String getStateDesc() {
            return stateDesc;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getOrderTotalAmount() {
            return orderTotalAmount;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getCarName() {
            return carName;
        }

        public String getContract() {
            return contract;
        }

        public int getIsFillData() {
            return isFillData;
        }

        public String getIndexImg() {
            return indexImg;
        }
    }
}
