/*
 * Simple mutable pair of a String id and a String name, set and read through plain getters and
 * setters.
 */
package com.welvilin.newcar.service.pojo;

/**
 * 横向标签列表的一项：id 为查询用的类型，name 为显示的文字。
 */
public class tag {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
