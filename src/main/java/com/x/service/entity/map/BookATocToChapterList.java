/*
 * Turns a BookAtoc into a ChaptersInfo by building one ChapterList and copying link, title and
 * unreadble for each chapter, keeping their order.
 */
package com.x.service.entity.map;

import com.x.service.entity.ChapterList;
import com.x.service.entity.ChaptersInfo;
import com.x.zssqservice.bean.BookAtoc;

import java.util.ArrayList;

public class BookATocToChapterList implements IMap<BookAtoc, ChaptersInfo> {
	@Override
	public ChaptersInfo map(BookAtoc bookAtoc) {
		ChaptersInfo result = new ChaptersInfo();
		// ok is always true here, whatever the input carried.
		result.ok = true;
		ChapterList list = new ChapterList();
		list._id = bookAtoc._id;
		list.updated = bookAtoc.updated;
		list.chapters = new ArrayList<>();
		// bookAtoc.chapters must be non-null because the loop reads it directly. An empty list
		// gives an empty chapters list, and book and title stay null.
		for (BookAtoc.ChaptersBean bean : bookAtoc.chapters) {
			ChapterList.BookChapter bookChapter = new ChapterList.BookChapter();
			bookChapter.link = bean.link;
			bookChapter.title = bean.title;
			bookChapter.unreadble = bean.unreadble;
			list.chapters.add(bookChapter);
		}
		result.chapterInfo = list;
		return result;
	}
}
