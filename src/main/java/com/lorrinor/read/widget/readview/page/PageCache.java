package com.lorrinor.read.widget.readview.page;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The pages of the open chapter in order, each with its byte range [beginPos, endPos).
 */
public class PageCache {

    public static class Page {
        public int beginPos;
        public int endPos;
        public Vector<String> lines;

        Page(Vector<String> lines, int beginPos, int endPos) {
            this.lines = lines;
            this.beginPos = beginPos;
            this.endPos = endPos;
        }
    }

    private final List<Page> pages = new ArrayList<>();

    public void addPage(Vector<String> lines, int beginPos, int endPos) {
        pages.add(new Page(lines, beginPos, endPos));
    }

    /**
     * The page that ends where the page starting at pos begins, or null. In front of the first page
     * (pos 0) is the book-info page, which takes no bytes.
     */
    public Page getPrevPage(int pos) {
        if (pos == 0) {
            return new Page(new Vector<String>(), 0, 0);
        }
        for (Page p : pages) {
            if (p.endPos == pos && p.beginPos < pos) {
                return p;
            }
        }
        return null;
    }

    /** The page that starts at pos, or null. */
    public Page getNextPage(int pos) {
        for (Page p : pages) {
            if (p.beginPos == pos) {
                return p;
            }
        }
        return null;
    }

    public Page getLastPage() {
        return pages.isEmpty() ? new Page(new Vector<String>(), 0, 0) : pages.get(pages.size() - 1);
    }

    public void clear() {
        pages.clear();
    }
}
