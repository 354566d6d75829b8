// Stand-in for com.baidu.mobstat.StatService of Baidu Mobile Stats (mtj-sdk). The served jar
// (com.baidu.mobstat:mtj-sdk) cannot be loaded on the JVM (class version 51 without stack maps:
// VerifyError) and would send its logs to Baidu's hosts; this one takes the calls and sends nothing.
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class StatService {
    public static void setAppKey(String appKey) {
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
    }

    public static void setOn(Context context, int exceptionLog) {
    }

    public static void setSessionTimeOut(int seconds) {
    }

    public static void setLogSenderDelayed(int seconds) {
    }

    public static void start(Context context) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
    }

    public static void onEventDuration(Context context, String eventId, String label, long milliseconds, Map<String, String> attributes) {
    }
}
