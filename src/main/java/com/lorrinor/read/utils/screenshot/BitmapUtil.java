/*
 * Writes a Bitmap as a PNG file at a given path, creating the file first if it does not exist.
 * Success is returned as a boolean rather than thrown.
 */
package com.lorrinor.read.utils.screenshot;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

  public static boolean saveBitmap(Bitmap bitmap, String filePath) {
    return saveBitmap(bitmap, filePath, 100);
  }

  /**
   * Returns false on an empty path, a failed file creation or any IOException while writing; PNG
   * is lossless, so qlt has no effect on the output.
   */
  public static boolean saveBitmap(Bitmap bitmap, String filePath, int qlt) {
    boolean succeeded = false;
    if (!ensureFile(filePath)) {
      Log.w("BitmapUtil", "create file failed.");
    } else {
      try {
        File file = new File(filePath);
        FileOutputStream fos = new FileOutputStream(file);
        try {
          BufferedOutputStream bos = new BufferedOutputStream(fos);
          bitmap.compress(Bitmap.CompressFormat.PNG, qlt, bos);
          bos.flush();
          bos.close();
          succeeded = true;
        } finally {
          fos.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
        Log.e("BitmapUtil", "failed to write image content");
      }
    }
    return succeeded;
  }


  /**
   * True when the path is non-empty and the file exists or createNewFile succeeds; for example, a
   * missing parent directory makes createNewFile throw, so this returns false.
   */
  private static boolean ensureFile(final String filePath) {
    boolean exist = false;
    if (!TextUtils.isEmpty(filePath)) {
      File file = new File(filePath);
      if (file.exists()) {
        exist = true;
      } else {
        try {
          exist = file.createNewFile();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return exist;
  }
}
