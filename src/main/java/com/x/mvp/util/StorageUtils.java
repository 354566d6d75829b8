/*
 * Returns true only when external storage is mounted read-write; a read-only mount
 * (MEDIA_MOUNTED_READ_ONLY) or no card gives false.
 */
package com.x.mvp.util;

import android.os.Environment;

public class StorageUtils {
    /**
     * 检测SD卡是否可用
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }
}
