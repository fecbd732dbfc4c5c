/*
 * Converts text to toneless lowercase pinyin one char at a time through pinyin4j, so sort or group
 * keys can be built from it; the single static method keeps no state between calls.
 */
package com.welvilin.newcar.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音，用于品牌、车系列表按 A-Z 分组排序。
 */
public class PinyinUtils {

    /**
     * 把字符串中的每个汉字换成它的小写无声调拼音（多音字取第一个读音），其它字符保持不变。
     * 例如 "宝马X5" 得到 "baomaX5"。null 得到 ""。
     */
    public static String getPingYin(String src) {
        if (src == null) {
            return "";
        }
        // pinyin4j gives tone numbers by default, so without these settings "宝" would come out as
        // "bao3" instead of "bao".
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char ch : src.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(ch, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // If the format is rejected, the error is only printed; pinyin stays null and the
                // char is appended unchanged.
                e.printStackTrace();
            }
            // pinyin4j returns null for chars with no reading, such as 'X' or '5', which is why
            // they pass through.
            sb.append(pinyin == null || pinyin.length == 0 ? String.valueOf(ch) : pinyin[0]);
        }
        return sb.toString();
    }
}
