/*
 * Builds the option lists for a date and relation selector: getOptions maps a numeric style code
 * to one builder, and every call returns a new ArrayList of strings.
 */
package com.x.mvp.widget.dateselector.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项类型
 * <ul>
 * <li>年，月，日，关系</li>
 * </ul>
 */
public class DateOptions {
    private static List<String> createYearList() {
        List<String> mYearList = new ArrayList<>();
        // Both bounds are inclusive, giving 81 unpadded entries from "1980" to "2060".
        for (int i = 1980; i <= 2060; i++) {
            mYearList.add(Integer.toString(i));
        }
        return mYearList;
    }

    public static List<String> getOptions(Context context, int style) {
        List<String> mList;
        if (style == 3) {//年
            mList = createYearList();
        } else if (style == 4) {//月
            mList = createMonthList();
        } else if (style == 5) {//日
            mList = createDayList();
        } else if (style == 6) {//关系
            mList = createRelationList();
        } else {
            // Any code outside 3 to 6 throws here instead of yielding an empty list.
            throw new IllegalArgumentException("style is illegal");
        }
        return mList;
    }

    /**
     * 月份列表
     *
     * @return List<String>
     */
    private static List<String> createMonthList() {
        List<String> mMonthList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Pads to two digits, so 1 becomes "01" and 12 stays "12".
            mMonthList.add(String.format("%02d", i));
        }
        return mMonthList;
    }

    private static List<String> createDayList() {
        List<String> mDayList = new ArrayList<>();
        // Days are not limited by month, so "31" is offered alongside every month.
        for (int i = 1; i <= 31; i++) {
            mDayList.add(String.format("%02d", i));
        }
        return mDayList;
    }

    /**
     * 创建关系列表
     *
     * @return List<String>
     */
    private static List<String> createRelationList() {
        List<String> mList = new ArrayList<>();
        // Labels keep this fixed order: father, mother, child, friend.
        mList.add("父亲");
        mList.add("母亲");
        mList.add("孩子");
        mList.add("朋友");
        return mList;
    }

}
