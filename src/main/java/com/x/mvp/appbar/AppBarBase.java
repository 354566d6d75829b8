package com.x.mvp.appbar;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Builder of a TransAppBarFragment: subclasses create the left, center and right views of the
 * bar (or one whole view through createView) and an optional header and footer.
 */
public abstract class AppBarBase {
    /** The back/navigation listener; clicks on the left view and the footer go to it. */
    protected View.OnClickListener clickListener;
    protected View.OnClickListener leftClickListener;
    protected View.OnClickListener rightClickListener;
    protected int type;

    protected View createLeftView(LayoutInflater inflater) {
        return null;
    }

    protected View createCenterView(LayoutInflater inflater) {
        return null;
    }

    protected View createRightView(LayoutInflater inflater) {
        return null;
    }

    protected View createHeaderView(LayoutInflater inflater) {
        return null;
    }

    protected View createFooterView(LayoutInflater inflater) {
        return null;
    }

    /** A view that takes the whole bar instead of left, center and right; null keeps those. */
    protected View createView(LayoutInflater inflater) {
        return null;
    }

    public AppBarBase setNavigationClickListener(View.OnClickListener listener) {
        clickListener = listener;
        return this;
    }

    public AppBarBase setOnBackClickListener(View.OnClickListener listener) {
        return setNavigationClickListener(listener);
    }

    public AppBarBase setLeftClickListener(View.OnClickListener listener) {
        leftClickListener = listener;
        return this;
    }

    public AppBarBase setOnIconClickListener(View.OnClickListener listener) {
        return setLeftClickListener(listener);
    }

    public AppBarBase setRightClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
        return this;
    }

    public AppBarBase setOnSearchClickListener(View.OnClickListener listener) {
        return setRightClickListener(listener);
    }

    public AppBarBase setType(int type) {
        this.type = type;
        return this;
    }

    public TransAppBarFragment build() {
        TransAppBarFragment fragment = new TransAppBarFragment();
        fragment.setBuilder(this);
        return fragment;
    }
}
