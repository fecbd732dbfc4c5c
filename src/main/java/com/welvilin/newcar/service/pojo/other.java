/*
 * Wraps a list response: code, msg and DataBean rows with id, name, carName, orderType and state.
 * Every row field is a String, so numeric checks must parse first.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 待补充资料的订单（分页）。
 */
public class other {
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
        private String id;
        private String name;
        private String carName;
        private String orderType;
        /**
         * state is text here, unlike the int state of getOrderDetail and getUserOrderList.
         */
        private String state;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCarName() {
            return carName;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getState() {
            return state;
        }
    }
}
