/*
 * Response wrapper around one ChapterList, produced by both BookATocToChapterList and
 * BookMixATocToChapterList.
 */
package com.x.service.entity;

public class ChaptersInfo extends Base {
	public ChapterList chapterInfo;
}
