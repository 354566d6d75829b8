package com.x.mvp.base.view.fragment;

/** Another name of FragmentView_MembersInjector. */
public final class BaseFragment_MembersInjector extends FragmentView_MembersInjector {
}
