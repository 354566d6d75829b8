/*
 * Shows a static statement page. The layout comes from getLayoutId, dependencies are injected
 * through the activity component, and onCreate adds an app bar whose back button closes the page.
 */
package com.lorrinor.read.ui.read;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.lorrinor.read.di.ActivityComponent;

public class AgreementActivity extends ActivityView<AgreementPresenter> {

    /**
     * Starts the page with no extras, so only the layout determines its content.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AgreementActivity.class));
    }

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement_zm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAppBar();
    }

    /**
     * Runs from onCreate. The fragment replaces whatever sits in appbar_container, shows a red bar
     * with a centered title, and its back button finishes the activity.
     */
    void initAppBar() {
        AppBarFragment appBar = new AppBarFragment()
                .setOnBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setBackgroundRes(R.color.red);
        appBar.setCenterItem(AppBarFragment.createTextItem(1, "转码声明"));
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBar).commit();
    }
}
