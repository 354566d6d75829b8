/*
 * Converts a search response into BookList, producing one BookListsBean per hit in the same order.
 * It copies more fields than the other mappers, including lastChapter and the follower count, and
 * turns the relative cover path into an absolute one with a fixed host prefix.
 */
package com.x.service.entity.map;

import com.x.service.entity.BookList;
import com.x.service.entity.BookListsBean;
import com.x.zssqservice.bean.SearchDetail;

import java.util.ArrayList;

public class SearchDetailToBookList implements IMap<SearchDetail, BookList> {
    @Override
    public BookList map(SearchDetail from) {
        BookList bookList = new BookList();
        bookList.books = new ArrayList<>();

        bookList.ok = from.ok;
        // An empty from.books gives an empty but non-null books list; a null one throws
        // NullPointerException.
        for (SearchDetail.SearchBooks searchBooks : from.books) {
            BookListsBean booksBean = new BookListsBean();
            booksBean._id = searchBooks._id;
            booksBean.title = searchBooks.title;
            booksBean.author = searchBooks.author;
            booksBean.cover = "http://statics.zhuishushenqi.com" + searchBooks.cover;
            booksBean.shortIntro = searchBooks.shortIntro;
            booksBean.lastChapter = searchBooks.lastChapter;
            booksBean.updated = searchBooks.updated;
            booksBean.latelyFollower = searchBooks.latelyFollower;
            bookList.books.add(booksBean);
        }
        return bookList;
    }

}
