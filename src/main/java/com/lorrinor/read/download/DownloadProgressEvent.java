package com.lorrinor.read.download;

/** Progress of a book's download: progress of total chapters done, posted on the bus. */
public class DownloadProgressEvent {
    public String bookId;
    public int progress;
    public int total;

    public DownloadProgressEvent(String bookId, int progress, int total) {
        this.bookId = bookId;
        this.progress = progress;
        this.total = total;
    }
}
