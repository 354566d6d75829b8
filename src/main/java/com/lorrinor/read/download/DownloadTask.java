/*
 * Serializable description of one book's chapter download job. It carries the book identifiers,
 * the chapter sublist to fetch with its start and end, optionally the book's full chapter list,
 * and public flags and a state code that are changed while the job runs. Every constructor except
 * the empty one fills bookId, zssqId, title and zssqSource from a BookListsBean. When only strings
 * are given, it builds that bean from them. getChapterIndex maps a position in the sublist back to
 * its position in the full list.
 */
package com.lorrinor.read.download;

import com.x.service.entity.BookDetail;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChapterList;

import java.io.Serializable;
import java.util.List;

public class DownloadTask implements Serializable {

    public String zssqId, title, bookId, zssqSource;
    public BookListsBean bookListsBean;
    public int start, end;
    /**
     * 当前需要下载的章节范围
     */
    public List<ChapterList.BookChapter> list;
    /**
     * 保存所有的章节
     */
    public List<ChapterList.BookChapter> alllist;

    public boolean EVENT_CANCEL = false;
    public boolean EVENT_CANCEL_VALUE = false;
    public boolean isStartDownload = false;
    public boolean isCancel = false;

    /**
     * State codes held in stoping, which starts at WAITING (-1); RUN, STOPING and STOPED are 0, 1
     * and 2.
     */
    public static final int WAITING = -1;
    public static final int RUN = 0;
    public static final int STOPING = 1;
    public static final int STOPED = 2;
    /**
     * 是否暂停状态
     */
    public int stoping = WAITING;
    public boolean isFinish = false;

    public int pregress = 0;

    /**
     * Takes a 1-based position in list and returns the 1-based position of the same chapter in
     * alllist, found by indexOf. For example, cur 3 whose chapter sits at alllist index 9 gives
     * 10. If either list is null, or cur exceeds list.size(), it returns cur unchanged. A chapter
     * missing from alllist gives 0. Once both lists are set, cur must be at least 1.
     */
    public int getChapterIndex(int cur){
        int chapterIndex = cur;
        if ((alllist !=null && list != null) && cur <= list.size()){
            ChapterList.BookChapter bookChapter = list.get(cur-1);
            int index = alllist.indexOf(bookChapter);
            chapterIndex = index+1;
        }
        return chapterIndex;
    }

    public DownloadTask(BookDetail bookDetail, List<ChapterList.BookChapter> list,int start,int end) {
        this.bookListsBean = bookDetail.buildBean();
        this.bookId = bookListsBean._id;
        this.zssqId = bookListsBean.getZssqBookId();
        this.list = list;
        this.start= start;
        this.end = end;
        this.title = bookListsBean.title;
        this.zssqSource = bookListsBean.getZssqBookSource();
    }

    public DownloadTask(BookListsBean bookListsBean, List<ChapterList.BookChapter> list,int start,int end) {
        this.bookListsBean = bookListsBean;
        this.bookId = bookListsBean._id;
        this.zssqId = bookListsBean.getZssqBookId();
        this.list = list;
        this.start= start;
        this.end = end;
        this.title = bookListsBean.title;
        this.zssqSource = bookListsBean.getZssqBookSource();
    }

    /**
     * This is the only constructor that sets alllist; tasks built with the others get cur back
     * from getChapterIndex unless alllist is assigned later.
     */
    public DownloadTask(BookListsBean bookListsBean, List<ChapterList.BookChapter> alllist
            , List<ChapterList.BookChapter> list,int start,int end) {
        this.bookListsBean = bookListsBean;
        this.bookId = bookListsBean._id;
        this.zssqId = bookListsBean.getZssqBookId();
        this.alllist = alllist;
        this.list = list;
        this.start= start;
        this.end = end;
        this.title = bookListsBean.title;
        this.zssqSource = bookListsBean.getZssqBookSource();
    }

    public DownloadTask(String title,String bookId,String zssqId
            ,String zssqSource, List<ChapterList.BookChapter> list,int start,int end) {
        this.bookId = bookId;
        this.zssqId = zssqId;
        this.list = list;
        this.start= start;
        this.end = end;
        this.title = title;
        this.zssqSource = zssqSource;
        // Builds a bean from the strings, so bookListsBean is non-null here as in the other filled
        // constructors.
        bookListsBean = new BookListsBean();
        bookListsBean._id = bookId;
        bookListsBean.setZssqBookId(zssqId);
        bookListsBean.setZssqBookSource(zssqSource);
        bookListsBean.title = title;
    }

    public DownloadTask() {
    }
}
