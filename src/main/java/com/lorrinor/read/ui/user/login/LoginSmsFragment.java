/*
 * SMS code screen of the login flow: it shows the number stored in ChapterIndexStore, takes a
 * typed code and logs in with it through SmsLoginPresenter. The commit button acts as the
 * countdown and resend button while no code is typed, and as the login button once one is. The
 * presenter's countdown calls showCountdown and resetSmsButton, and clearing the code resumes that
 * countdown.
 */
package com.lorrinor.read.ui.user.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiyu.wang.readbook.R;
import com.x.mvp.base.view.fragment.FragmentView;
import com.x.mvp.util.ColorTextFormatter;
import com.lorrinor.read.di.FragmentComponent;
import com.lorrinor.read.manager.ChapterIndexStore;

public class LoginSmsFragment extends FragmentView<SmsLoginPresenter> {
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.sms)
    EditText sms;
    @BindView(R.id.phoneEdit)
    ImageView phoneEdit;

    /**
     * Formats the prompt built in initListeners from three pieces, with the phone number as the
     * middle piece.
     */
    ColorTextFormatter formatter = new ColorTextFormatter("#D2D2D2", "#8B8B8B", "#D2D2D2");

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_sms;
    }

    String phoneNumber;

    @Override
    protected void initListeners() {
        // The number is read when listeners are set up, not typed here; it is also the number used
        // by resendCode and login.
        phoneNumber = ChapterIndexStore.getInstance().getPhone();
        phone.setText(formatter.format("向 ", phoneNumber, " 发送验证码"));

        sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any typed code turns commit into the login button; clearing the field hands it
                // back to the countdown by resuming it.
                if (!TextUtils.isEmpty(sms.getText().toString())) {
                    commit.setText("登录");
                    commit.setEnabled(true);
                } else {
                    presenter.resumeCountdown();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void injectComponent() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    public void showCountdown(int seconds) {
        // Skipped while a code is typed, so a running countdown does not overwrite the login
        // label.
        if (TextUtils.isEmpty(sms.getText().toString())) {
            commit.setEnabled(false);
            commit.setText(String.format(getString(R.string.wait_time_format), seconds));
        }
    }

    public void resetSmsButton() {
        // At countdown end with no code typed, commit becomes an enabled resend button and the
        // countdown is paused.
        if (TextUtils.isEmpty(sms.getText().toString())) {
            commit.setEnabled(true);
            commit.setText(R.string.fetch_sms);
            presenter.pauseCountdown();
        }
    }

    @OnClick({R.id.phoneEdit, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // With no code typed the button shows the resend label: a new code is requested.
                // Otherwise a click pauses the countdown and submits the current code.
                if (TextUtils.isEmpty(sms.getText().toString())) {
                    presenter.resendCode(phoneNumber);
                    break;
                }
                presenter.pauseCountdown();
                presenter.login(phoneNumber, sms.getText().toString());
                break;
        }
    }
}
