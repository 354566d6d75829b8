package com.x.mvp.base.view.fragment;

/** Another name of FragmentView_MembersInjector. */
public final class BaseFragmentInjector extends FragmentView_MembersInjector {
}
