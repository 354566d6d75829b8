/*
 * Drives the splash flow for SplashActivity. loadAdConfig starts a five-second countdown, fetches
 * the ad config on an IO thread, stores it when non-null, then loads the splash ad whether the
 * fetch worked or not. loadAd turns the ad callbacks into string events delivered on the main
 * thread, and handleAdEvent maps each one to an activity call that hides the countdown or leaves
 * the screen.
 */
package com.lorrinor.read.ui.splash;

import com.ly.adpoymer.interfaces.SpreadListener;
import com.ly.adpoymer.manager.SpreadManager;
import com.x.mvp.base.presenter.BasePresenter;
import com.x.service.api.ApiFacade;
import com.x.service.entity.ADConfig;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.manager.ServerConfig;
import com.lorrinor.read.ui.main.MainActivity;

import timber.log.Timber;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenter extends BasePresenter<SplashActivity> {
    ApiFacade configService;

    public SplashPresenter(ApiFacade configService) {
        this.configService = configService;
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void loadAdConfig() {
        Timber.d("xxxxxinitAdConfig");
        // The countdown starts before the network call, so a slow request still ends at zero
        // unless an ad shows and hides the countdown.
        view.startCountDown(5);
        addSubscription(configService.getAdConfig(
                ServerConfig.getInstance().getBookSourceId())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(this::handleAdConfig, this::onLoadError, SplashPresenter::noop));
    }

    private void handleAdConfig(ADConfig config) {
        if (config != null) {
            XApplication.getInstance().setAdConfig(config);
        }
        loadAd();
    }

    /**
     * Errors continue to loadAd just like success, so a failed config fetch does not block the ad
     * request.
     */
    final void onLoadError(Throwable th) {
        loadAd();
    }

    private static void noop() {

    }

    /**
     * The OnSubscribe body, including initAds and the SpreadManager request, runs on an IO thread.
     * onAdReceived and onAdDisplay both emit "onAdDisplay"; failure and close emit their event and
     * then complete; a click emits nothing.
     */
    public void loadAd() {
        Timber.d("xxxxxloadAD 1");
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ((XApplication) view.getApplication()).initAds();
                Timber.d("xxxxxloadAD");
                if (XApplication.getInstance().isAdSwitchOn()) {
                    Timber.d("xxxxxSpreadManager.getInstance(view) begin");

                    SpreadManager.getInstance(view).request(view, ServerConfig.getInstance().getAdId(), view.nativeADContainer, new SpreadListener() {
                        @Override
                        public void onAdReceived(String s) {
                            subscriber.onNext("onAdDisplay");
                        }

                        @Override
                        public void onAdDisplay(String s) {  //广告展示
                            subscriber.onNext("onAdDisplay");
                        }

                        @Override
                        public void onAdFailed(String s) {  //广告拉取失败
                            Timber.d("xxxxxxx onAdFailed" + s);
                            subscriber.onNext("onAdFailed");
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onAdClose(String s) {   //广告关闭
                            Timber.d("xxxxxxx onAdClose");
                            subscriber.onNext("onAdClose");
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onAdClick() { //广告点击
                        }
                    });
                    Timber.d("SpreadManager.getInstance(view) end");
                } else {
                    // With the ad switch off, only "noAd" is emitted, so the activity leaves at
                    // once.
                    subscriber.onNext("noAd");
                    subscriber.onCompleted();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(this::handleAdEvent, SplashPresenter::ignoreError));
    }

    /**
     * Errors from the ad stream are dropped; the countdown, if still running, ends the screen.
     */
    private static void ignoreError(Throwable throwable) {

    }

    /**
     * Event strings must exactly match those emitted in loadAd; any other string is ignored. A
     * failure leaves at once, a close defers through goToMainOrFinish while the screen is paused,
     * and a displayed ad stops the countdown.
     */
    private void handleAdEvent(String event) {
        if (event.equals("onAdFailed")) {
            if (view.getIntent().getIntExtra(SplashActivity.EXTRA_SHOW_AD, 0) == 0) {
                MainActivity.startMain(view);
            }
            view.finish();
        } else if (event.equals("onAdClose")) {
            view.goToMainOrFinish();
        } else if (event.equals("noAd")) {
            view.goToMain();
        } else if (event.equals("onAdDisplay")) {
            view.hideCountDown();
        }
    }

}
