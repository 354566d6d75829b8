package com.x.mvp.base.view.activity;

/** Another name of ActivityView_MembersInjector. */
public final class ActivityViewInjector extends ActivityView_MembersInjector {
}
