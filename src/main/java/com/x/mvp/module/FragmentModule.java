package com.x.mvp.module;

import android.support.v4.app.Fragment;

/**
 * Holds the fragment given at construction and returns it unchanged to providers.
 */
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
