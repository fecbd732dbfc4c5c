package com.welvilin.newcar.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母，用于品牌、车系列表按 A-Z 分组排序。
 * 不依赖拼音库：GB2312 一级汉字（16-55 区）按拼音排列，用各声母第一个字的区位码作分界即可查出首字母。
 * 二级汉字（按部首排列）和 GB2312 以外的字查不出，原样保留。
 */
public class PinyinUtils {

    /**
     * 各首字母第一个汉字的区位码（啊 芭 擦 搭 蛾 发 噶 哈 击 喀 垃 妈 拿 哦 啪 期 然 撒 塌 挖 昔 压 匝），
     * 最后一个值是一级汉字的结束位置（座 5589 之后）
     */
    private static final int[] SEC_POS_VALUE = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};

    /**
     * 与上面各区间对应的首字母（没有以 i、u、v 开头的拼音）
     */
    private static final char[] FIRST_LETTER = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    /**
     * 把字符串中的每个汉字换成它拼音的小写首字母，其它字符保持不变。
     * 例如 "宝马X5" 得到 "bmX5"，"奔驰" 得到 "bc"。null 得到 ""。
     */
    public static String getPingYin(String src) {
        if (src == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < src.length(); i++) {
            sb.append(getFirstLetter(src.charAt(i)));
        }
        return sb.toString();
    }

    private static char getFirstLetter(char ch) {
        if (ch < 0x80) {
            return ch;
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(ch).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return ch;
        }
        // GB2312 汉字是两个字节，区号和位号各加 0xA0
        if (bytes.length < 2) {
            return ch;
        }
        int secPos = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < FIRST_LETTER.length; i++) {
            if (secPos >= SEC_POS_VALUE[i] && secPos < SEC_POS_VALUE[i + 1]) {
                return FIRST_LETTER[i];
            }
        }
        return ch;
    }
}
