package com.x.mvp.base.view.activity;

/** Another name of ActivityView_MembersInjector. */
public final class BaseActivityInjector extends ActivityView_MembersInjector {
}
