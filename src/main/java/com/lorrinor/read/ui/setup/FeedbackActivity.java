/*
 * Feedback form. The user ticks one of three problem-type boxes, writes a description, optionally
 * adds a contact, and taps commit. commit() checks the type and the description locally, then
 * hands the three strings to the presenter, which validates the contact and sends them. The
 * checkbox listeners keep at most one box checked, and the presenter closes this screen after a
 * successful send.
 */
package com.lorrinor.read.ui.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.lorrinor.read.di.ActivityComponent;

public class FeedbackActivity extends ActivityView<FeedbackPresenter> {


    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected void inject() {
        ((ActivityComponent) getComponent()).inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAppBar();
    }

    AppBarFragment appBar;

    /**
     * Uses chk, chk1 and chk2, so the view binding must already have run by the time onCreate
     * calls this after super.onCreate.
     */
    void initAppBar() {
        appBar = new AppBarFragment()
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setBackgroundColor(R.color.white)
                .setTitle("问题反馈")
                .setNavigationIcon(R.drawable.ic_back_black);

        appBar.setMenu(AppBarFragment.createMenu(1, ""));
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBar).commit();

        // the three problem types are mutually exclusive
        chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing the other two boxes fires their listeners as well, but those only act
                // when their own box is checked, so the calls do not bounce back and forth.
                // Unchecking the current box leaves no box checked, which commit() then rejects.
                if (chk.isChecked()) {
                    chk1.setChecked(false);
                    chk2.setChecked(false);
                }
            }
        });
        chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk1.isChecked()) {
                    chk.setChecked(false);
                    chk2.setChecked(false);
                }
            }
        });
        chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk2.isChecked()) {
                    chk1.setChecked(false);
                    chk.setChecked(false);
                }
            }
        });
    }

    @BindView(R.id.chk)
    CheckBox chk;
    @BindView(R.id.chk1)
    CheckBox chk1;
    @BindView(R.id.chk2)
    CheckBox chk2;
    @BindView(R.id.fbContent)
    EditText fbContent;
    @BindView(R.id.fbContact)
    EditText fbContact;
    @BindView(R.id.commit)
    TextView commit;
    /**
     * Boxes are read in the order chk, chk1, chk2, and the checked box's label text becomes the
     * problem type. Thanks to the listeners, at most one box is checked in any case.
     */
    @OnClick(R.id.commit)
    void commit() {
        String content = fbContent.getText().toString();
        String contact = fbContact.getText().toString();
        String tyep = null;
        if (chk.isChecked()) {
            tyep = chk.getText().toString();
        } else if (chk1.isChecked()) {
            tyep = chk1.getText().toString();
        } else if (chk2.isChecked()) {
            tyep = chk2.getText().toString();
        }
        // With no box checked the type stays null, so the form stops here with a toast before the
        // description is even looked at.
        if (TextUtils.isEmpty(tyep)) {
            showToast("请选择问题类型");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            showToast("请填写问题描述");
            return;
        }

        // Contact may be empty; its format is checked in the presenter, not here.
        presenter.submitFeedback(tyep, content, contact);
    }
}
