/*
 * Holds one barrage entry and is fixed after construction. Only content and pos can be read back,
 * because type is stored but has no getter.
 */
package com.welvilin.newcar.service.pojo;

/**
 * 一条弹幕：content 为显示的文字，type 为弹幕类型，pos 为它在弹幕数据列表中的下标。
 */
public class BarrageData {
    private String content;
    private int type;
    private int pos;

    public BarrageData(String content, int type, int pos) {
        this.content = content;
        this.type = type;
        this.pos = pos;
    }

    public String getContent() {
        return content;
    }

    public int getPos() {
        return pos;
    }
}
