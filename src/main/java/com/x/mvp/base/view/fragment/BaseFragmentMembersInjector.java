package com.x.mvp.base.view.fragment;

/** Another name of FragmentView_MembersInjector. */
public final class BaseFragmentMembersInjector extends FragmentView_MembersInjector {
}
