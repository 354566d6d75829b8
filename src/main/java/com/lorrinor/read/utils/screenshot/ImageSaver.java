/*
 * Runs image rendering and view capture on one background HandlerThread and delivers results to an
 * ImageCallback on the main looper. enqueueRender posts a task's render step to the worker, and
 * the task then calls back into enqueueCapture, which posts captureAndSave to the same thread.
 * Capture therefore runs after render and after anything queued in between. captureAndSave draws
 * the task's view into a bitmap, saves it if the task has a path, and posts the outcome to the
 * main thread.
 */
package com.lorrinor.read.utils.screenshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class ImageSaver {
  private Handler workerHandler;
  private Handler mainHandler;
  /**
   * Started once in the private constructor; all posted work runs on it one item at a time, in
   * order.
   */
  private HandlerThread thread = new HandlerThread(ImageSaver.class.getSimpleName());

  private static ImageSaver instance;

  private ImageSaver() {
    thread.start();
    workerHandler = new Handler(thread.getLooper());
    mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * Takes the layout-param width and height as exact pixel sizes, lays the view out at the origin
   * and draws it into an ARGB_8888 bitmap of that size. Missing layout params or a zero size
   * throw, and captureAndSave reports that as the error.
   */
  private Bitmap capture(View targetView) {
    targetView.measure(
            View.MeasureSpec.makeMeasureSpec(targetView.getLayoutParams().width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(targetView.getLayoutParams().height, View.MeasureSpec.EXACTLY));
    // layout
    targetView.layout(0, 0, targetView.getMeasuredWidth(), targetView.getMeasuredHeight());
    // BUILD THE BITMAP
    Bitmap bitmap = Bitmap.createBitmap(targetView.getWidth(), targetView.getHeight(), Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(bitmap);

    // DRAW VIEW INTO THE CANVAS
    targetView.draw(canvas);
    return bitmap;
  }

  public static ImageSaver getInstance() {
    if (instance == null) {
      synchronized (ImageSaver.class) {
        if (instance == null) {
          instance = new ImageSaver();
        }
      }
    }
    return instance;
  }

  private void postToMain(Runnable runnable) {
    mainHandler.post(runnable);
  }

  private static void notifyFailure(ImageCallback callback, Exception ex) {
    callback.onResult(ex, null);
  }

  static void notifyResult(ImageCallback callback, Exception ex, Bitmap bitmap) {
    callback.onResult(ex, bitmap);
  }

  /**
   * A failed save still passes the captured bitmap along with the error; a null callback means the
   * work is done but nothing is reported.
   */
  final void captureAndSave(ImageTask imageTask, final ImageCallback callback) {
    Exception ex = null;
    View targetView = imageTask.getView();
    Bitmap bitmap = null;
    try {
      bitmap = capture(targetView);
      String target = imageTask.getPath();
      if (!TextUtils.isEmpty(target)) {
          boolean ok = BitmapUtil.saveBitmap(bitmap, target);
          if (!ok) {
              ex = new RuntimeException("pic save failed");
          }
      }
    } catch (Exception error) {
      ex = error;
      error.printStackTrace();
    }
    if(callback != null) {
      final Exception finalEx = ex;
      final Bitmap finalBitmap = bitmap;
      mainHandler.post(() -> notifyResult(callback, finalEx, finalBitmap));
    }
  }

  /**
   * Only exceptions thrown by render itself are reported here; results after submit come from
   * captureAndSave.
   */
  final void renderOnWorker(ImageTask imageTask, final ImageCallback callback) {
    try {
        imageTask.render(callback);
    } catch (Exception ex) {
      ex.printStackTrace();
      if (callback != null) {
        postToMain(() -> notifyFailure(callback, ex));
      }
    }
  }

  public void enqueueRender(ImageTask imageTask, final ImageCallback callback) {
    workerHandler.post(() -> renderOnWorker(imageTask, callback));
  }

  public void enqueueCapture(ImageTask imageTask, final ImageCallback callback) {
    workerHandler.post(() -> captureAndSave(imageTask, callback));
  }

  public interface ImageCallback {
    void onResult(Throwable ex, Bitmap bitmap);
  }

}
