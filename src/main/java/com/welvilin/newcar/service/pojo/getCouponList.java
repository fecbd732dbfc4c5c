/*
 * The user's coupons under a code/msg envelope, each with a used flag, name, amount, description
 * and end time.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 我的优惠券，isLose：0 可用，1 已用。
 */
public class getCouponList {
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
         * Per the existing comment, 0 means usable and 1 means used; other values are not defined.
         */
        private int isLose;
        private String name;
        /**
         * sum is the amount as text, and endTime is also text, so date logic needs parsing.
         */
        private String sum;
        private String desc;
        private String endTime;

        public int getIsLose() {
            return isLose;
        }

        public String getName() {
            return name;
        }

        public String getSum() {
            return sum;
        }

        public String getDesc() {
            return desc;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
