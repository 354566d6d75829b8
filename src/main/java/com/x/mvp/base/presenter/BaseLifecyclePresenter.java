/*
 * Presenter base that holds a view reference and one shared set of Rx subscriptions, plus empty
 * lifecycle hooks for subclasses. attachView must be called before view is used. detachView
 * releases both the subscriptions and the view.
 */
package com.x.mvp.base.presenter;

import android.os.Bundle;

import com.x.mvp.base.view.BaseView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseLifecyclePresenter<V extends BaseView> {

    protected V view;

    protected CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * 初始化方法值
     */
    public void onCreate(Bundle savedState) {

    }

    /**
     * 控件生命周期
     */
    public void attachView(V view) {
        this.view = view;
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * 生命周期方法
     */
    public void onStart() {

    }

    /**
     * 生命周期方法初始化
     */
    public void onRestoreState(Bundle savedState) {

    }

    public void onStop() {

    }

    /**
     * 生命周期方法
     */
    public void onSaveState(Bundle outState) {

    }

    //生命周期方法
    public void onPause() {

    }

    /**
     * 生命周期方法恢复
     */
    public void onResumeState(Bundle savedState) {
    }

    /**
     * 控件移除生命周期
     */
    public void detachView() {
        // The subscriptions are cancelled first so that pending results stop before the view
        // reference is dropped.
        clearSubscriptions();
        this.view = null;
    }

    public void clearSubscriptions() {
        // A CompositeSubscription stays unsubscribed after this call, so any subscription added
        // later is cancelled at once.
        subscriptions.unsubscribe();
    }

}
