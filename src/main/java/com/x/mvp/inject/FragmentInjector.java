package com.x.mvp.inject;

import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.appbar.LAppBarFragment;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.appbrowser.AppBrowserFragment;

/**
 * Provides one inject overload per app bar or browser fragment type; BaseFragment obtains an
 * implementation through getFragmentComponent.
 */
public interface FragmentInjector {


    void inject(AppBarFragment fragment);

    void inject(LAppBarFragment fragment);

    void inject(TransAppBarFragment fragment);

    void inject(AppBrowserFragment fragment);
}
