/*
 * Mutable holder of five int settings that describe a chapter download range; each one defaults to
 * zero until it is set.
 */
package com.lorrinor.read.download;

public class ChapterRange {

    /**
     * 从当前位置下载
     */
    public int startIndex;
    /**
     * 结束
     */
    public int endIndex;
    /**
     * 步长
     */
    public int step;
    /**
     * 最大下载数
     */
    public int count;
    /**
     * 偏移
     */
    public int offset;

}
