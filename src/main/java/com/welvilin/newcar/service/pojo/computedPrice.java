/*
 * Loan figures for the chosen down-payment ratio and term, both carried as strings inside a
 * code/msg envelope.
 */
package com.welvilin.newcar.service.pojo;

/**
 * 按首付比例和期数算出的首付与月供。
 */
public class computedPrice {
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
        private String firstPay;
        /**
         * monthPay is taken as given, so no rounding or formatting happens in this class.
         */
        private String monthPay;

        public String getFirstPay() {
            return firstPay;
        }

        public String getMonthPay() {
            return monthPay;
        }
    }
}
