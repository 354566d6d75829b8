/*
 * Converts a BookMixAToc into a ChaptersInfo. It takes the id, book and chaptersUpdated from
 * mixToc and copies id, link, title and unreadble for each chapter, keeping their order.
 */
package com.x.service.entity.map;

import com.x.service.entity.ChapterList;
import com.x.service.entity.ChaptersInfo;
import com.x.zssqservice.bean.BookMixAToc;

import java.util.ArrayList;

public class BookMixATocToChapterList implements IMap<BookMixAToc, ChaptersInfo> {
	@Override
	public ChaptersInfo map(BookMixAToc bookMixAToc) {
		ChaptersInfo result = new ChaptersInfo();
		result.ok = bookMixAToc.ok;
		ChapterList list = new ChapterList();
		// mixToc and its chapters list must be non-null, since both are read directly. The ok flag
		// is copied from the input rather than forced.
		list._id = bookMixAToc.mixToc._id;
		list.book = bookMixAToc.mixToc.book;
		list.updated = bookMixAToc.mixToc.chaptersUpdated;
		list.chapters = new ArrayList<>();
		for (BookMixAToc.mixToc.Chapters chapters : bookMixAToc.mixToc.chapters) {
			ChapterList.BookChapter chapter = new ChapterList.BookChapter();
			chapter.id = chapters.id;
			chapter.link = chapters.link;
			chapter.title = chapters.title;
			chapter.unreadble = chapters.unreadble;
			list.chapters.add(chapter);
		}
		result.chapterInfo = list;
		return result;
	}
}
