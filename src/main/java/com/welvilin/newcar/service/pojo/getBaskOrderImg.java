/*
 * Carousel image addresses for the show-off page, as a plain list of strings under a code/msg
 * envelope.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 晒单页顶部轮播图地址。
 */
public class getBaskOrderImg {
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
