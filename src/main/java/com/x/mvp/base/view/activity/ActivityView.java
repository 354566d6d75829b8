/*
 * Base activity implementing BaseView. The presenter follows the activity's lifecycle through
 * PresenterBinder: start after super.onStart, stop before super.onStop, detach on destroy. The
 * injection component is fetched lazily from the application, and loading is shown with one dialog
 * created on first use.
 */
package com.x.mvp.base.view.activity;

import android.os.Bundle;

import com.lorrinor.read.ui.read.LoadingDialog;
import com.x.mvp.MVPApplication;
import com.x.mvp.base.BaseActivity;
import com.x.mvp.base.presenter.PresenterBinder;
import com.x.mvp.base.view.BaseView;
import com.x.mvp.inject.AppBrowserActivityInjector;
import com.x.mvp.util.ToastUtils;

/**
 * MVP activity: layout and views from BaseActivity, then the presenter is injected (through
 * whichever injection hook the subclass overrides), attached and created, then the status bar and
 * views are set up.
 */
public abstract class ActivityView<P> extends BaseActivity implements BaseView {
    /**
     * Filled by an injection hook. If no hook fills it, the PresenterBinder calls do nothing.
     */
    protected P presenter;
    private AppBrowserActivityInjector activityComponent;
    private LoadingDialog loadingDialog;
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
        initInject();
        initInjector();
        injectComponent();
        injectDependencies();
        setupComponent();
        // Runs after all hooks have had a chance to set the presenter, and before status-bar and
        // view setup, so initView can already use an attached presenter.
        PresenterBinder.attach(presenter, this, savedInstanceState);
        initStatusBar();
        setStatusBar();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        PresenterBinder.start(presenter);
    }

    @Override
    protected void onStop() {
        // The presenter stops before the activity does, mirroring onStart.
        PresenterBinder.stop(presenter);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog, if one was made, before teardown.
        hideLoading();
        PresenterBinder.detach(presenter);
        super.onDestroy();
    }

    // Injection hook: subclasses override one of these names.
    protected void inject() {
    }

    protected void initInject() {
    }

    protected void initInjector() {
    }

    protected void injectComponent() {
    }

    protected void injectDependencies() {
    }

    protected void setupComponent() {
    }

    public AppBrowserActivityInjector getComponent() {
        // Fetched once per activity from the application on the first call.
        if (activityComponent == null) {
            activityComponent = MVPApplication.getAppInstance().getActivityInjector(this);
        }
        return activityComponent;
    }

    public AppBrowserActivityInjector getActivityComponent() {
        return getComponent();
    }

    protected void initStatusBar() {
    }

    protected void setStatusBar() {
    }

    protected void initView() {
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            // Created once and reused; later calls only show it again.
            loadingDialog = LoadingDialog.create(this, true, null);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    /** True when the previous call was less than a second ago. */
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Calls at 0 ms and 800 ms make the second one return true; a further call at 2000 ms
        // returns false. Every call updates the stamp, so a fast click also restarts the
        // one-second window.
        boolean fast = now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }
}
