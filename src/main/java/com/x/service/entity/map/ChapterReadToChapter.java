/*
 * Builds a Chapter from the title, body and cpContent of ChapterRead.chapter and copies the ok
 * flag.
 */
package com.x.service.entity.map;

import com.x.service.entity.Chapter;
import com.x.zssqservice.bean.ChapterRead;

public class ChapterReadToChapter implements IMap<ChapterRead, Chapter> {
	@Override
	public Chapter map(ChapterRead chapterRead) {
		// chapterRead.chapter must be non-null, since its fields are read directly.
		Chapter chapter = new Chapter(chapterRead.chapter.title, chapterRead.chapter.body, chapterRead.chapter.cpContent);
		chapter.ok = chapterRead.ok;
		return chapter;
	}
}
