/*
 * Builds a BookList from BooksByCats, with one BookListsBean in books for each source book, and
 * copies the ok flag.
 */
package com.x.service.entity.map;

import com.x.service.entity.BookList;
import com.x.service.entity.BookListsBean;
import com.x.zssqservice.bean.BooksByCats;

import java.util.ArrayList;

public class BooksByCatsToBookList implements IMap<BooksByCats, BookList> {
	@Override
	public BookList map(BooksByCats booksByCats) {
		BookList bookList = new BookList();
		bookList.books = new ArrayList<>();
		bookList.ok = booksByCats.ok;
		// booksByCats.books must be non-null. Each cover gets IMG_BASE_URL in front, so a path
		// "/a.jpg" becomes the base followed by "/a.jpg". minorCate is not copied here.
		for (BooksByCats.BooksBean bean : booksByCats.books) {
			BookListsBean listsBean = new BookListsBean();
			listsBean._id = bean._id;
			listsBean.title = bean.title;
			listsBean.author = bean.author;
			listsBean.cover = IMG_BASE_URL + bean.cover;
			listsBean.shortIntro = bean.shortIntro;
			listsBean.lastChapter = bean.lastChapter;
			listsBean.latelyFollower = bean.latelyFollower;
			listsBean.majorCate = bean.majorCate;
			listsBean.updated = bean.updated;
			bookList.books.add(listsBean);
		}
		return bookList;
	}
}
