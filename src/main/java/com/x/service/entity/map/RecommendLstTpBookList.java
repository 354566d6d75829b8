/*
 * Maps a recommended book-list response onto BookList, one BookListsBean per entry, copying ok,
 * title, author and update time and prefixing each cover with a fixed host. No follower count or
 * last chapter is set.
 */
package com.x.service.entity.map;

import com.x.service.entity.BookList;
import com.x.service.entity.BookListsBean;
import com.x.zssqservice.bean.RecommendBookList;

import java.util.ArrayList;

public class RecommendLstTpBookList implements IMap<RecommendBookList, BookList> {
    @Override
    public BookList map(RecommendBookList recommendBookList) {
        BookList bookList = new BookList();
        bookList.books = new ArrayList<>();
        bookList.ok = recommendBookList.ok;
        for (RecommendBookList.RecommendBook rectangleList : recommendBookList.booklists) {
            BookListsBean rectangleBook = new BookListsBean();
            // The source names its key id, not _id, so it is renamed here.
            rectangleBook._id = rectangleList.id;
            rectangleBook.title = rectangleList.title;
            rectangleBook.author = rectangleList.author;
            rectangleBook.cover = "http://statics.zhuishushenqi.com" + rectangleList.cover;
            // The entry's desc stands in for the short introduction.
            rectangleBook.shortIntro = rectangleList.desc;
            rectangleBook.updated = rectangleList.updated;
            bookList.books.add(rectangleBook);
        }
        return bookList;
    }
}
