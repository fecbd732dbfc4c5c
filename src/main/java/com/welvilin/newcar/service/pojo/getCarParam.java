/*
 * Car parameters under a code/msg envelope, grouped by section name, with name/value pairs in each
 * group.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 车辆参数，按分组。
 */
public class getCarParam {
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
        private String name;
        /**
         * One group's parameters, kept in response order.
         */
        private List<ParamListBean> paramList;

        public String getName() {
            return name;
        }

        public List<ParamListBean> getParamList() {
            return paramList;
        }

        /**
         * Both name and value are strings, so units and numbers arrive already formatted.
         */
        public static class ParamListBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
