/*
 * First login screen: the user enters a phone number to get an SMS code, picks WeChat or QQ login,
 * or opens the service agreement page. A watcher shows the clear button for any text, enables next
 * only for a number isValidPhone accepts, and caps input at 11 characters. Clicks go to
 * LoginPresenter, which sends the code or starts the platform login.
 */
package com.lorrinor.read.ui.user.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiyu.wang.readbook.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.x.mvp.appbrowser.AppBrowserActivity;
import com.x.mvp.base.view.fragment.FragmentView;
import com.lorrinor.read.di.FragmentComponent;

public class LoginFragment extends FragmentView<LoginPresenter> {
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.clear)
    View clear;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initListeners() {
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "1" shows clear but leaves next disabled until the number is
                // valid; deleting everything hides clear and disables next again.
                if (!TextUtils.isEmpty(phone.getText())) {
                    clear.setVisibility(View.VISIBLE);
                    if (PhoneNumberPresenter.isValidPhone(phone.getText().toString())) {
                        next.setEnabled(true);
                    } else {
                        next.setEnabled(false);
                    }
                } else {
                    clear.setVisibility(View.GONE);
                    next.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(phone.getText())) {
                    String number = phone.getText().toString();
                    // Same 11-character cap as the bind screen; the re-entry from setText sees 11
                    // characters and stops.
                    if (number.length() > 11) {
                        phone.setText(number.substring(0, 11));
                        phone.setSelection(11);
                    }
                }
            }
        });
    }

    @Override
    protected void injectComponent() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    @OnClick(R.id.gotoAgree)
    public void gotoAgree() {
        AppBrowserActivity.start(getContext(), "http://agreement.example/Reg/service.html");
    }

    @OnClick({R.id.clear, R.id.next, R.id.wxLogin, R.id.qqLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear:
                // Emptying the field re-runs the watcher, which hides this button and disables
                // next.
                phone.setText("");
                break;
            case R.id.next:
                // The number is checked again at click time; an invalid one only shows a prompt.
                if (PhoneNumberPresenter.isValidPhone(phone.getText().toString())) {
                    presenter.sendSmsCode(phone.getText().toString());
                } else {
                    showMessage("请输入正确号码");
                }
                break;
            case R.id.wxLogin:
                // Platform login starts in the presenter with the chosen SHARE_MEDIA value;
                // LoginActivity forwards activity results to the same SDK.
                presenter.loginWithPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.qqLogin:
                presenter.loginWithPlatform(SHARE_MEDIA.QQ);
                break;
        }
    }
}
