/*
 * Shows the disclaimer screen. start() launches it, and inject() has the activity component supply
 * its presenter. onCreate() lets the base class set up the activity_agreement2 layout, then builds
 * an icon-and-title toolbar fragment and puts it in the app bar container. The injected presenter
 * is never called from this class.
 */
package com.lorrinor.read.ui.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.lorrinor.read.di.ActivityComponent;
import com.lorrinor.read.ui.toolbar.IconTitleToolbar;

public class AgreementActivity extends ActivityView<AgreementPresenter> {


    public static void start(Context context) {
        context.startActivity(new Intent(context, AgreementActivity.class));
    }

    @Override
    protected void inject() {
        ((ActivityComponent) getComponent()).inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAppBar();
    }

    IconTitleToolbar appBar;

    /**
     * Builds the toolbar, gives it the gray back icon and the disclaimer title, then swaps it into
     * appbar_container. Because this uses replace, any toolbar fragment already there is dropped
     * instead of stacked.
     */
    void initAppBar() {
        appBar = new IconTitleToolbar();
        TransAppBarFragment fragment = appBar
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setRightClickListener(new View.OnClickListener() {
                    // Tapping the right-side control is what closes this screen.
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();
        appBar.setIcon(R.drawable.ic_back_gray);
        appBar.setTitle("免责声明");
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, fragment).commit();

    }



}
