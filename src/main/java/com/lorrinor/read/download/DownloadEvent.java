package com.lorrinor.read.download;

/** A message from the download service, posted on the bus. */
public class DownloadEvent {
    public String msg;

    public DownloadEvent(String msg) {
        this.msg = msg;
    }
}
