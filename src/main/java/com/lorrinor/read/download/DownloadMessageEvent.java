package com.lorrinor.read.download;

/** Posted on the bus when a download task is queued or finished. */
public class DownloadMessageEvent {
}
