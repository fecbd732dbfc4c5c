/*
 * Recent order records shown as barrage, under a code/msg envelope.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 弹幕：最近的下单记录。
 */
public class getBulletScreen {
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
        private int cid;
        /**
         * This msg belongs to one record and is separate from the envelope's msg, so
         * getData().get(i).getMsg() and getMsg() return different things.
         */
        private String msg;
        private String phone;
        private String headPortrait;

        public int getCid() {
            return cid;
        }

        public String getMsg() {
            return msg;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }
    }
}
