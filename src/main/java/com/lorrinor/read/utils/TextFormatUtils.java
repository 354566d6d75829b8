package com.lorrinor.read.utils;

/** Text shown or stored by the reader: chapter bodies and word counts. */
public class TextFormatUtils {
    /**
     * Cleans a chapter body for the page: HTML line breaks and entities become text, each
     * paragraph starts on its own line with a two-character indent, blank lines go.
     */
    public static String formatContent(String content) {
        if (content == null) {
            return "";
        }
        String text = content.replaceAll("(?i)<br\\s*/?>|</p>", "\n").replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
        StringBuilder out = new StringBuilder();
        for (String line : text.split("\n")) {
            String trimmed = line.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
            if (!trimmed.isEmpty()) {
                out.append("\u3000\u3000").append(trimmed).append('\n');
            }
        }
        return out.toString();
    }

    /** 9999 -> "9999", 12345 -> "1.2万", 123456789 -> "1.2亿". */
    public static String formatCount(int count) {
        if (count >= 100000000) {
            return String.format(java.util.Locale.US, "%.1f亿", count / 100000000.0);
        }
        if (count >= 10000) {
            return String.format(java.util.Locale.US, "%.1f万", count / 10000.0);
        }
        return String.valueOf(count);
    }
}
