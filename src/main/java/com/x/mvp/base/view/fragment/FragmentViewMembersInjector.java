package com.x.mvp.base.view.fragment;

/** Another name of FragmentView_MembersInjector. */
public final class FragmentViewMembersInjector extends FragmentView_MembersInjector {
}
