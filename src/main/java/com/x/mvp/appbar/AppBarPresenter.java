package com.x.mvp.appbar;

import com.x.mvp.base.presenter.BaseLifecyclePresenter;
import com.x.mvp.base.view.BaseView;

/** The app bar fragments' presenter; the bars hold no data of their own. */
public class AppBarPresenter extends BaseLifecyclePresenter<BaseView> {
}
