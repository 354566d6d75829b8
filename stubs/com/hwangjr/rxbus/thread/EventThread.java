// Stand-in for com.hwangjr.rxbus.thread.EventThread of the RxBus library (com.hwangjr.rxbus:rxbus),
// which no registry serves. Only the thread the app's subscribers ask for.
package com.hwangjr.rxbus.thread;

public enum EventThread {
    /** Delivered on the main thread, through the main Looper. */
    MAIN_THREAD
}
