/*
 * One page of promotions under a code/msg envelope, with a total count kept as a string.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 优惠活动列表（分页）。
 */
public class getAllActivity {
    private int code;
    private String msg;
    /**
     * total is a String, so comparing it with the number loaded so far to stop paging needs a
     * parse.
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
        private String title;
        private String img;
        /**
         * url is the address a promotion opens, and img is its picture.
         */
        private String url;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
