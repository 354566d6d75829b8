/*
 * Maps reading-theme ids to a page background color and a text color, and turns those entries into
 * page bitmaps and list items. Both static maps are filled once when the class loads, and the
 * lookups unbox the stored Integer, so an id missing from a map throws NullPointerException. Ids
 * above 1000 treat the mapped value as a drawable resource id instead of a color.
 */
package com.lorrinor.read.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.x.mvp.util.ScreenUtils;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.download.ChapterRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReaderTheme {
    /**
     * Keys are theme ids 0 to 6, and values are ARGB ints from Color.parseColor; ids 4 and 5 hold
     * the same color.
     */
    public static final HashMap<Integer, Integer> backgroundColors = new HashMap<Integer, Integer>();
    public static final HashMap<Integer, Integer> textColors = new HashMap<>();

    static {
        backgroundColors.put(0, Color.parseColor("#ffffff"));
        backgroundColors.put(1, Color.parseColor("#D2C4A8"));
        backgroundColors.put(2, Color.parseColor("#D4E7D2"));
        backgroundColors.put(3, Color.parseColor("#E0C2CA"));
        backgroundColors.put(4, Color.parseColor("#C4CEE0"));
        backgroundColors.put(5, Color.parseColor("#C4CEE0"));
        backgroundColors.put(6, Color.parseColor("#040404"));

        // Ids 0 to 5 share one dark grey; id 6 pairs a lighter grey with the near-black background
        // of the same id.
        textColors.put(0, Color.parseColor("#4a4c4b"));
        textColors.put(1, Color.parseColor("#4a4c4b"));
        textColors.put(2, Color.parseColor("#4a4c4b"));
        textColors.put(3, Color.parseColor("#4a4c4b"));
        textColors.put(4, Color.parseColor("#4a4c4b"));
        textColors.put(5, Color.parseColor("#4a4c4b"));
        textColors.put(6, Color.parseColor("#787878"));
    }

    public static int getTextColor(int id) {
        return textColors.get(id);
    }

    public static int getBackgroundColor(int id) {
        return backgroundColors.get(id).intValue();
    }

    /**
     * Both branches yield a one-eighth-size RGB_565 bitmap: a decoded resource scaled down by
     * inSampleSize 8, or a solid fill.
     */
    public static Bitmap createPageBitmap(int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.outHeight = ScreenUtils.getScreenHeight();
        options.outWidth = ScreenUtils.getScreenWidth();
        Bitmap bitmap = null;
        if (id > 1000) {
            bitmap = BitmapFactory.decodeResource(
                    XApplication.getInstance().getResources(),
                    backgroundColors.get(id),
                    options);
        } else {
            // A 1080x1920 screen gives a 135x240 bitmap; eraseColor then sets every pixel to the
            // theme color.
            int w = ScreenUtils.getScreenWidth() / 8;
            int h = ScreenUtils.getScreenHeight() / 8;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            bitmap.eraseColor(backgroundColors.get(id));
        }
        return bitmap;
    }

    /**
     * Each ChapterRange serves as a plain holder. startIndex is the id and count is the text
     * color, while endIndex marks the kind: 0 for a color in step, 1000 for a resource id in
     * offset.
     */
    public static List<ChapterRange> buildThemeItems(int start) {
        int[] item = new int[]{
                0, 1, 2, 3, 4, 5, 6
        };
        List<ChapterRange> list = new ArrayList<>();
        for (int i = 0; i < item.length; i++) {
            ChapterRange range = new ChapterRange();
            range.startIndex = item[i];
            if (item[i] > 1000) {
                range.offset = backgroundColors.get(item[i]);
                range.endIndex = 1000;
            } else {
                range.step = backgroundColors.get(item[i]);
                range.endIndex = 0;
            }
            range.count = textColors.get(item[i]);
            list.add(range);
        }
        return list;
    }
}
