package com.welvilin.newcar.base;

/**
 * 接口的通用返回：code 为 200 表示成功，msg 为提示信息，data 为字符串形式的数据。
 */
public class R {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
