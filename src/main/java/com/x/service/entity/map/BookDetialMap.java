/*
 * Maps the com.x.zssqservice.bean BookDetail onto the entity BookDetail. It turns the boolean
 * serial flag into 0 or 1, prefixes the cover path and wraps the category name in a new Tag.
 */
package com.x.service.entity.map;

import com.x.service.entity.TagList;
import com.x.zssqservice.bean.BookDetail;

public class BookDetialMap implements IMap<BookDetail, com.x.service.entity.BookDetail> {
	@Override
	public com.x.service.entity.BookDetail map(BookDetail bookDetail) {

		com.x.service.entity.BookDetail detail = new com.x.service.entity.BookDetail();
		detail._id = bookDetail._id;
		detail.author = bookDetail.author;
		// IMG_BASE_URL is joined by plain concatenation with no separator added, so the cover path
		// must bring its own leading slash.
		detail.cover = IMG_BASE_URL + bookDetail.cover;
		// true becomes 1 and false becomes 0, the int form that BookDetail.isSerial uses.
		detail.isSerial = bookDetail.isSerial ? 1 : 0;
		detail.lastChapter = bookDetail.lastChapter;
		detail.longIntro = bookDetail.longIntro;
		detail.serializeWordCount = bookDetail.serializeWordCount;
		detail.title = bookDetail.title;
		detail.updated = bookDetail.updated;
		detail.chaptersCount = bookDetail.chaptersCount;
		detail.wordcount = bookDetail.wordCount;
		// Only the new Tag's name is set; its id, bookCount and cover keep their defaults.
		detail.cat = new TagList.Tag();
		detail.cat.name = bookDetail.cat;
		detail.majorCate = bookDetail.majorCate;
		detail.minorCate = bookDetail.minorCate;
		detail.tags = bookDetail.tags;
		detail.categories = bookDetail.categories;
		return detail;
	}
}
