/*
 * Wraps a response with code, msg and one DataBean of four Strings, a Qrcode and an Info value for
 * each of the jqx and syx prefixes.
 */
package com.welvilin.newcar.service.pojo;

/**
 * 保险补充资料：两个付款二维码与两张已传凭证。
 */
public class infobx {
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
         * The fields pair up by prefix: jqxPayQrcode with jqxPayInfo and syxPayQrcode with
         * syxPayInfo.
         */
        private String jqxPayQrcode;
        private String syxPayQrcode;
        private String jqxPayInfo;
        private String syxPayInfo;

        public String getJqxPayQrcode() {
            return jqxPayQrcode;
        }

        public String getSyxPayQrcode() {
            return syxPayQrcode;
        }

        public String getJqxPayInfo() {
            return jqxPayInfo;
        }

        public String getSyxPayInfo() {
            return syxPayInfo;
        }
    }
}
