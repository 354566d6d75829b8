/*
 * Shows the shortcut row of the recommendation page: category, ranking, sign-in and either a game
 * entry or a points entry. The constructor picks which of those two is visible from the app's ad
 * config and ties request cleanup to the item view being detached. bind sets the click actions.
 * sign runs the sign-in request off the main thread and routes its result to a reward screen, the
 * task screen or login.
 */
package com.lorrinor.read.ui.recommend;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.qiyu.wang.readbook.R;
import com.x.mvp.util.BrowserUtils;
import com.x.service.api.ApiException;
import com.x.service.api.ApiFacade;
import com.x.service.entity.ADConfig;
import com.x.service.entity.Base;
import com.x.service.entity.RecommendTypeList;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.di.AppComponent;
import com.lorrinor.read.ui.bookstack.BillActivity;
import com.lorrinor.read.ui.bookstack.CatTabActivity;
import com.lorrinor.read.ui.user.PointActivity;
import com.lorrinor.read.ui.user.TodayTaskActivity;
import com.lorrinor.read.ui.user.login.LoginActivity;
import com.lorrinor.read.utils.EventStatUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FourTabHolder extends RecommendHolder {
    @BindView(R.id.lind_classify)
    LinearLayout lind_classify;
    @BindView(R.id.lind_ranking)
    LinearLayout lind_ranking;
    @BindView(R.id.lind_recreation)
    LinearLayout lind_recreation;
    @BindView(R.id.lind_sign)
    LinearLayout lind_sign;
    @BindView(R.id.lind_jifen)
    LinearLayout lind_jifen;

    /**
     * Holds in-flight sign-in requests and is cleared whenever the item view leaves the window.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    ApiFacade service;

    public FourTabHolder(View itemView, android.support.v4.app.FragmentManager f) {
        super(itemView, f);
        XApplication.getInstance();
        service = ((AppComponent) XApplication.getAppComponent()).getService();
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // clear unsubscribes pending requests but leaves the set usable, so sign taps
                // still work after the view is attached again.
                subscriptions.clear();
            }
        });

        ADConfig adConfig = XApplication.getInstance().getAdConfig();
        // Both entries start hidden and exactly one is then shown: the game entry when
        // ac_ent_isopen is 1, otherwise the points entry, which includes the case of no config.
        // This is decided once per holder, not on each bind.
        lind_recreation.setVisibility(View.GONE);
        lind_jifen.setVisibility(View.GONE);
        if (adConfig != null && adConfig.ac_ent_isopen == 1) {
            lind_recreation.setVisibility(View.VISIBLE);
        } else {
            lind_jifen.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bind(RecommendTypeList.RecommendType type) {
        super.bind(type);
        // Read at bind time; a click on the game entry opens this config's entUrl.
        final ADConfig adConfig = XApplication.getInstance().getAdConfig();
        lind_ranking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillActivity.start(lind_classify.getContext());
            }
        });

        lind_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CatTabActivity.start(lind_ranking.getContext());
            }
        });

        lind_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign();
            }
        });

        lind_recreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventStatUtils.reportGameCenterEntry(lind_recreation.getContext(), "书城");
                BrowserUtils.open(lind_recreation.getContext(),adConfig.entUrl);
            }
        });

        lind_jifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged in means the service has a current user; otherwise the login screen opens
                // instead of the points screen.
                if (isLoggedIn()) {
                    PointActivity.start(lind_jifen.getContext());
                } else {
                    LoginActivity.start(lind_jifen.getContext());
                }
            }
        });
    }


    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void bindData(Object data) {
        bind((RecommendTypeList.RecommendType) data);
    }

    public boolean isLoggedIn() {
        return service.getCurrentUser() != null;
    }

    public void sign() {
        // The request runs on the io scheduler, and its result is handled on the main thread.
        addSubscription(service.sign()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onSignSuccess, this::onSignError));
    }

    void onSignSuccess(Base data) {
        TodayTaskActivity.startWithRewardDialog(lind_sign.getContext());

    }

    void onSignError(Throwable e) {
        if (e instanceof ApiException) {
            // A not-logged-in code opens login with argument 1, and code 1 opens the task screen
            // without the reward dialog. Other codes, and errors that are not an ApiException,
            // show nothing.
            if (((ApiException) e).getCode() == ApiException.ERROR_NO_LOGIN) {
                LoginActivity.start(lind_sign.getContext(), 1);
            }
            if (((ApiException) e).getCode() == 1) {
                TodayTaskActivity.start(lind_sign.getContext());
            }
        }
    }
}
