/*
 * Counts reading time against one list of the user's daily tasks and reports each task to the
 * server once the count reaches that task's cumulative threshold. reloadTask fetches the tasks,
 * and setTask hands them to rebuildThresholds, which sums the sorted task values into ascending
 * thresholds and restarts the timer when the task date changes. A Timer thread advances the count
 * and reports the head task, and replies on the Android main thread let rewardTask drop that head.
 * Both sides lock on the instance, and progress is kept in the database under key 0.
 */
package com.lorrinor.read.manager;

import com.x.service.api.ApiFacade;
import com.x.service.entity.Base;
import com.x.service.entity.user.MyTask;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.db.TaskProgress;
import com.lorrinor.read.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

public class ReadingTaskTimer {
    // cumulative task values, each one the point at which the next task is reported
    List<Long> thresholds = new ArrayList<>();
    /**
     * Replaced as a whole in rebuildThresholds and never edited elsewhere.
     */
    HashMap<Long, MyTask.Task> tasksByThreshold = new HashMap<Long, MyTask.Task>();
    private TaskRewardListener listener;
    int listIndex;
    MyTask task;
    private java.util.Timer timer;
    private TimerTask timerTask;
    /**
     * Written by the Timer thread and read from the main thread, hence volatile.
     */
    private volatile long elapsedMillis = 0;
    /**
     * Sum of rewarded task values since the last date change; saveProgress subtracts it from the
     * stored count.
     */
    private long completedValue = 0;
    private String currentDate = "";
    private boolean paused = false;
    protected rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    ApiFacade taskApi;
    public ReadingTaskTimer(ApiFacade api, int listIndex) {
        this.listIndex = listIndex;
        this.taskApi = api;
    }

    /**
     * Reports only the first task matching taskId, stamped with the current epoch seconds; no
     * match reports nothing.
     */
    private void completeTaskById(int listIndex, String taskId, MyTask tasks) {
        List<MyTask.Task> list = tasks.list.get(listIndex);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).taskId.equals(taskId)) {
                submitTaskTime(list.get(i), System.currentTimeMillis() / 1000);
                break;
            }
        }
    }

    /**
     * The head is dropped only when its task is the one reported. A reply for any other task, such
     * as one from completeTaskById, still notifies the listener but leaves the thresholds as they
     * are.
     */
    private void rewardTask(MyTask.Task task, Base base) {
        if (listener != null) {
            listener.onTaskRewarded();
        }
        synchronized (this) {
            if (thresholds != null && thresholds.size() > 0) {
                MyTask.Task head = tasksByThreshold.get(thresholds.get(0));
                if (head != null && head.taskId.equals(task.taskId)) {
                    completedValue += task.taskValue;
                    thresholds.remove(0);
                }
            }
        }
    }

    private void setTask(MyTask tasks) {
        this.task = tasks;
        rebuildThresholds();
    }

    static void ignoreLoadError(Throwable e) {
    }

    static void ignoreSyncError(Throwable e) {
    }

    static void ignoreSaveError(Throwable e) {
    }

    /**
     * Rebuilds only when the first task's date differs from currentDate, so reloading the same day
     * keeps the timer and count. An empty list clears the date, so the next non-empty list always
     * rebuilds.
     */
    private void rebuildThresholds() {
        long sum = 0;
        if (task != null
                && task.list != null
                && task.list.size() > 0) {
            List<MyTask.Task> list = task.list.get(listIndex);
            if (list != null && list.size() > 0) {
                if (!list.get(0).taskDate.equals(currentDate)) {
                    currentDate = list.get(0).taskDate;
                    elapsedMillis = 0;
                    completedValue = 0;
                    // stopTimer zeroes the count as well; startTimer then adds back saved
                    // progress.
                    stopTimer();
                    List<Long> _thresholds = new ArrayList<>();
                    HashMap<Long, MyTask.Task> _tasksByThreshold = new HashMap<Long, MyTask.Task>();
                    // With sorted values 30 and 60, the thresholds are 30 and 90. A task of value
                    // 0 repeats the previous sum, and the map keeps only the later task for that
                    // key.
                    Collections.sort(list, MyTask.taskOrderComparator);
                    for (MyTask.Task t : list) {
                        sum += t.taskValue;
                        _thresholds.add(sum);
                        _tasksByThreshold.put(sum, t);
                    }
                    thresholds = _thresholds;
                    tasksByThreshold = _tasksByThreshold;
                    startTimer();
                }
            } else {
                currentDate = "";
                stopTimer();
            }

        } else {
            stopTimer();
        }
    }

    public void unsubscribeAll() {
        subscriptions.unsubscribe();
    }

    public void fetchTasks(int listIndex, String taskId) {
        // Errors, including the 5-second timeout, are dropped, and the fetched tasks only serve to
        // find taskId.
        addSubscription(taskApi.getMyTasks().timeout(5, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe((o) -> completeTaskById(listIndex, taskId, (MyTask) o), (o) -> ignoreSaveError((Throwable) o)));

    }

    public void fetchTasksWithListener(int listIndex, String taskId, TaskRewardListener listener) {
        this.listener = listener;
        fetchTasks(listIndex, taskId);
    }

    public void submitTaskTime(MyTask.Task task, long currentTime) {
        addSubscription(taskApi.reportTask(task, currentTime)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe((o) -> rewardTask(task, (Base) o), (o) -> ignoreLoadError((Throwable) o)));

    }

    public void addSubscription(rx.Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Saving must come before stopTimer, which zeroes the count that saveProgress writes.
     */
    public void release() {
        saveProgress();
        unsubscribeAll();
        stopTimer();
    }

    public void reloadTask() {
        addSubscription(taskApi.getMyTasks().timeout(5, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe((o) -> setTask((MyTask) o), (o) -> ignoreSyncError((Throwable) o)));

    }

    void restoreProgress() {
        TaskProgress p = XApplication.getInstance().getDbHelper().getTaskProgress(0);
        if (p != null) {
            // Adds to the current count instead of replacing it.
            elapsedMillis = p.remain + elapsedMillis;
        }
    }

    void saveProgress() {
        // A zero count writes nothing, so stored progress is not overwritten after stopTimer.
        if (elapsedMillis != 0) {
            XApplication.getInstance().getDbHelper().putTaskProgress(0, elapsedMillis - completedValue);
        }
    }

    public void startTimer() {
        restoreProgress();
        timer = new java.util.Timer(true);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (paused == false) {
                    // The timer ticks every 10000 ms and adds 10 per tick, and the count is
                    // compared directly with the summed values. The threshold check still runs
                    // while paused.
                    elapsedMillis = elapsedMillis + 10;
                }
                synchronized (ReadingTaskTimer.this) {
                    if (thresholds != null && thresholds.size() > 0) {
                        // The head stays until a successful reply removes it, so each later tick
                        // past it reports the same task again.
                        if (elapsedMillis >= thresholds.get(0)) {
                            long current = thresholds.get(0);
                            MyTask.Task t = tasksByThreshold.get(current);
                            if (t != null) {
                                // Uses the task date parsed by DateUtils plus the count, divided
                                // by 1000 to send seconds.
                                long currentTime = DateUtils.parseCompactDate(t.taskDate) + elapsedMillis;
                                submitTaskTime(t, currentTime / 1000);
                            }
                        }
                    }
                }
            }
        };
        // Delay 0 runs the first tick at once, and the daemon thread does not keep the process
        // alive.
        timer.schedule(timerTask, 0, 10000);
    }

    public void pause() {
        paused = true;
        saveProgress();
    }

    public void resume() {
        paused = false;
        // The timer restarts only through rebuildThresholds, when the fetched task date differs
        // from the last one.
        reloadTask();
    }

    public void ensureTimerRunning() {
        if (timerTask == null || timer == null) {
            resume();
        }
    }

    /**
     * With no timer running, only the count is zeroed.
     */
    public void stopTimer() {
        elapsedMillis = 0;
        if (timerTask != null && timer != null) {
            timerTask.cancel();
            timerTask = null;
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public interface TaskRewardListener {
        void onTaskRewarded();
    }
}
