/*
 * Detects a display notch by probing vendor-specific APIs and uses the result to compute the
 * screen height left for content. hasNotch tries the Huawei, OPPO, vivo and Xiaomi checks in that
 * order and stops at the first true. The reflective checks report false on any error, so a device
 * lacking one vendor's API falls through to the next check.
 */
package com.lorrinor.read.utils;

import android.content.Context;

import com.x.mvp.util.ScreenUtils;
import com.lorrinor.read.XApplication;

import java.lang.reflect.Method;

import timber.log.Timber;

public class NotchScreenUtils {

    public static int getUsableScreenHeight() {
        // Subtracts the status bar height only when a notch is found; otherwise the full screen
        // height is returned.
        return ScreenUtils.getScreenHeight() - (NotchScreenUtils.hasNotch(XApplication.getInstance())
                ? ScreenUtils.getStatusBarHeight(XApplication.getInstance()) : 0);
    }

    public static boolean hasNotch(Context context) {
        return hasHuaweiNotch(context) || hasOppoNotch(context)
                || hasVivoNotch(context) || hasXiaomiNotch(context);
    }

    /**
     * 判断华为是否有刘海屏
     */
    public static boolean hasHuaweiNotch(Context context) {
        boolean hasNotch = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is called as a static method, so invoke ignores the Class object
            // passed as its receiver.
            hasNotch = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {

        } catch (NoSuchMethodException e) {

        } catch (Exception e) {

        } finally {
            // Returning from finally discards any throwable from the try block, Errors included,
            // so this method never throws and yields false on failure.
            return hasNotch;
        }
    }

    /**
     * 判断OPPO是否有刘海屏
     */
    public static boolean hasOppoNotch(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 判断小米是否有刘海屏
     */
    public static boolean hasXiaomiNotch(Context context) {
        boolean hasNotch = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("getInt", String.class, int.class);
            // Reads the ro.miui.notch system property through the hidden SystemProperties class
            // with a default of 0; only the value 1 counts as a notch.
            int ret = (int) get.invoke(SystemProperties, "ro.miui.notch", 0);
            hasNotch = ret == 1;
        } catch (ClassNotFoundException e) {
            Timber.d("hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Timber.d("hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Timber.d("hasNotchInScreen Exception");
        } finally {
            return hasNotch;
        }
    }

    /**
     * 判断VIVO是否有刘海屏
     */
    public static boolean hasVivoNotch(Context context) {
        boolean hasNotch = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Passes a fixed int argument to the vendor's static FtFeature.isFeatureSupport; the
            // Class receiver is ignored.
            hasNotch = (boolean) get.invoke(FtFeature, 0x00000020);
        } catch (ClassNotFoundException e) {
            Timber.d("hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Timber.d("hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Timber.d("hasNotchInScreen Exception");
        } finally {
            return hasNotch;
        }
    }
}
