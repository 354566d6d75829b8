/*
 * Smaller variant of the lifecycle presenter with a public view field: attachView stores the view,
 * and detachView cancels all added subscriptions before clearing it.
 */
package com.x.mvp.base.presenter;

import android.os.Bundle;

import com.x.mvp.base.view.BaseView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V extends BaseView> {

    public V view;

    protected CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * 初始化方法值
     */
    public void onCreate(Bundle savedInstanceState) {

    }

    public void attachView(V view) {
        this.view = view;
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void clearSubscriptions() {
        // Once unsubscribed, the composite also cancels any later add immediately.
        subscriptions.unsubscribe();
    }

    /**
     * 生命周期方法
     */
    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * 生命周期方法
     */
    public void onSaveState(Bundle outState) {

    }

    public void detachView() {
        clearSubscriptions();
        view = null;
    }
}
