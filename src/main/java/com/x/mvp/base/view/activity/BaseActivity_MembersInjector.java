package com.x.mvp.base.view.activity;

/** Another name of ActivityView_MembersInjector. */
public final class BaseActivity_MembersInjector extends ActivityView_MembersInjector {
}
