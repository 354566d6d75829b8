/*
 * Shows the user's invite totals and lets them share an invite to one of several platforms or open
 * the rules page. Setup runs in onCreate: the app bar fragment is installed and the presenter is
 * asked to load invites. showInvites fills the three counters. All share buttons route to one
 * onClick that maps each view id to a platform. Activity results are forwarded to the share SDK so
 * it can finish a share.
 */
package com.lorrinor.read.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiyu.wang.readbook.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.appbrowser.AppBrowserActivity;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.service.entity.user.Invites;
import com.lorrinor.read.di.ActivityComponent;

public class InviteActivity extends ActivityView<InvitePresenter> {

    @BindView(R.id.inviteCount)
    TextView inviteCount;
    @BindView(R.id.loginCount)
    TextView loginCount;
    @BindView(R.id.point)
    TextView point;

    AppBarFragment appBar;

    /**
     * Each counter is the value wrapped in fixed text. invites must not be null.
     */
    void showInvites(Invites invites) {
        inviteCount.setText("邀请 " + invites.invite + " 人");
        loginCount.setText("登录 " + invites.login + " 人");
        point.setText("已赚 " + invites.invitePoints + " 积分");
    }

    /**
     * Opens the rules page in the in-app browser.
     */
    @OnClick(R.id.rule)
    public void gotoSignRule() {
        AppBrowserActivity.start(this, "http://app.example/Reg/rule.html");
    }

    @Override
    protected void injectDependencies() {

        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs this callback to learn the outcome of a share done in another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @OnClick({R.id.wx, R.id.wxPyq, R.id.qq, R.id.qqZone, R.id.wb, R.id.inviteBtn})
    public void onClick(View v) {
        // Each of the five platform buttons picks a SHARE_MEDIA value for presenter.share. The
        // invite button calls shareInvite instead, and any other id does nothing.
        switch (v.getId()) {
            case R.id.wx:
                presenter.share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.wxPyq:
                presenter.share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qq:
                presenter.share(SHARE_MEDIA.QQ);
                break;
            case R.id.qqZone:
                presenter.share(SHARE_MEDIA.QZONE);
                break;
            case R.id.wb:
                presenter.share(SHARE_MEDIA.SINA);
                break;
            case R.id.inviteBtn:
                presenter.shareInvite();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAppBar();
    }


    /**
     * Called from onCreate after super.onCreate, because presenter must already be set for the
     * loadInvites call at the end.
     */
    void initAppBar() {
        appBar = new AppBarFragment()
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setBackgroundColorRes(R.color.white)
                .setTitle("邀好友，赚积分")
                .setNavigationIcon(R.drawable.ic_back_black)
                .setMenu(R.menu.menu_point)
                .setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Returning false leaves menu clicks unhandled.
                        return false;
                    }
                });
        appBar.setArguments(AppBarFragment.createArguments(1, ""));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBar)
                .commit();
        presenter.loadInvites();
    }
}
