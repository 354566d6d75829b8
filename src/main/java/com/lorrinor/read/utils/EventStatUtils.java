/*
 * Sends named user actions to the Baidu mobile statistics service. Each method wraps its one
 * argument in a single-entry map under a fixed label key and fires an event whose id and label are
 * the same string. The reading event is sent as a duration event carrying the given time.
 */
package com.lorrinor.read.utils;

import android.content.Context;

import com.baidu.mobstat.StatService;

import java.util.HashMap;
import java.util.Map;

public class EventStatUtils {

    public static void reportSearchBook(Context context, String name) {
        Map<String, String> values = new HashMap<>();
        values.put("书名", name);
        // The trailing 1 is the count recorded for this call, so each search reports one hit.
        StatService.onEvent(context, "searchbook", "searchbook", 1, values);
    }

    public static void reportReadBook(Context context, String name, long time) {
        Map<String, String> values = new HashMap<>();
        values.put("书名", name);
        // onEventDuration records the time value as the event's length rather than as a count.
        StatService.onEventDuration(context, "readbook", "readbook", time, values);
    }

    public static void reportGameCenterEntry(Context context, String type) {
        Map<String, String> values = new HashMap<>();
        values.put("点击游戏中心入口", type);
        StatService.onEvent(context, "gameCenter", "gameCenter", 1, values);
    }

    public static void reportAutoRead(Context context, String type) {
        Map<String, String> values = new HashMap<>();
        values.put("点击自动阅读", type);
        StatService.onEvent(context, "autoRead", "autoRead", 1, values);
    }

    public static void reportVideoAdClick(Context context, String type) {
        Map<String, String> values = new HashMap<>();
        values.put("点击休闲视频", type);
        StatService.onEvent(context, "videoAd", "videoAd", 1, values);
    }

    public static void reportMoneyAdClick(Context context, String type) {
        Map<String, String> values = new HashMap<>();
        values.put("点击红包广告", type);
        StatService.onEvent(context, "moneyAd", "moneyAd", 1, values);
    }


}
