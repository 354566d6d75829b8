/*
 * Hosts the phone login flow: a top bar with a back button, and one container that switches
 * between the number entry, SMS code and bind-phone screens. Page changes arrive as IndexEvent
 * posts on RxBus, which the activity receives on the main thread while it is registered between
 * onCreate and onDestroy. Each screen object is created once in initViews and reused, so
 * showFragment hides and shows them rather than rebuilding them. After a successful bind the
 * presenter calls returnToPrevious, which reads the BACK_UI extra given to start.
 */
package com.lorrinor.read.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.qiyu.wang.readbook.R;
import com.umeng.socialize.UMShareAPI;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.lorrinor.read.di.ActivityComponent;
import com.lorrinor.read.manager.EventPoster;
import com.lorrinor.read.ui.user.PointActivity;
import com.lorrinor.read.ui.user.TodayTaskActivity;

public class LoginActivity extends ActivityView<PhoneNumberPresenter> {
    @Override
    protected void injectComponent() {
        ((ActivityComponent) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Passing backUi 1 or 2 makes returnToPrevious open that screen after login; the one-argument
     * start leaves the extra out, which reads back as 0.
     */
    public static void start(Context context, int backUi) {
        context.startActivity(new Intent(context, LoginActivity.class).putExtra("BACK_UI", backUi));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sharing SDK needs activity results to complete the platform authorization screens it
        // opened, so each result is forwarded after the normal handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Registration comes after initViews, so an IndexEvent can only be handled once all three
        // fragments and currentFragment exist.
        com.hwangjr.rxbus.RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        com.hwangjr.rxbus.RxBus.get().unregister(this);
        super.onDestroy();
    }

    void initViews() {
        appBarFragment = new AppBarFragment()
                .setBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setBackgroundColorRes(R.color.white)
                .setTitle("")
                .setBackIcon(R.drawable.ic_back_black);
        appBarFragment.addItem(AppBarFragment.createItem(1, ""));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBarFragment)
                .commit();

        loginFragment = new LoginFragment();
        bindPhoneFragment = new LoginBindPhoneFragment();
        smsFragment = new LoginSmsFragment();
        // The class name is the tag showFragment looks up later; tagging the first screen this way
        // lets a return to it reuse this instance.
        String tag = loginFragment.getClass().getName();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, loginFragment, tag).commit();
        currentFragment = loginFragment;
    }

    /**
     * 按 BACK_UI 打开来源页面后关闭
     * 1：今日任务，2：积分
     */
    public void returnToPrevious() {
        int backUi = getIntent().getIntExtra("BACK_UI", 0);
        Log.i("ckk", "------back----->" + backUi);
        // A value of 0, the default when start was called without backUi, opens nothing and only
        // finishes.
        if (backUi != 0) {
            switch (backUi) {
                case 1:
                    TodayTaskActivity.start(this);
                    break;
                case 2:
                    PointActivity.start(this);
                    break;
            }
        }
        finish();
    }

    LoginFragment loginFragment;
    LoginBindPhoneFragment bindPhoneFragment;
    LoginSmsFragment smsFragment;
    Fragment currentFragment;
    AppBarFragment appBarFragment;

    /**
     * A fragment already added under its class-name tag is just shown with a fade, while a first
     * visit adds it to the container. Example: event 1 from the login screen adds the SMS screen;
     * a later event 2 finds the login tag and shows it again.
     */
    private void showFragment(Fragment from, Fragment to) {
        FragmentManager fm = getSupportFragmentManager();
        String tag = to.getClass().getName();
        if (fm.findFragmentByTag(tag) != null) {
            fm.beginTransaction().hide(from).show(to).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
        } else {
            fm.beginTransaction().hide(from).add(R.id.fragment_container, to, tag).commit();
        }
        currentFragment = to;
    }

    @com.hwangjr.rxbus.annotation.Subscribe(thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD)
    public void changePage(EventPoster.IndexEvent info) {
        switch (info.index) {
            case 1:
                showFragment(currentFragment, smsFragment);
                break;
            case 2:
                showFragment(currentFragment, loginFragment);
                break;
            case 3:
                showFragment(currentFragment, bindPhoneFragment);
                // The bind screen reads chapterIndex and chapterName from this object when bind is
                // clicked, so it is handed over on every switch to that screen.
                bindPhoneFragment.setListener(info.info);
                break;
        }
    }


}
