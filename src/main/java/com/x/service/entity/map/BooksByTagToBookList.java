/*
 * Builds a BookList from BooksByTag, with one BookListsBean in books for each tagged book, and
 * copies the ok flag.
 */
package com.x.service.entity.map;

import com.x.service.entity.BookList;
import com.x.service.entity.BookListsBean;
import com.x.zssqservice.bean.BooksByTag;

import java.util.ArrayList;

public class BooksByTagToBookList implements IMap<BooksByTag, BookList> {
	@Override
	public BookList map(BooksByTag booksByTag) {
		BookList list = new BookList();
		list.books = new ArrayList<>();
		list.ok = booksByTag.ok;
		// booksByTag.books must be non-null. Covers get IMG_BASE_URL prepended, and unlike
		// BooksByCatsToBookList, minorCate is copied as well.
		for (BooksByTag.TagBook tagBook : booksByTag.books) {
			BookListsBean item = new BookListsBean();
			item._id = tagBook._id;
			item.title = tagBook.title;
			item.author = tagBook.author;
			item.cover = IMG_BASE_URL + tagBook.cover;
			item.shortIntro = tagBook.shortIntro;
			item.lastChapter = tagBook.lastChapter;
			item.latelyFollower = tagBook.latelyFollower;
			item.majorCate = tagBook.majorCate;
			item.minorCate = tagBook.minorCate;
			item.updated = tagBook.updated;
			list.books.add(item);
		}
		return list;
	}
}
