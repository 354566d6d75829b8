package com.x.mvp.base.view.activity;

/** Another name of ActivityView_MembersInjector. */
public final class ActivityInjector extends ActivityView_MembersInjector {
}
