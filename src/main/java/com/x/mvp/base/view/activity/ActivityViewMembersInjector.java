package com.x.mvp.base.view.activity;

/** Another name of ActivityView_MembersInjector. */
public final class ActivityViewMembersInjector extends ActivityView_MembersInjector {
}
