package com.lorrinor.read.utils;

import android.content.Context;

import com.baidu.mobstat.s;

import java.util.HashMap;
import java.util.Map;

public class EventStatUtils {

    public static void reportSearchBook(Context context, String name) {
        Map<String, String> values = new HashMap<>();
        values.put("书名", name);
        s.a(context, "searchbook", "searchbook", 1, values);
    }

    public static void reportReadBook(Context context, String name, long time) {
        Map<String, String> values = new HashMap<>();
        values.put("书名", name);
        s.a(context, "readbook", "readbook", time, values);
    }

    public static void reportGameCenterEntry(Context context, String type) {
        Map<String, String> values = new HashMap<>();
        values.put("点击游戏中心入口", type);
        s.a(context, "gameCenter", "gameCenter", 1, values);
    }

    public static void reportAutoRead(Context context, String type) {
        Map<String, String> values = new HashMap<>();
        values.put("点击自动阅读", type);
        s.a(context, "autoRead", "autoRead", 1, values);
    }

    public static void reportVideoAdClick(Context context, String type) {
        Map<String, String> values = new HashMap<>();
        values.put("点击休闲视频", type);
        s.a(context, "videoAd", "videoAd", 1, values);
    }

    public static void reportMoneyAdClick(Context context, String type) {
        Map<String, String> values = new HashMap<>();
        values.put("点击红包广告", type);
        s.a(context, "moneyAd", "moneyAd", 1, values);
    }


}
