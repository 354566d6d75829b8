package com.x.mvp.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that returns the module's activity on every get, throwing a NullPointerException with
 * its message if the module holds null.
 */
public final class ActivityProvider implements Factory<Activity> {

    private final ActivityModule module;

    public ActivityProvider(ActivityModule module) { 
        // The assert runs only when assertions are enabled; otherwise a null module fails on the
        // first get.
        assert module != null; 
        this.module = module;
    }

    @Override
    public Activity get() {
        return provideActivity();
    }

    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityProvider(module);
    }

    public Activity provideActivity() {
        return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
