/*
 * Settings screen. onCreate builds the toolbar, restores the night switch from preferences, shows
 * the cache size, and then asks the presenter to initialise and to load an ad. Taps on the
 * version, cache, disclaimer and logout rows all go through one handler, which passes them to the
 * presenter or opens AgreementActivity. setLatestVersion, setLogoutVisible, updateCacheSize,
 * showAd and exitApp are the methods that change this screen from outside its click handler.
 */
package com.lorrinor.read.ui.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.adpoymer.manager.NativeManager;
import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.mvp.widget.switchbutton.SwitchButton;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.di.ActivityComponent;
import com.lorrinor.read.manager.CacheManager;
import com.lorrinor.read.utils.PreferenceHelper;

public class SettingActivity extends ActivityView<SettingPresenter> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    AppBarFragment appBar;

    @Override
    protected void inject() {
        ((ActivityComponent) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }



    @BindView(R.id.checkVersion)
    LinearLayout checkVersion;
    @BindView(R.id.clearCache)
    LinearLayout clearCache;

    @BindView(R.id.night)
    SwitchButton night;

    @BindView(R.id.versionHint)
    TextView versionHint;
    @BindView(R.id.cacheHint)
    TextView cacheHint;
    @BindView(R.id.logout)
    TextView logout;

    @BindView(R.id.mianzeshenming)
    LinearLayout mianzeshenming;
    @BindView(R.id.ad)
    LinearLayout ad;

    /**
     * GONE removes the logout row from the layout entirely instead of leaving a blank gap.
     */
    void setLogoutVisible(boolean isShow) {
        if (isShow) {
            logout.setVisibility(View.VISIBLE);
        } else {
            logout.setVisibility(View.GONE);
        }
    }

    /**
     * true shows the "latest version" text, and false shows the prompt to upgrade.
     */
    void setLatestVersion(boolean isLaster) {
        if (isLaster) {
            versionHint.setText("最新版本");
        } else {
            versionHint.setText("升级更新版本");
        }
    }

    @OnClick({R.id.checkVersion, R.id.clearCache, R.id.logout, R.id.mianzeshenming})
    void checkVersion(View v) {
        XApplication.getInstance().getAdConfig();
        switch (v.getId()) {
            case R.id.checkVersion:
                presenter.checkVersion();

                break;
            case R.id.clearCache:
                presenter.clearCache();
                break;
            case R.id.mianzeshenming:

                AgreementActivity.start(SettingActivity.this);
                break;
            case R.id.logout:
                presenter.logout();
                break;
        }
    }

    // moves the given ad view into the ad container and renders it
    public void showAd(View view) {
        // A view can have only one parent, and addView throws if it already has one, so the old
        // parent releases the view first. Clearing the container first keeps a single ad on
        // screen.
        if (ad.getChildCount() > 0) {
            ad.removeAllViews();
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ad.addView(view);
        ad.setVisibility(View.VISIBLE);
        // If rendering fails, the exception is only printed, and the view stays added and visible.
        try {
            NativeManager.getInstance(SettingActivity.this).NativeRender(view);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    void updateCacheSize() {
        // The cache size is read only when this is called. After a clear, this must run again for
        // the hint to change.
        cacheHint.setText(CacheManager.getInstance().getCacheSize());
    }

    void exitApp() {
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity.
        finishAffinity();
    }

    void initViews() {
        appBar = new AppBarFragment()
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setBackgroundColor(R.color.white)
                .setTitle("设置")
                .setNavigationIcon(R.drawable.ic_back_black);

        appBar.setMenu(AppBarFragment.createMenu(1, ""));
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBar).commit();

        // Setting the saved state before attaching the listener keeps this restore from writing
        // the preference back.
        night.setChecked(PreferenceHelper.getInstance().getBoolean("isNight", false));
        night.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceHelper.getInstance().putBoolean("isNight", isChecked);
            }
        });
        updateCacheSize();

        // The presenter calls come last, after the views they may update have been set up.
        presenter.init();
        presenter.refreshAd();
    }


}
