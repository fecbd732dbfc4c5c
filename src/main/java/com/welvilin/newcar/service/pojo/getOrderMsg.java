/*
 * Wraps a response whose data is a plain list of message strings, with code and msg beside it.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 首页滚动的下单消息。
 */
public class getOrderMsg {
    private int code;
    private String msg;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
