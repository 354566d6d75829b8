package com.x.mvp.module;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that returns the module's fragment on every get, throwing a NullPointerException with
 * its message when that fragment is null.
 */
public final class FragmentProvider implements Factory<Fragment> {
    private final FragmentModule module;

    public FragmentProvider(FragmentModule module) {
        // The assert applies only when assertions are enabled, so a null module otherwise fails on
        // the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public Fragment get() {
        return provideFragment();
    }

    public static Factory<Fragment> create(FragmentModule module) {
        return new FragmentProvider(module);
    }

    public Fragment provideFragment() {
        return Preconditions.checkNotNull(module.getFragment(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
