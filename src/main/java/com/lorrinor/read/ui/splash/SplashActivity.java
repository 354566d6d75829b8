/*
 * Runs the launch screen. On API 23 and later it first requests any missing permissions from a
 * fixed list, and once all are held it hands the presenter to AppStartHelper; older versions hand
 * off at once. SplashPresenter then calls back into the countdown and exit methods, and the
 * one-second countdown gives a fallback exit at zero. The resumed flag, set in onResume and
 * cleared in onPause, lets goToMainOrFinish wait until the screen is in front again.
 */
package com.lorrinor.read.ui.splash;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiyu.wang.readbook.R;
import com.x.mvp.base.view.activity.ActivityView;
import com.lorrinor.read.di.ActivityComponent;
import com.lorrinor.read.ui.main.MainActivity;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 开屏页面
 * <p>
 * 1、显示开屏广告
 * 2、请求权限，版本不低于23的必须动态请求权限，所需权限放在一个数组里一起请求
 */
public class SplashActivity extends ActivityView<SplashPresenter> {

    /**
     * Intent extra key. start() sets it to 1, and the exit paths open MainActivity only when it is
     * missing or 0; otherwise they just finish and return to the caller.
     */
    public static String EXTRA_SHOW_AD = "showad";
    /**
     * True while the activity is in front. goToMainOrFinish also sets it while paused, so that the
     * next onResume performs the deferred exit.
     */
    public boolean resumed = false;
    @BindView(R.id.nativeADContainer)
    LinearLayout nativeADContainer;
    @BindView(R.id.splash_img)
    ImageView splashImg;
    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.count_down_digital)
    TextView countDownDigital;
    @BindView(R.id.count_down_container)
    View countDownContainer;
    private Subscriber<Integer> countDownSubscription;

    /**
     * SINGLE_TOP reuses an instance already on top instead of stacking a second splash screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_SHOW_AD, 1);
        context.startActivity(intent);
    }

    @Override
    protected void injectDependencies() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottom.setVisibility(View.VISIBLE);
        countDownContainer.setVisibility(View.GONE);
        //请求系统权限，根据api判断是否需要请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRequiredPermissions();
        } else {
            AppStartHelper.start(presenter);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown before teardown, so no later tick sets text on or navigates from a
        // destroyed activity.
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // HOME and BACK are consumed and do nothing here; other keys keep the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is only true here if goToMainOrFinish ran while the activity was paused, because
        // onPause clears it. For example, an ad closes while another screen is in front, and
        // coming back here completes the exit.
        if (resumed) {
            goToMainOrFinish();
        }
        resumed = true;
    }

    //请求权限结果回调，若无全部权限则打开设置页并关闭当前页面
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Startup continues only for request code 1024 with every result granted. A denial, or any
        // other code, shows a toast, opens this app's system settings page and closes the splash
        // screen.
        if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
            AppStartHelper.start(presenter);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Returns false on the first PERMISSION_DENIED, so an empty array counts as all granted.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps the nth tick to the seconds left. With sec 5, ticks 0 to 5 give 5, 4, 3, 2, 1, 0.
     */
    static Integer subtractSeconds(int sec, Long aLong) {
        return sec - aLong.intValue();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestRequiredPermissions() {
        // Only permissions not already held are collected. When none are missing, startup proceeds
        // without showing a request dialog.
        List<String> permissions = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.INTERNET);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (checkSelfPermission(Manifest.permission.GET_TASKS) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.GET_TASKS);
        }
        if (permissions.size() == 0) {
            //if has all permissions,do thing
            AppStartHelper.start(presenter);
        } else {
            //request all need permissions
            String[] params = new String[permissions.size()];
            permissions.toArray(params);
            requestPermissions(params, 1024);
        }
    }

    /**
     * A fresh subscriber is built for each countdown, because an unsubscribed one stays
     * unsubscribed. The tick value 0 leaves via goToMain, and an error also leaves so that the
     * screen cannot stall.
     */
    private Subscriber<Integer> createCountDownSubscriber() {
        return new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Integer o) {
                showCount(o);
            }

            private void showCount(Integer o) {
                countDownDigital.setText(o + "");
                if (o.equals(0)) {
                    goToMain();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e(throwable, "count down error!");
                goToMain();
            }
        };
    }

    /**
     * The first tick comes at once, then one per second. take(sec + 1) keeps the values from sec
     * down to 0, so sec 5 shows 5 through 0 over about five seconds before goToMain runs. Values
     * are observed on the main thread so the subscriber can set text, and any running countdown is
     * unsubscribed first so two never race.
     */
    public void startCountDown(final int sec) {
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }
        countDownSubscription = createCountDownSubscriber();
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                        Schedulers.newThread())
                .map(aLong -> subtractSeconds(sec, aLong))
                .take(sec + 1)
                .subscribe(countDownSubscription);
    }

    /**
     * Used when an ad shows: hiding and stopping the countdown keeps zero from closing the screen
     * during the ad.
     */
    void hideCountDown() {
        countDownContainer.setVisibility(View.GONE);
        cancelCountDown();

    }

    /**
     * If the activity is in front, it exits now. If paused, it only marks resumed, so onResume
     * calls back here once the user returns.
     */
    protected void goToMainOrFinish() {
        if (resumed) {
            if (getIntent().getIntExtra(EXTRA_SHOW_AD, 0) == 0) {
                MainActivity.startMain(SplashActivity.this);
            }
            finish();
        } else {
            resumed = true;
        }
    }

    public void cancelCountDown() {
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }
    }

    protected void goToMain() {
        if (getIntent().getIntExtra(EXTRA_SHOW_AD, 0) == 0) {
            MainActivity.startMain(SplashActivity.this);
        }
        finish();
    }

    /**
     * Tapping skips the wait. The countdown is stopped first so that a pending tick cannot call
     * goToMain a second time.
     */
    @OnClick(R.id.count_down_container)
    public void clickCountDown() {
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }
        goToMain();
    }

}
