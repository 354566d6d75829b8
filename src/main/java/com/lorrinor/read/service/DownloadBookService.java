package com.lorrinor.read.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.hwangjr.rxbus.RxBus;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.di.AppComponent;
import com.lorrinor.read.download.DownloadEvent;
import com.lorrinor.read.download.DownloadProgressEvent;
import com.lorrinor.read.download.DownloadMessageEvent;
import com.lorrinor.read.download.DownloadTask;
import com.lorrinor.read.manager.CacheManager;
import com.lorrinor.read.manager.EventPoster;
import com.lorrinor.read.manager.NotificationHelper;
import com.lorrinor.read.ui.read.ChapterRepository;
import com.x.mvp.MVPApplication;
import com.x.service.entity.Chapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the queued chapters of each task, one task at a time, through the app's chapter
 * pipeline into the chapter files, and posts the progress on the bus (DownloadTask for state,
 * DownloadProgressEvent for progress, DownloadEvent for messages). Tasks are kept for the process's life;
 * the service is started (ReloadEvent) while tasks run and bound by the download manager.
 */
public class DownloadBookService extends Service {

    static final List<DownloadTask> tasks = Collections.synchronizedList(new ArrayList<DownloadTask>());
    static final ExecutorService worker = Executors.newSingleThreadExecutor();
    static DownloadTask running;

    public class LocalBinder extends Binder {
        public DownloadBookService getService() {
            return DownloadBookService.this;
        }
    }

    private final LocalBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        postProgress();
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        postProgress();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return true;
    }

    /** Tells a newly bound download manager how far each task has come. */
    void postProgress() {
        synchronized (tasks) {
            for (DownloadTask task : tasks) {
                if (task.pregress > 0) {
                    RxBus.get().post(new DownloadProgressEvent(task.bookId, task.pregress, task.end));
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startNext();
        return START_STICKY;
    }

    /** Queues a task (a book already queued and unfinished gets the new chapters as a new task). */
    public static void addTask(DownloadTask task) {
        tasks.add(task);
        RxBus.get().post(task);
        RxBus.get().post(new DownloadMessageEvent());
        EventPoster.postReload();
        startNext();
    }

    /** The queue itself (the manager's rows show it as it grows). */
    public List<DownloadTask> getTasks() {
        return tasks;
    }

    /** Pauses (cancel true) or resumes (cancel false) a task. */
    public void setCancel(DownloadTask task, boolean cancel) {
        task.isCancel = cancel;
        if (cancel) {
            task.stoping = task == running ? DownloadTask.STOPING : DownloadTask.STOPED;
        } else {
            task.stoping = DownloadTask.WAITING;
        }
        RxBus.get().post(task);
        if (!cancel) {
            startNext();
        }
    }

    static synchronized void startNext() {
        if (running != null) {
            return;
        }
        synchronized (tasks) {
            for (DownloadTask task : tasks) {
                if (!task.isFinish && !task.isCancel) {
                    running = task;
                    task.isStartDownload = true;
                    task.stoping = DownloadTask.RUN;
                    worker.execute(() -> download(task));
                    return;
                }
            }
        }
    }

    static void download(DownloadTask task) {
        RxBus.get().post(task);
        ChapterRepository repository = new ChapterRepository(
                ((AppComponent) MVPApplication.getAppComponent()).getService(), task.bookListsBean);
        int cur = Math.max(task.start, task.pregress + 1);
        for (; cur <= task.end && !task.isCancel; cur++) {
            int chapterIndex = task.getChapterIndex(cur);
            if (CacheManager.getInstance().getChapterFile(task.bookId, chapterIndex) == null) {
                try {
                    Chapter chapter = repository.loadChapter(task.list.get(cur - 1).link).toBlocking().first();
                    CacheManager.getInstance().saveChapterContent(task.bookId, chapterIndex, chapter);
                } catch (RuntimeException e) {
                    RxBus.get().post(new DownloadEvent(task.title + " 第" + chapterIndex + "章下载失败"));
                    continue;
                }
            }
            task.pregress = cur;
            RxBus.get().post(new DownloadProgressEvent(task.bookId, cur, task.end));
        }
        if (task.isCancel) {
            task.stoping = DownloadTask.STOPED;
        } else {
            task.isFinish = true;
            task.stoping = DownloadTask.STOPED;
            new NotificationHelper(XApplication.getInstance())
                    .showDownloadNotification(task.title, "下载完成", task.bookId);
            RxBus.get().post(new DownloadMessageEvent());
        }
        RxBus.get().post(task);
        synchronized (DownloadBookService.class) {
            running = null;
        }
        startNext();
    }
}
