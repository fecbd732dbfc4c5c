/*
 * Wraps a ranking response: code, msg and DataBean rows holding sid, a brand id and name, a series
 * name, factory text and month_sal, readable only through getters.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 销量榜（某一榜单）。
 */
public class getTopList {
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
         * The fields keep their underscore names, so the getters are getBrand_id, getSeries_name
         * and getMonth_sal; month_sal is a String.
         */
        private int sid;
        private int brand_id;
        private String brand_name;
        private String series_name;
        private String factory;
        private String month_sal;

        public int getSid() {
            return sid;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getSeries_name() {
            return series_name;
        }

        public String getFactory() {
            return factory;
        }

        public String getMonth_sal() {
            return month_sal;
        }
    }
}
