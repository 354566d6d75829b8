/*
 * A modal loading dialog whose only entry point is create. create applies the progress theme and
 * layout, centres and lightly dims the window, and blocks cancelling by outside touch. A spinner
 * in the layout starts whenever window focus changes.
 */
package com.lorrinor.read.ui.read;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.qiyu.wang.readbook.R;

public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context, int theme) {

        super(context, theme);

    }

    public static LoadingDialog create(Context context, boolean cancelable,DialogInterface.OnCancelListener cancelListener){
        LoadingDialog mLoadingDialog = new LoadingDialog(context, R.style.Custom_Progress);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setTitle("");
        mLoadingDialog.setContentView(R.layout.loading_book);
        // With cancelable true, the back key still cancels and calls cancelListener; outside
        // touches never do.
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setOnCancelListener(cancelListener);
        mLoadingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        WindowManager.LayoutParams lp = mLoadingDialog.getWindow().getAttributes();
        lp.dimAmount=0.2f;
        mLoadingDialog.getWindow().setAttributes(lp);
        return mLoadingDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        ImageView loadingImageView = (ImageView) findViewById(R.id.loading);
        // Turns from 360 to 0 degrees about the image's centre, taking 2000 ms per turn. A repeat
        // count of 100 means 101 turns, about 202 seconds. The animation restarts on every focus
        // change, whether focus is gained or lost.
        RotateAnimation rotateAnimation = new RotateAnimation(360, 0,
                Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF,
                (float) 0.5);
        rotateAnimation.setRepeatCount(100);
        rotateAnimation.setDuration(2000);
        loadingImageView.startAnimation(rotateAnimation);
    }
}
