/*
 * Caches per-book data in three places: chapter lists as objects in CacheStore under
 * "<bookId>-chapter", chapter text as files at FileUtils.getChapterFile, and search history in
 * PreferenceHelper. removeBook and clearCache delete across these stores together, and they also
 * reach ChapterIndexStore for reading progress and CollectionManager for the collection file. The
 * class holds no instance state, and the shared instance comes from getInstance.
 */
package com.lorrinor.read.manager;

import android.content.Context;
import android.text.TextUtils;

import com.x.service.entity.Chapter;
import com.x.service.entity.ChapterList;
import com.lorrinor.read.AppPaths;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.utils.CacheStore;
import com.lorrinor.read.utils.FileUtils;
import com.lorrinor.read.utils.PreferenceHelper;
import com.lorrinor.read.utils.TextFormatUtils;
import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * <p class="note">核心缓存类,暂只支持缓存小说章节</p>
 * <ul>
 * <li>缓存小说章节列表</li>
 * <li>缓存小说章节内容</li>
 * <li>缓存小搜索历史</li>
 * </ul>
 */

public class CacheManager {

    private String searchHistoryKey(){
        return "searchHistory";
    }

    /**
     * 基本配置缓存,非重要数据
     * @param history
     */
    public void saveSearchHistory(Object history){
        PreferenceHelper.getInstance().putObject(searchHistoryKey(), history);
    }

    /**
     * 基本配置读取,非重要数据
     * @return
     */
    public List<String> loadSearchHistory(){
        // List.class is a raw type, so the element types of the stored history are not checked
        // when it is read.
        List<String> list = PreferenceHelper.getInstance().getObject(searchHistoryKey(), List.class);
        return list;
    }

    static CacheManager sInstance;

    public static CacheManager getInstance(){
        if (sInstance == null) {
            sInstance = new CacheManager();
        }
        return sInstance;
    }

    /**
     * Key for a book's chapter list in CacheStore; for example, bookId "b1" gives "b1-chapter".
     * The save, load, remove and hasChapterList methods all use it.
     */
    private String chapterKey(String bookId) {
        return bookId + "-chapter";
    }

    /**
     * 读取章节列表
     * @param c
     * @param bookId
     * @return
     */
    public List<ChapterList.BookChapter> loadChapterList(Context c, String bookId){
        Object obj = CacheStore.get(c).getAsObject(chapterKey(bookId));
        if (obj != null) {
            try {
                ChapterList cl = (ChapterList) obj;
                List<ChapterList.BookChapter> chapters = cl.chapters;
                if (chapters != null) {
                    if (!chapters.isEmpty()) {
                        return chapters;
                    }
                }
            } catch (Exception e) {
                CacheStore.get(c).remove(chapterKey(bookId));
            }
        }
        return null;
    }

    /**
     * 清除章节文件
     * @param bookId
     */
    public void removeBook(String bookId) {
        try {
            /*
             * 一并删除章节目录和章节缓存
             */
            File dir = FileUtils.getBookDir(bookId);
            FileUtils.deleteFileOrDir(dir);
            //删除章节列表文件
            CacheManager.getInstance().removeChapterList(XApplication.getInstance(), bookId);
            //移除本地磁盘缓存标记进度
            ChapterIndexStore.getInstance().removeBook(bookId);
        } catch (IOException e) {
            Timber.d(e.toString());
        }
    }

    /**
     * 统计缓存数据条数
     * @param c
     * @param bookId
     * @return
     */
    public int countCacheFiles(Context c, String bookId) {
        try {
            File dir = FileUtils.getBookDir(bookId);
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files == null) {
                    return 0;
                }
                return files.length;
            }
        } catch (Exception localException) {
        }
        return 0;
    }

    /**
     * 移除缓存章节列表
     */
    public void removeChapterList(Context c,String bookId) {
        CacheStore.get(c).remove(chapterKey(bookId));
    }

    /**
     * 存储章节列表
     *
     * @param c
     * @param bookId
     */
    public void saveChapterList(Context c,String bookId, ChapterList chapterList) {
        CacheStore.get(c).put(chapterKey(bookId), chapterList);
    }

    /**
     * 是否已缓存章节列表
     *
     * @param bookId
     */
    public boolean hasChapterList(String bookId) {
        return CacheStore.get(XApplication.getInstance()).contains(chapterKey(bookId));
    }

    /**
     * 保存章节内容
     *
     * @param bookId
     * @param chapterIndex
     * @param chapter
     */
    public void saveChapterContent(String bookId, int chapterIndex, Chapter chapter) {
        // Stores the longer of cpContent and body, and falls back to cpContent when body is empty.
        // For example, a body of 100 chars and a cpContent of 300 saves cpContent. The chosen text
        // goes through TextFormatUtils.formatContent before it is written to the chapter file.
        File file = FileUtils.getChapterFile(bookId,chapterIndex);
        if (chapter.cpContent != null && chapter.body != null
                && chapter.cpContent.length() > chapter.body.length()) {
            chapter.body = chapter.cpContent;
        }
        if (TextUtils.isEmpty(chapter.body)) {
            chapter.body = chapter.cpContent;
        }
        FileUtils.writeFile(file.getAbsolutePath(),
                TextFormatUtils.formatContent(chapter.body), false);
    }

    /**
     * 读取章节内容文件
     *
     * @param bookId
     * @param chapterIndex
     * @return
     */
    public File getChapterFile(String bookId, int chapterIndex) {
        File f = FileUtils.getChapterFile(bookId,chapterIndex);
        if (f == null) {
            return null;
        }
        // Files of 50 bytes or fewer count as not cached and give null. A file that does not exist
        // has length 0, so it also gives null here.
        if (f.length() <= 50) {
            return null;
        }
        return f;
    }

    /**
     * 清除所有缓存
     */
    public synchronized void clearCache(boolean isDeletePrefs, boolean isDeleteCollection) {
        // Deletes the internal cache dir, then each entry of the external cache dir except the
        // collect path. Next it clears preferences and the collection file if asked, and finally
        // clears the app CacheStore. Any exception is logged and stops the steps after it.
        try {
            String localInternalCacheDir = XApplication.getInstance().getCacheDir().getPath();
            File dir = new File(localInternalCacheDir);
            FileUtils.deleteFileOrDir(dir);
            String localExternalCacheDir = "";
            if (FileUtils.isSdCardAvailable()) {
                localExternalCacheDir = FileUtils.getCachePath(XApplication.getInstance());
                File dir1 = new File(localExternalCacheDir);
                if (dir1 != null && dir1.isDirectory()) {
                    File[] files = dir1.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        if (!files[i].getPath().equals(AppPaths.getCollectPath())) {
                            FileUtils.deleteFileOrDir(files[i]);
                        }
                    }
                }
            }
            if (isDeletePrefs) {
                PreferenceHelper.getInstance().clear();
            }
            if (isDeleteCollection) {
                CollectionManager.getInstance().clearCollectionFile();
            }
            CacheStore.get(XApplication.getInstance()).clear();
        } catch (Exception ex) {
            Timber.d(ex.toString());
        }
    }

    /**
     * 获取缓存大小
     *
     * @return
     */
    public synchronized String getCacheSize() {
        long size = 0;
        try {
            String localInternalCacheDir = AppPaths.getAppCacheDir();
            // Sums both cache folders. If a step throws, the size gathered so far is still
            // formatted and returned.
            size += FileUtils.getFolderSize(localInternalCacheDir);
            if (FileUtils.isSdCardAvailable()) {
                String localExternalCacheDir = XApplication.getInstance().getExternalCacheDir().getPath();
                size += FileUtils.getFolderSize(localExternalCacheDir);
            }
        } catch (Exception ex) {
            Timber.d(ex.toString());
        }
        return FileUtils.formatFileSize(size);
    }

}
