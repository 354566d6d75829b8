/*
 * Holds a book list entry in a flat, serializable form: the constructor copies a BookListsBean in,
 * and the two builders copy the data back out. buildBean returns a BookDetail with only the
 * descriptive fields. buildBookBean returns a BookListsBean that also carries the follower count,
 * the chapter-list flag and the recent reading time. The incoming shortIntro is stored in
 * longIntro, and both builders export it as longIntro.
 */
package com.lorrinor.read.db;

import com.x.mvp.util.NumberUtils;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.TagList;

import java.io.Serializable;

public class BookListsBeanDb implements Serializable {

    public String id;
    public String title;
    public String author;
    public String cover;
    public String lastChapter;
    public String updated;
    public String sourceName;
    public String majorCate;
    public String minorCate;
    public int isSerial;
    public int chaptersCount;
    public int type;
    public String defSource;
    public String defSourceName;
    public TagList.Tag cat;
    public int wordcount;
    public String shortIntro;
    public int latelyFollower;
    /**
     * Starts as false but the constructor always overwrites it with the source bean's flag.
     */
    public boolean isSaveChapterLst = false;
    /**
     * These private fields back the ZssqBookId and ZssqBookSource accessors, so the values are
     * reached only through those getters and setters.
     */
    private String _no;
    private String source_id;

    public String recentReadingTime;

    /**
     * Numeric key, as opposed to id, which keeps the original string form of the same value.
     */
    public Long _id;

    public BookListsBeanDb(BookListsBean book) {
        // The string id is parsed through NumberUtils and the result is cast to long, so this key
        // only holds values that parse into the int range.
        this._id = (long) NumberUtils.parseInt(book._id);
        this.id = book._id;
        setZssqBookId(book.getZssqBookId());
        setZssqBookSource(book.getZssqBookSource());
        this.title = book.title;
        this.author = book.author;
        this.cover = book.cover;
        this.lastChapter = book.lastChapter;
        this.updated = book.updated;
        this.sourceName = book.sourceName;
        this.majorCate = book.majorCate;
        this.minorCate = book.minorCate;
        this.isSerial = book.isSerial;
        this.chaptersCount = book.chaptersCount;
        this.type = book.type;
        this.defSource = book.defSource;
        this.defSourceName = book.defSourceName;
        this.cat = book.cat;
        this.wordcount = book.wordcount;
        // The source's shortIntro lands in longIntro, not in this object's shortIntro field.
        this.longIntro = book.shortIntro;
        this.chaptersCount = book.chaptersCount;
        this.latelyFollower = book.latelyFollower;
        this.isSaveChapterLst = book.isSaveChapterLst;
        this.recentReadingTime = book.recentReadingTime;
    }

    /**
     * Set by the constructor from the source bean's shortIntro.
     */
    public String longIntro;



    public String getZssqBookId() {
        return _no;
    }

    public void setZssqBookId(String zssqBookId) {
        this._no = zssqBookId;
    }

    public String getZssqBookSource() {
        return source_id;
    }

    public void setZssqBookSource(String source_id) {
        this.source_id = source_id;
    }

    /**
     * Does not copy latelyFollower, isSaveChapterLst or recentReadingTime, so a BookDetail built
     * here carries none of that reading state.
     */
    public BookDetail buildBean() {
        BookDetail book = new BookDetail();
        book._id = this.id;
        book.setZssqBookId(this.getZssqBookId());
        book.setZssqBookSource(this.getZssqBookSource());
        book.title = this.title;
        book.author = this.author;
        book.cover = this.cover;
        book.lastChapter = this.lastChapter;
        book.updated = this.updated;
        book.sourceName = this.sourceName;
        book.majorCate = this.majorCate;
        book.minorCate = this.minorCate;
        book.isSerial = this.isSerial;
        book.chaptersCount = this.chaptersCount;
        book.type = this.type;
        book.defSource = this.defSource;
        book.defSourceName = this.defSourceName;
        book.cat = this.cat;
        book.wordcount = this.wordcount;
        book.longIntro = this.longIntro;
        book.chaptersCount = this.chaptersCount;
        return book;
    }

    /**
     * Reverses the constructor. On a round trip, the original bean's shortIntro comes back in
     * longIntro rather than shortIntro.
     */
    public BookListsBean buildBookBean() {
        BookListsBean book = new BookListsBean();
        book._id = this.id;
        book.setZssqBookId(this.getZssqBookId());
        book.setZssqBookSource(this.getZssqBookSource());
        book.title = this.title;
        book.author = this.author;
        book.cover = this.cover;
        book.lastChapter = this.lastChapter;
        book.updated = this.updated;
        book.sourceName = this.sourceName;
        book.majorCate = this.majorCate;
        book.minorCate = this.minorCate;
        book.isSerial = this.isSerial;
        book.chaptersCount = this.chaptersCount;
        book.type = this.type;
        book.defSource = this.defSource;
        book.defSourceName = this.defSourceName;
        book.cat = this.cat;
        book.wordcount = this.wordcount;
        book.longIntro = this.longIntro;
        book.chaptersCount = this.chaptersCount;

        // These three fields appear only in this builder, not in buildBean.
        book.latelyFollower = this.latelyFollower;
        book.isSaveChapterLst = this.isSaveChapterLst;
        book.recentReadingTime = this.recentReadingTime;
        return book;
    }
}
