/*
 * Shows the Me tab. Each time the tab becomes visible it fills the header from the presenter's
 * current user and uses the app-wide ad config to show or hide the group, game-centre and
 * reward-video entries. onResult, which the home screen calls, only redraws the header. setUser
 * maps a user, or no user, onto the header views. onClick sends each entry straight to its screen
 * or presenter call, or to the login screen when the entry needs a signed-in user and there is
 * none.
 */
package com.lorrinor.read.ui.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.di.FragmentComponent;
import com.lorrinor.read.ui.setup.SettingActivity;
import com.lorrinor.read.ui.user.InviteActivity;
import com.lorrinor.read.ui.user.PointActivity;
import com.lorrinor.read.ui.user.TodayTaskActivity;
import com.lorrinor.read.ui.user.login.LoginActivity;
import com.qiyu.wang.readbook.R;
import com.x.mvp.base.view.fragment.FragmentView;
import com.x.mvp.util.BrowserUtils;
import com.x.service.entity.ADConfig;
import com.x.service.entity.user.UserInfo;

/**
 * The Me tab: the signed-in user and points, sign-in, QQ group, game centre, reward video, points,
 * today's tasks, invites and settings. Entries that need a user open the login first.
 */
public class UserFragment extends FragmentView<UserPresenter> implements ResultCallback {
    /**
     * Header and entry views. They are read in onVisibleChanged, onResult and setUser, and a null
     * point is taken to mean the views are not bound yet.
     */
    TextView point;
    ImageView avater;
    TextView gotoLogin;
    TextView gotoSign;
    LinearLayout qq;
    LinearLayout gameCenter;
    LinearLayout adVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void injectComponent() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Runs only when the tab becomes visible and both the presenter and the views exist.
        // Hiding the tab changes nothing.
        if (isVisible && presenter != null && point != null) {
            ADConfig config = XApplication.getInstance().getAdConfig();
            // Each switch must equal 1 to show its entry. Any other value, 0 included, hides the
            // entry with GONE, so it takes no space in the layout.
            qq.setVisibility(config.qqSwitch == 1 ? View.VISIBLE : View.GONE);
            gameCenter.setVisibility(config.ac_ent_isopen == 1 ? View.VISIBLE : View.GONE);
            adVideo.setVisibility(XApplication.getInstance().isVideoEnabled() ? View.VISIBLE : View.GONE);
            setUser(presenter.getUser());
            // Task lists are fetched only for a signed-in user. A guest just sees the header that
            // setUser builds from whatever the presenter returns.
            if (presenter.isLoggedIn()) {
                presenter.loadTaskList();
                presenter.loadNewTasks();
            }
        }
    }

    /** Told by the home screen when the signed-in user arrives, or the tab is selected. */
    @Override
    public void onResult() {
        // Same guard as onVisibleChanged, but here the entries keep their visibility and no tasks
        // are loaded.
        if (presenter != null && point != null) {
            setUser(presenter.getUser());
        }
    }

    public void setUser(UserInfo.User user) {
        // With no user the header falls back to guest defaults: the login prompt, "0" points, the
        // sign label and the default avatar.
        if (user == null) {
            gotoLogin.setText(R.string.user_goto_login);
            point.setText("0");
            gotoSign.setText(R.string.user_sign);
            avater.setImageResource(R.drawable.ic_avatar);
        } else {
            // Shows the nickname, or the tel field when the nickname is null or empty.
            gotoLogin.setText(TextUtils.isEmpty(user.nickname) ? user.tel : user.nickname);
            // Points are shown as a whole number through an int cast.
            point.setText(String.valueOf((int) user.points));
            // Status 1 shows the signed label; any other status shows the sign label.
            gotoSign.setText(user.status == 1 ? R.string.user_signed : R.string.user_sign);
            // Glide crops the avatar to a circle and shows the default avatar as a placeholder
            // while the image loads.
            Glide.with(this).load(user.avatar).apply(new RequestOptions().circleCrop()
                    .placeholder(R.drawable.ic_avatar)).into(avater);
        }
    }

    public void onClick(View view) {
        // Sign-in state is read once per click, before the switch picks the entry.
        boolean loggedIn = presenter.isLoggedIn();
        switch (view.getId()) {
            // The avatar and the login text share one case. When the user is already signed in the
            // tap does nothing.
            case R.id.avater:
            case R.id.gotoLogin:
                if (!loggedIn) {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.gotoSign:
                // When signed in, the sign button asks the presenter to refresh the user info.
                // Otherwise login opens with argument 1, the same as for todayTask, while
                // userPoint passes 2.
                if (loggedIn) {
                    presenter.refreshUserInfo();
                } else {
                    LoginActivity.start(getContext(), 1);
                }
                break;
            case R.id.qq:
                // The link is a fixed prefix with the ad config's qqNno appended as it is.
                BrowserUtils.openUrl(getContext(), "mqqapi://card/show_pslcard?src_type=internal&version=1&card_type=group&uin="
                        + XApplication.getInstance().getAdConfig().qqNno);
                break;
            case R.id.gameCenter:
                BrowserUtils.openUrl(getContext(), XApplication.getInstance().getAdConfig().entUrl);
                break;
            case R.id.ad_video:
                // The reward video is claimed through the presenter without checking sign-in.
                presenter.claimReward();
                break;
            case R.id.userPoint:
                if (loggedIn) {
                    PointActivity.start(getContext());
                } else {
                    LoginActivity.start(getContext(), 2);
                }
                break;
            case R.id.todayTask:
                if (loggedIn) {
                    TodayTaskActivity.start(getContext());
                } else {
                    LoginActivity.start(getContext(), 1);
                }
                break;
            case R.id.invite:
                if (loggedIn) {
                    startActivity(new Intent(getContext(), InviteActivity.class));
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.setting:
                SettingActivity.start(getContext());
                break;
        }
    }
}
