/*
 * Fragment base for MVP screens that ties a presenter of type P to the fragment's lifecycle. In
 * onCreate the four injection hooks run in a fixed order, and whichever one a subclass overrides
 * must set presenter before PresenterBinder.attach receives it with the saved state. onStart and
 * onStop pass it to start and stop, and onDestroy hides the loading indicator before detaching it.
 * View setup from BaseFragment is split into initViews then initListeners, and several methods are
 * alternative names that forward to one implementation.
 */
package com.x.mvp.base.view.fragment;

import android.os.Bundle;

import com.x.mvp.base.BaseFragment;
import com.x.mvp.base.presenter.PresenterBinder;
import com.x.mvp.base.view.BaseView;
import com.x.mvp.inject.FragmentInjector;

/**
 * MVP fragment on BaseFragment: the presenter is injected (through whichever injection hook the
 * subclass overrides), attached and created in onCreate, and detached in onDestroy.
 */
public abstract class FragmentView<P> extends BaseFragment implements BaseView {
    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInjector();
        injectComponent();
        injectDependencies();
        initComponent();
        // Runs after every hook, so a presenter set in any of them is the one attached; if none
        // sets it, attach gets null.
        PresenterBinder.attach(presenter, this, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        PresenterBinder.start(presenter);
    }

    @Override
    public void onStop() {
        // Stopped before the superclass stop, the reverse of onStart's order.
        PresenterBinder.stop(presenter);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        hideLoading();
        PresenterBinder.detach(presenter);
        super.onDestroy();
    }

    // Injection hook: subclasses override one of these names.
    protected void initInjector() {
    }

    protected void injectComponent() {
    }

    protected void injectDependencies() {
    }

    protected void initComponent() {
    }

    protected FragmentInjector getComponent() {
        return getFragmentComponent();
    }

    @Override
    protected void initView() {
        initViews();
        initListeners();
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        onVisibilityChanged(isVisible);
    }

    protected void onVisibilityChanged(boolean isVisible) {
    }

    /** True once the view has been created. */
    public boolean isPrepared() {
        return rootView != null;
    }

    public boolean isViewPrepared() {
        return isPrepared();
    }

    public boolean isViewReady() {
        return isPrepared();
    }

    @Override
    public void showToast(String message) {
        toast(message);
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }
}
