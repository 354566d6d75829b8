/*
 * Manages the user's collected books, stored as one list through the application's DbHelper. Each
 * update loads the whole list, changes the matching book, often moves it to the end, and writes
 * the whole list back. Adding and removing books also post the comma-joined ids of the resulting
 * list on the event bus. A CacheStore rooted at the collect path holds the last read book and a
 * separately stored collection. getSortedBooks orders the list by update time or by reading time,
 * depending on a preference.
 */
package com.lorrinor.read.manager;

import android.text.TextUtils;

import com.x.service.entity.BookListsBean;
import com.x.service.entity.BookSource;
import com.lorrinor.read.AppPaths;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.utils.CacheStore;
import com.lorrinor.read.utils.DateUtils;
import com.lorrinor.read.utils.FileUtils;
import com.lorrinor.read.utils.PreferenceHelper;
import com.lorrinor.read.utils.TimeDescriptionUtils;
import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CollectionManager {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile CollectionManager sInstance;

    private CollectionManager() {

    }

    public static CollectionManager getInstance() {
        if (sInstance == null) {
            synchronized (CollectionManager.class) {
                if (sInstance == null) {
                    sInstance = new CollectionManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 清空收藏
     */
    public void clearCollectionFile(){
        try {
            FileUtils.deleteFileOrDir(new File(AppPaths.getCollectPath()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 更新指定书籍的章节和最近更新时间
     * @param newBook
     */
    public synchronized void updateBookInfo(BookListsBean newBook) {
        List<BookListsBean> list = loadCollection();
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                BookListsBean book = (BookListsBean) iterator.next();
                if (TextUtils.equals(book._id, newBook._id)) {
                    if (book.chaptersCount < newBook.chaptersCount) {
                        book.lastChapter = newBook.lastChapter;
                        book.chaptersCount = newBook.chaptersCount;
                    }
                    book.updated = newBook.updated;
                    book.type = newBook.type;
                    book.defSource = newBook.defSource;
                    book.defSourceName = newBook.defSourceName;
                    book.setZssqBookId(newBook.getZssqBookId());
                    book.setZssqBookSource(newBook.getZssqBookSource());
                    list.remove(book);
                    list.add(book);
                    saveCollection(list);
                    break;
                }
            }
        }
    }

    /**
     * Same remove, append and save pattern as updateBookInfo, setting the source id and name from
     * newBookSource.
     */
    public synchronized void updateBookSource(String bookId, BookSource newBookSource) {
        List<BookListsBean> list = loadCollection();
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                BookListsBean book = (BookListsBean) iterator.next();
                if (TextUtils.equals(book._id, bookId)) {
                    book.setZssqBookSource(newBookSource._id);
                    book.sourceName = newBookSource.name;
                    list.remove(book);
                    list.add(book);
                    saveCollection(list);
                    break;
                }
            }
        }
    }

    /**
     * 标记章节列表已保存
     * @param bookId
     */
    public synchronized void markChaptersSaved(String bookId) {
        List<BookListsBean> list = loadCollection();
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                BookListsBean book = (BookListsBean) iterator.next();
                if (TextUtils.equals(book._id, bookId)) {
                    book.isSaveChapterLst = true;
                    saveCollection(list);
                    break;
                }
            }
        }
    }

    /**
     * 读取收藏列表
     * @return
     */
    public List<BookListsBean> loadCollection() {
        return XApplication.getInstance().getDbHelper().getCollectionList();
    }

    /**
     * Joins ids with commas and posts the string under tag SYS_BOOKS. For example, ids a, b, c
     * give "a,b,c", and an empty list gives "".
     */
    public void saveBookIds(List<BookListsBean> beans) {
        String bIds = "";
        for (int i = 0; i < beans.size(); i++) {
            if (i == 0) {
                bIds += beans.get(i)._id;
                continue;
            }
            bIds += (","+beans.get(i)._id);
        }
        EventPoster.postBooksSync(bIds);
    }

    public void saveCollection(List<BookListsBean> lst) {
        XApplication.getInstance().getDbHelper().putCollectionList(lst);
    }

    /**
     * When tag is true, each removed book's chapter directory, cached chapter list and stored
     * progress are deleted first. An IOException is logged and skips that book's remaining
     * cleanup. removeAll matches books by BookListsBean.equals; the ids of the books that remain
     * are then posted and the list saved.
     */
    public void removeBooks(List<BookListsBean> books, boolean tag) {
        List<BookListsBean> list = loadCollection();
        if (list != null) {
            if (tag) {
                for (BookListsBean book : books) {
                    try {
                        File dir = FileUtils.getBookDir(book._id);
                        //删除缓存文件
                        FileUtils.deleteFileOrDir(dir);
                        //删除章节列表文件
                        CacheManager.getInstance().removeChapterList(XApplication.getInstance(), book._id);
                        //移除本地磁盘缓存标记进度
                        ChapterIndexStore.getInstance().removeBook(book._id);
                    } catch (IOException e) {
                        Timber.d(e.toString());
                    }
                }
            }
            list.removeAll(books);
            saveBookIds(list);
            saveCollection(list);
        }
    }

    /**
     * Removes only the first book with the given id, then posts the remaining ids and saves. No
     * chapter files are deleted here.
     */
    public void removeBook(String mBookId) {
        List<BookListsBean> list = loadCollection();
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                BookListsBean book = (BookListsBean) iterator.next();
                if (TextUtils.equals(book._id, mBookId)) {
                    list.remove(book);
                    saveBookIds(list);
                    saveCollection(list);
                    break;
                }
            }
        }
    }

    /**
     * 插入书籍
     * @param simpleBook
     * @return
     */
    public synchronized boolean addBook(BookListsBean simpleBook) {
        if (!containsBook(simpleBook._id)) {
            List<BookListsBean> lst = loadCollection();
            if (lst == null) {
                lst = new ArrayList<BookListsBean>();
            }
            lst.add(simpleBook);
            appendBookIds(lst);
            saveCollection(lst);
            return true;
        }
        return false;
    }

    public void appendBookIds(List<BookListsBean> beans) {
        String bIds = "";
        for (int i = 0; i < beans.size(); i++) {
            if (i == 0) {
                bIds += beans.get(i)._id;
                continue;
            }
            bIds += (","+beans.get(i)._id);
        }
        EventPoster.postBooksAdd(bIds);
    }

    /**
     * The "isByUpdateSort" preference picks UpdatedComparator when true and RecentComparator
     * otherwise; both order newest first. Sorting reorders the loaded list, which is returned
     * without being saved.
     */
    public synchronized List<BookListsBean> getSortedBooks() {
        List<BookListsBean> books = loadCollection();
        if (books == null) {
            return books;
        }
        boolean isByUpdateSort = PreferenceHelper.getInstance().getBoolean("isByUpdateSort", false);
        if (isByUpdateSort) {
            Collections.sort(books, new UpdatedComparator());
        } else {
            Collections.sort(books, new RecentComparator());
        }
        return books;
    }

    /**
     * Sorts descending by parsed updated time. For example, modTime1 1000 and modTime2 2000
     * returns 1, which puts book2 first; equal times return 0.
     */
    static class UpdatedComparator implements java.util.Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            BookListsBean book1 = (BookListsBean) o1;
            BookListsBean book2 = (BookListsBean) o2;
            long modTime1 = DateUtils.parseIsoUtcTime(book1.updated);
            long modTime2 = DateUtils.parseIsoUtcTime(book2.updated);
            if (modTime1 < modTime2) {
                return 1;
            } else if (modTime1 > modTime2) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * Same descending order, using recentReadingTime, the field updateReadingTime writes.
     */
    static class RecentComparator implements java.util.Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            BookListsBean book1 = (BookListsBean) o1;
            BookListsBean book2 = (BookListsBean) o2;
            long modTime1 = DateUtils.parseDateTime(book1.recentReadingTime);
            long modTime2 = DateUtils.parseDateTime(book2.recentReadingTime);
            if (modTime1 < modTime2) {
                return 1;
            } else if (modTime1 > modTime2) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * Stores the book in a CacheStore rooted at the collect path under key "addLastReadBook"; it
     * always returns true.
     */
    public boolean saveLastReadBook(BookListsBean book) {
        CacheStore.get(new File(AppPaths.getCollectPath())).put("addLastReadBook", book);
        return true;
    }

    public BookListsBean getLastReadBook() {
        BookListsBean book = (BookListsBean) CacheStore.get(new File(AppPaths.getCollectPath())).getAsObject("addLastReadBook");
        if (book == null) {
            return null;
        }
        return book;
    }

    /**
     * Reads the list under key "collection" from the collect-path store. This is separate from
     * loadCollection, which reads the database.
     */
    public List<BookListsBean> readCollectionFile() {
        ArrayList<BookListsBean> list = (ArrayList<BookListsBean>) CacheStore.get(new File(AppPaths.getCollectPath())).getAsObject("collection");
        if (list == null) {
            return null;
        }
        return list;
    }

    /**
     * Returns the first book whose _id equals bookId, or null for a null, empty or unmatched list.
     */
    public BookListsBean findBook(String bookId) {
        List<BookListsBean> list = loadCollection();
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                BookListsBean book = (BookListsBean) iterator.next();
                String id = book._id;
                if (id.equals(bookId)) {
                    return book;
                }
            }
        }
        return null;
    }

    /**
     * 判断书籍是否已加入收藏
     * @param bookId
     * @return
     */
    public boolean containsBook(String bookId) {
        List<BookListsBean> lst = loadCollection();
        if (lst != null && !lst.isEmpty()) {
            for (BookListsBean b : lst) {
                String _id = b._id;
                if (_id.equals(bookId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 更新阅读时间
     * @param mBookId
     */
    public void updateReadingTime(String mBookId) {
        List<BookListsBean> list = loadCollection();
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                BookListsBean book = (BookListsBean) iterator.next();
                if (TextUtils.equals(book._id, mBookId)) {
                    book.recentReadingTime = TimeDescriptionUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS");
                    list.remove(book);
                    list.add(book);
                    saveCollection(list);
                    break;
                }
            }
        }
    }

}
