/*
 * Wraps one page of rows from a list response: code, msg, a String total and DataBean rows holding
 * id, cid, title, addTime and factoryPrice, readable only through getters.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 我的定制（分页）。
 */
public class getMyCustom {
    private int code;
    private String msg;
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
        /**
         * Each row carries two separate int ids, id and cid, besides its text fields.
         */
        private int cid;
        private String title;
        private String addTime;
        private String factoryPrice;

        public int getId() {
            return id;
        }

        public int getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getFactoryPrice() {
            return factoryPrice;
        }
    }
}
