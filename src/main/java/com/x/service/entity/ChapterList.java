/*
 * Table of contents for a book: identifiers, update time and an ordered chapters list. The
 * converters in the map package set at most id, link, title and unreadble on each BookChapter.
 */
package com.x.service.entity;

import java.io.Serializable;
import java.util.List;

public class ChapterList implements Serializable {
	public String _id;
	public String title;
	public String book;
	public String updated;
	public List<BookChapter> chapters;

	public static class BookChapter implements Serializable {
		public String id;
		public String sourceName;
		public String title;
		public String link;
		public boolean unreadble;
		public int currency;
		public boolean isVip;
		public boolean isDownload;
	}
}
