// Stand-in for com.umeng.socialize.media.UMImage of the Umeng share SDK, which no registry serves:
// an image to share (a bitmap, a drawable resource or a URL), with an optional thumbnail.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, int resourceId) {
    }

    public UMImage(Context context, String url) {
    }

    public void setThumb(UMImage thumb) {
    }
}
