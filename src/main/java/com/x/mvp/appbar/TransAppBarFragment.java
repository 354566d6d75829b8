/*
 * Builds its bar from an AppBarBase handed in through setBuilder before the view is created. In
 * initView it asks the builder for each part. A header goes to index 0 of the root. A whole view
 * fills the center container in place of the three parts; otherwise the left, center and right
 * views go to their own containers. A footer is appended last. Click wiring uses the builder's
 * listener fields.
 */
package com.x.mvp.appbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.x.mvp.R;
import com.x.mvp.base.view.fragment.FragmentView;
import com.x.mvp.inject.FragmentInjector;

/** The app bar an AppBarBase builds: header, bar (left, center, right) and footer, top to bottom. */
public class TransAppBarFragment extends FragmentView<AppBarPresenter> {
    private AppBarBase builder;
    private ViewGroup barView;
    private View secondaryView;

    void setBuilder(AppBarBase builder) {
        this.builder = builder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mvp_trans_appbar;
    }

    @Override
    protected void injectDependencies() {
        FragmentInjector injector = getComponent();
        if (injector != null) {
            injector.inject(this);
        }
    }

    @Override
    protected void initView() {
        barView = (ViewGroup) rootView.findViewById(R.id.appbar_bar);
        // Without a builder, the layout is shown as inflated, with empty containers.
        if (builder == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewGroup root = (ViewGroup) rootView;
        View header = builder.createHeaderView(inflater);
        if (header != null) {
            // Index 0 places the header above the bar that is already in the layout.
            root.addView(header, 0);
        }
        View whole = builder.createView(inflater);
        if (whole != null) {
            add(R.id.appbar_center, whole);
        } else {
            View left = add(R.id.appbar_left, builder.createLeftView(inflater));
            if (left != null) {
                // A left click runs leftClickListener first, then the navigation clickListener.
                // Both are read on each click, so builder setters called later still take effect.
                left.setOnClickListener(v -> {
                    if (builder.leftClickListener != null) {
                        builder.leftClickListener.onClick(v);
                    }
                    if (builder.clickListener != null) {
                        builder.clickListener.onClick(v);
                    }
                });
            }
            add(R.id.appbar_center, builder.createCenterView(inflater));
            secondaryView = add(R.id.appbar_right, builder.createRightView(inflater));
            // rightClickListener is read once here, so a listener set on the builder after
            // initView is not attached.
            if (secondaryView != null && builder.rightClickListener != null) {
                secondaryView.setOnClickListener(builder.rightClickListener);
            }
        }
        View footer = builder.createFooterView(inflater);
        if (footer != null) {
            root.addView(footer);
            if (builder.clickListener != null) {
                footer.setOnClickListener(builder.clickListener);
            }
        }
    }

    /**
     * A null child is skipped and returned as is, so callers can test the result for null.
     */
    private View add(int containerId, View child) {
        if (child != null) {
            ((ViewGroup) rootView.findViewById(containerId)).addView(child);
        }
        return child;
    }

    public View getBarView() {
        return barView;
    }

    /** The left part of the bar (a search tab hides it and the right part, keeping its search box). */
    public View getPrimaryView() {
        // Returns the container, not the child added to it.
        return rootView.findViewById(R.id.appbar_left);
    }

    /** The right part of the bar. */
    public View getSecondaryView() {
        return rootView.findViewById(R.id.appbar_right);
    }
}
