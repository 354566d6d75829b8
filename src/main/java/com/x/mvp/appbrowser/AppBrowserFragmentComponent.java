/*
 * A presenter type for AppBrowserFragment that adds nothing to BaseLifecyclePresenter.
 */
package com.x.mvp.appbrowser;

import com.x.mvp.base.presenter.BaseLifecyclePresenter;

public class AppBrowserFragmentComponent extends BaseLifecyclePresenter<AppBrowserFragment> {

}
