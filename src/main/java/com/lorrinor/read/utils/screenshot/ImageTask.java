/*
 * Base for off-screen images: a subclass builds its view in render on the ImageSaver worker
 * thread, then calls submit, so the saver captures getView and saves it to path if one is set.
 */
package com.lorrinor.read.utils.screenshot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class ImageTask {
  protected Context context;
  protected ViewGroup container;
  protected String path;
  private ImageSaver saver;

  public ImageTask(ViewGroup container) {
    context = container.getContext();
    this.container = container;
    saver = ImageSaver.getInstance();
  }

  public abstract View getView();

  /**
   * to be invoked on a non-ui thread
   */
  protected abstract void render(ImageSaver.ImageCallback callback) throws Exception;

  public String getPath() {
    return path;
  }

  protected void submit(com.lorrinor.read.utils.screenshot.ImageSaver.ImageCallback callback) {
    saver.enqueueCapture(this, callback);
  }
}
