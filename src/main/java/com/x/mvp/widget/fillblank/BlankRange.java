/*
 * Holds one mutable start and end pair for a blank.
 */
package com.x.mvp.widget.fillblank;

public class BlankRange {
    public int start, end;

    public BlankRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
