/*
 * Pairs a value of any type with its group letter string. Both are mutable fields without checks,
 * so sortLetters stays null until set.
 */
package com.welvilin.newcar.custom.azlist;

/**
 * 字母列表的一项：数据本身和它的分组字母（A–Z、"#"，或调用方自定的如"全部"）。
 */
public class AZItemEntity<T> {

    private T value;
    private String sortLetters;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
