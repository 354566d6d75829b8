package com.lorrinor.read.widget.readview.page;

/**
 * Position of the shown page inside the open chapter: page 1..totalPages are text pages; page 0 of
 * chapter 1 is the book-info page in front of the book.
 */
public class PageInfo {

    public interface DrawCallback {
        /** state 0 text lines, 1 bottom-aligned body, 2 top body, 3 book info */
        void onDraw(int state);
    }

    private int chapter;
    private int totalPages;
    private int page;
    private boolean forward = true;

    public void setChapterPages(int chapter, int pages) {
        this.chapter = chapter;
        this.totalPages = pages;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void moveToNext() {
        page++;
        forward = true;
    }

    public void moveToPrevious() {
        page--;
        forward = false;
    }

    public int getCurrentPage() {
        return page;
    }

    public int getPageIndex() {
        return page;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isForward() {
        return forward;
    }

    public boolean isBookInfoPage() {
        return chapter == 1 && page <= 0;
    }

    public boolean hasNextPage() {
        return page < totalPages;
    }

    /** Extra (ad and tail) pages after the text pages: none are laid out. */
    public boolean isInExtraPage() {
        return false;
    }

    public boolean isAdPage() {
        return false;
    }

    public boolean isTailPage() {
        return false;
    }

    public boolean hasContentArea() {
        return isAdPage() || isTailPage();
    }

    public boolean hasTargetPage() {
        return false;
    }

    public int getTargetPage() {
        return page;
    }

    public void draw(DrawCallback callback) {
        callback.onDraw(isBookInfoPage() ? 3 : 0);
    }

    @Override
    public String toString() {
        return "PageInfo{chapter=" + chapter + ", page=" + page + "/" + totalPages + "}";
    }
}
