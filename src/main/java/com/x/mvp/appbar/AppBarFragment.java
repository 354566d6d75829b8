/*
 * Toolbar-based app bar whose look (background, navigation icon and listener, title, menu and
 * menu-item listener) is kept in fields and pushed to the Toolbar by apply. Each setter stores its
 * value and calls apply, which does nothing until initView has found the Toolbar. initView then
 * takes the title from the arguments bundle and calls apply once, so values set before and after
 * the view exists all reach the bar. The static builders all return the same type-and-title
 * bundle, and setAppBar and its aliases install that bundle as the fragment arguments.
 */
package com.x.mvp.appbar;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.x.mvp.R;
import com.x.mvp.base.view.fragment.FragmentView;
import com.x.mvp.inject.FragmentInjector;

/**
 * A Toolbar app bar set up through chained setters (each has a few names in the callers);
 * values set before the view exists are applied when it is created.
 */
public class AppBarFragment extends FragmentView<AppBarPresenter> {
    /**
     * Bundle keys written by createArguments; initView reads ARG_TITLE.
     */
    static final String ARG_TYPE = "appbar_type";
    static final String ARG_TITLE = "appbar_title";

    private Toolbar toolbar;
    private View.OnClickListener navigationListener;
    private Toolbar.OnMenuItemClickListener menuItemClickListener;
    /**
     * Zero means unset for backgroundRes, navigationIcon and menuRes, and apply skips that value.
     */
    private int backgroundRes;
    private int navigationIcon;
    private int menuRes;
    /**
     * Null means unset. A title given through setTitle takes precedence over the one in the
     * arguments.
     */
    private String title;

    /** Arguments of type and title (the other static builders here are this). */
    public static Bundle createArguments(int type, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        bundle.putString(ARG_TITLE, title);
        return bundle;
    }

    public static Bundle buildArgs(int type, String title) {
        return createArguments(type, title);
    }

    public static Bundle createAppBar(int type, String title) {
        return createArguments(type, title);
    }

    public static Bundle createItem(int type, String title) {
        return createArguments(type, title);
    }

    public static Bundle createMenu(int type, String title) {
        return createArguments(type, title);
    }

    public static Bundle createTextItem(int type, String title) {
        return createArguments(type, title);
    }

    /**
     * Affects the title only if called before initView reads the arguments.
     */
    public AppBarFragment setAppBar(Bundle args) {
        setArguments(args);
        return this;
    }

    public AppBarFragment addItem(Bundle args) {
        return setAppBar(args);
    }

    public AppBarFragment setMenu(Bundle args) {
        return setAppBar(args);
    }

    public AppBarFragment setCenterItem(Bundle args) {
        return setAppBar(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mvp_appbar;
    }

    @Override
    protected void injectDependencies() {
        // getComponent may return null, and then injection is skipped.
        FragmentInjector injector = getComponent();
        if (injector != null) {
            injector.inject(this);
        }
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        Bundle args = getArguments();
        // The arguments title is used only when no title was set earlier and it is non-empty. For
        // example, setTitle("A") followed by an arguments title "B" keeps "A".
        if (title == null && args != null && !TextUtils.isEmpty(args.getString(ARG_TITLE))) {
            title = args.getString(ARG_TITLE);
        }
        apply();
    }

    private AppBarFragment apply() {
        // Before initView the values are only stored; initView calls apply again to push them.
        if (toolbar == null) {
            return this;
        }
        if (backgroundRes != 0) {
            toolbar.setBackgroundResource(backgroundRes);
        }
        if (navigationIcon != 0) {
            toolbar.setNavigationIcon(navigationIcon);
        }
        if (navigationListener != null) {
            toolbar.setNavigationOnClickListener(navigationListener);
        }
        if (title != null) {
            toolbar.setTitle(title);
        }
        // Inflating only while the menu shows no visible items keeps repeated apply calls from
        // adding the same items again.
        if (menuRes != 0 && !toolbar.getMenu().hasVisibleItems()) {
            toolbar.inflateMenu(menuRes);
        }
        // Set on every apply, so a null listener clears an earlier one.
        toolbar.setOnMenuItemClickListener(menuItemClickListener);
        return this;
    }

    public AppBarFragment setNavigationClickListener(View.OnClickListener listener) {
        navigationListener = listener;
        return apply();
    }

    public AppBarFragment setOnNavigationClickListener(View.OnClickListener listener) {
        return setNavigationClickListener(listener);
    }

    public AppBarFragment setBackListener(View.OnClickListener listener) {
        return setNavigationClickListener(listener);
    }

    public AppBarFragment setOnBackClickListener(View.OnClickListener listener) {
        return setNavigationClickListener(listener);
    }

    /** Background from a colour or drawable resource. */
    public AppBarFragment setBackgroundRes(int res) {
        // Any non-zero resource id is passed to setBackgroundResource; setBackgroundColorRes and
        // setBackgroundColor forward their argument here unchanged.
        backgroundRes = res;
        return apply();
    }

    public AppBarFragment setBackgroundColorRes(int colorRes) {
        return setBackgroundRes(colorRes);
    }

    public AppBarFragment setBackgroundColor(int colorRes) {
        return setBackgroundRes(colorRes);
    }

    public AppBarFragment setNavigationIcon(int iconRes) {
        navigationIcon = iconRes;
        return apply();
    }

    public AppBarFragment setNavigationIconRes(int iconRes) {
        return setNavigationIcon(iconRes);
    }

    public AppBarFragment setBackIcon(int iconRes) {
        return setNavigationIcon(iconRes);
    }

    /**
     * Takes effect through apply only while the toolbar menu has no visible items.
     */
    public AppBarFragment setMenu(int menuRes) {
        this.menuRes = menuRes;
        return apply();
    }

    public AppBarFragment setMenuRes(int menuRes) {
        return setMenu(menuRes);
    }

    public AppBarFragment setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
        return apply();
    }

    public AppBarFragment setMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        return setOnMenuItemClickListener(listener);
    }

    /**
     * Null leaves the toolbar title unchanged, because apply only sets a non-null title.
     */
    public AppBarFragment setTitle(String title) {
        this.title = title;
        return apply();
    }
}
