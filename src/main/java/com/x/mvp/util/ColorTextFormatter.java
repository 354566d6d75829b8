package com.x.mvp.util;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

/** Joins up to three parts, each in its own colour (the last colour repeats when fewer are given). */
public class ColorTextFormatter {
    private final String[] colors;

    public ColorTextFormatter(String... colors) {
        this.colors = colors;
    }

    public Spanned format(String... parts) {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            String color = colors[Math.min(i, colors.length - 1)];
            html.append("<font color=\"").append(color).append("\">")
                    .append(TextUtils.htmlEncode(parts[i] == null ? "" : parts[i])).append("</font>");
        }
        return Html.fromHtml(html.toString());
    }
}
