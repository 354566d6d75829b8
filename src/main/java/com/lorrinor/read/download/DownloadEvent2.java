package com.lorrinor.read.download;

/** Progress of a book's download: progress of total chapters done, posted on the bus. */
public class DownloadEvent2 {
    public String bookId;
    public int progress;
    public int total;

    public DownloadEvent2(String bookId, int progress, int total) {
        this.bookId = bookId;
        this.progress = progress;
        this.total = total;
    }
}
