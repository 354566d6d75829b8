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

    /** A word count in units of 万 (its callers add "万字"): 820000 -> "82.0", 5000 -> "0.5". */
    public static String formatCount(int count) {
        return String.format(java.util.Locale.US, "%.1f", count / 10000.0);
    }
}
