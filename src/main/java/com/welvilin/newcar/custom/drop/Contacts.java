/*
 * Holds one brand with a pinyin key computed once from its name. compareTo sorts by that key, with
 * every entry whose key starts with A to Z ahead of the others.
 */
package com.welvilin.newcar.custom.drop;

import com.welvilin.newcar.utils.PinyinUtils;

/**
 * 品牌列表的一项：名称、拼音（大写，排序和索引用）、id、logo。
 */
public class Contacts implements Comparable<Contacts> {

    private String name;
    private String pinYin;
    private String id;
    private String icon;

    public Contacts(String name) {
        this.name = name;
        // Uppercased here so isLetter and compareTo only need to handle 'A' to 'Z'.
        this.pinYin = PinyinUtils.getPingYin(name).toUpperCase();
    }

    public String getName() {
        return name;
    }

    public String getPinYin() {
        return pinYin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * 按拼音排序，不以字母开头的排在最后。
     */
    @Override
    public int compareTo(Contacts o) {
        boolean letter = isLetter(pinYin);
        if (letter != isLetter(o.pinYin)) {
            // Letter keys come first: "BMW" sorts before "#ABC" even though '#' is lower in char
            // order.
            return letter ? -1 : 1;
        }
        return pinYin.compareTo(o.pinYin);
    }

    private static boolean isLetter(String pinYin) {
        // An empty key counts as not starting with a letter, so it sorts with the non-letter
        // entries.
        return pinYin.length() > 0 && pinYin.charAt(0) >= 'A' && pinYin.charAt(0) <= 'Z';
    }
}
