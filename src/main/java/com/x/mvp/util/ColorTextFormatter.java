package com.x.mvp.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Joins text parts, painting part i in colour i.
 */
public class ColorTextFormatter {
    private final String[] colors;

    public ColorTextFormatter(String... colors) {
        this.colors = colors;
    }

    public CharSequence format(String... parts) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < parts.length; i++) {
            int start = builder.length();
            builder.append(parts[i] == null ? "" : parts[i]);
            if (i < colors.length) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(colors[i])), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
