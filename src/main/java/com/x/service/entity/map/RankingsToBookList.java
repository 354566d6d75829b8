/*
 * Converts a rankings response into the shared BookList form, copying the ok flag and building one
 * BookListsBean per ranked book with id, title, author, intro, follower count and update time. The
 * relative cover path gets a fixed host prefix, and fields the source lacks, such as lastChapter,
 * stay at their defaults.
 */
package com.x.service.entity.map;

import com.x.service.entity.BookList;
import com.x.service.entity.BookListsBean;
import com.x.zssqservice.bean.Rankings;

import java.util.ArrayList;

public class RankingsToBookList implements IMap<Rankings, BookList> {
    @Override
    public BookList map(Rankings rankings) {
        BookList bookList = new BookList();
        bookList.books = new ArrayList<>();
        bookList.ok = rankings.ok;
        // Reads the nested ranking object, so a missing ranking or books list throws
        // NullPointerException.
        for (Rankings.RankingBean.BooksBean book : rankings.ranking.books) {
            BookListsBean booksBean = new BookListsBean();
            booksBean._id = book._id;
            booksBean.title = book.title;
            booksBean.author = book.author;
            booksBean.cover = "http://statics.zhuishushenqi.com" + book.cover;
            booksBean.shortIntro = book.shortIntro;
            booksBean.latelyFollower = book.latelyFollower;
            booksBean.updated = book.updated;
            bookList.books.add(booksBean);
        }
        return bookList;
    }
}
