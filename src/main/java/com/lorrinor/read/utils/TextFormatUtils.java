package com.lorrinor.read.utils;

import java.util.Locale;

/**
 * Text helpers: chapter bodies before they are written to disk, word counts in units of 10,000.
 */
public class TextFormatUtils {

    /** Trims each paragraph, drops blank lines and indents every paragraph by two wide spaces. */
    public static String formatContent(String content) {
        if (content == null) return "";
        StringBuilder out = new StringBuilder();
        for (String line : content.replace("\r\n", "\n").replace('\r', '\n').split("\n")) {
            String p = line.replace('\u3000', ' ').trim();
            if (!p.isEmpty()) out.append("\u3000\u3000").append(p).append('\n');
        }
        return out.toString();
    }

    /** 1234567 words gives "123.5" (shown with the 万字 suffix). */
    public static String formatCount(int count) {
        return String.format(Locale.US, "%.1f", count / 10000f);
    }
}
