/*
 * Keeps a static reference to the running Application, so static getters can return it as a
 * Context and hand out its injection component; subclasses build that component and supply
 * injectors for each activity and fragment. Lifecycle callbacks also count started activities.
 * When the count falls to zero, the elapsed-realtime clock is recorded. When the next activity
 * starts, the time spent in the background is passed to onAppForeground.
 */
package com.x.mvp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;

import com.x.mvp.inject.AppBrowserActivityInjector;
import com.x.mvp.inject.BaseComponent;
import com.x.mvp.inject.FragmentInjector;

/**
 * Base application: holds the app component, hands out activity and fragment injectors, and
 * reports a return from the background through onAppForeground.
 */
public abstract class MVPApplication extends Application {
    /**
     * Set in onCreate. Before that, getAppInstance and getAppContext return null and
     * getAppComponent throws NullPointerException.
     */
    private static MVPApplication instance;
    protected BaseComponent appComponent;
    /**
     * Number of activities between onStart and onStop; zero means none is started.
     */
    private int startedActivities;
    /**
     * Elapsed-realtime mark of the last drop to zero started activities. It stays zero until that
     * first happens, so the very first activity start reports nothing.
     */
    private long backgroundSince;

    public static MVPApplication getAppInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static BaseComponent getAppComponent() {
        return instance.appComponent;
    }

    /** Leak watching is off in this build (as LeakCanary's RefWatcher.DISABLED). */
    public static RefWatcher getRefWatcher(Context context) {
        // A watcher whose watch ignores its argument.
        return object -> { };
    }

    public interface RefWatcher {
        void watch(Object watchedReference);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs after instance is set, so code run by initAppComponent can already use
        // getAppInstance.
        initAppComponent();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityStarted(Activity activity) {
                // The post-increment tests the old count, so only the start that lifts the count
                // from 0 to 1 reports. For example, backgroundSince 5000 and now 12000 gives 7000
                // ms.
                if (startedActivities++ == 0 && backgroundSince > 0) {
                    onAppForeground(activity, SystemClock.elapsedRealtime() - backgroundSince);
                }
            }

            @Override public void onActivityStopped(Activity activity) {
                // The pre-decrement means the stop that brings the count to 0 stamps the time.
                if (--startedActivities == 0) {
                    backgroundSince = SystemClock.elapsedRealtime();
                }
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    protected abstract void initAppComponent();

    public abstract AppBrowserActivityInjector getActivityInjector(Activity activity);

    public abstract FragmentInjector getFragmentInjector(Fragment fragment);

    /** Called when an activity starts after the whole app was in the background for backgroundMillis. */
    public void onAppForeground(Context topContext, long backgroundMillis) {
    }
}
