/*
 * Wraps a login response whose data is a single String rather than a bean, next to code and msg.
 */
package com.welvilin.newcar.service.pojo;

/**
 * 登录，data 为 token。
 */
public class login {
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
