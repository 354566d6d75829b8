package com.x.mvp.appbar;

import com.x.mvp.inject.FragmentInjector;

/** An AppBarFragment injected under its own type. */
public class LAppBarFragment extends AppBarFragment {
    @Override
    protected void injectDependencies() {
        FragmentInjector injector = getComponent();
        if (injector != null) {
            injector.inject(this);
        }
    }
}
