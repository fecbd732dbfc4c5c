/*
 * Orders brand entries by their letters string, placing "#" after every other value so each letter
 * group stays contiguous.
 */
package com.welvilin.newcar.custom.azlist;

import com.welvilin.newcar.service.pojo.getBrands;

import java.util.Comparator;

/**
 * 按分组字母排序，"#" 排在最后。
 */
public class BrandLettersComparator implements Comparator<AZItemEntity<getBrands.DataBean>> {

    @Override
    public int compare(AZItemEntity<getBrands.DataBean> o1, AZItemEntity<getBrands.DataBean> o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if ("#".equals(o1.getSortLetters())) {
            return 1;
        } else if ("#".equals(o2.getSortLetters())) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
