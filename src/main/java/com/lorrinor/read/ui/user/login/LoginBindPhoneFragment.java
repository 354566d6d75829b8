/*
 * Bind-phone screen: the user types a phone number and an SMS code, then binds them together with
 * the chapter values received from the activity. Text watchers enable the fetch and bind buttons
 * by number validity and code presence. The presenter sends the code and drives a countdown shown
 * on the fetch button. Bind hands the number, code and chapter data to the presenter.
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
import com.lorrinor.read.di.FragmentComponent;
import com.lorrinor.read.manager.EventPoster;
import com.x.mvp.base.view.fragment.FragmentView;

public class LoginBindPhoneFragment extends FragmentView<LoginBindPhonePresenter> {
    @BindView(R.id.getSms)
    TextView getSms;
    @BindView(R.id.sms)
    EditText sms;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.bind)
    TextView bind;
    /**
     * Set through setListener when the activity switches to this screen; its chapterIndex and
     * chapterName go into the bind request.
     */
    EventPoster.IndexEvent.ChapterInfo listener;

    public void setListener(EventPoster.IndexEvent.ChapterInfo listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 同步倒计时状态
        presenter.stopCountdown();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_bind_phone;
    }

    @Override
    protected void initListeners() {
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The fetch button follows number validity; bind is turned on here only when a
                // code is already typed, so finishing the number after the code still enables it.
                if (!TextUtils.isEmpty(phone.getText())) {
                    if (PhoneNumberPresenter.isValidPhone(phone.getText().toString())) {
                        getSms.setEnabled(true);
                        if (!TextUtils.isEmpty(sms.getText().toString())) {
                            bind.setEnabled(true);
                        }
                    } else {
                        getSms.setEnabled(false);
                    }
                } else {
                    getSms.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(phone.getText())) {
                    String number = phone.getText().toString();
                    // Cuts input to 11 characters and puts the cursor at the end, e.g. pasting
                    // 123456789012345 leaves 12345678901. The setText call fires this watcher
                    // again, but the text is then 11 long, so it does not repeat.
                    if (number.length() > 11) {
                        phone.setText(number.substring(0, 11));
                        phone.setSelection(11);
                    }
                }
            }
        });
        sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Bind needs both parts: a non-empty code and a number that isValidPhone accepts.
                if (!TextUtils.isEmpty(sms.getText())) {
                    if (PhoneNumberPresenter.isValidPhone(phone.getText().toString())) {
                        bind.setEnabled(true);
                    } else {
                        bind.setEnabled(false);
                    }
                } else {
                    bind.setEnabled(false);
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
        // Ticks only change the fetch button while no code is typed; once a code is entered the
        // button keeps its current state. Example: a tick of 42 formats wait_time_format with 42
        // and disables the button.
        if (TextUtils.isEmpty(sms.getText().toString())) {
            getSms.setEnabled(false);
            getSms.setText(String.format(getString(R.string.wait_time_format), seconds));
        }
    }

    public void resetSmsButton() {
        // Called when the countdown ends; with the code field empty it restores the fetch label,
        // enables the button and cancels the timer.
        if (TextUtils.isEmpty(sms.getText().toString())) {
            getSms.setEnabled(true);
            getSms.setText(R.string.fetch_sms);
            presenter.cancelCountdown();
        }
    }

    @OnClick({R.id.getSms, R.id.bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getSms:
                if (PhoneNumberPresenter.isValidPhone(phone.getText().toString())) {
                    presenter.sendSmsCode(phone.getText().toString());
                } else {
                    showMessage("请输入手机号码");
                }
                break;
            case R.id.bind:
                if (PhoneNumberPresenter.isValidPhone(phone.getText().toString()) &&
                        !TextUtils.isEmpty(sms.getText().toString())) {
                    presenter.bindPhone(phone.getText().toString(), listener.chapterIndex, sms.getText().toString(), listener.chapterName);
                } else {
                    // An invalid number is reported first; the code prompt only shows for a valid
                    // number with an empty code.
                    if (!PhoneNumberPresenter.isValidPhone(phone.getText().toString())) {
                        showMessage("请输入手机号码");
                    } else if (TextUtils.isEmpty(sms.getText().toString())) {
                        showMessage("请输入验证码");
                    }
                }
                break;
        }
    }
}
