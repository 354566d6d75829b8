/*
 * Runs the automatic reading mode, in which the next page is uncovered from top to bottom by a
 * horizontal line moving down the screen. A ValueAnimator drives the shared touchPoint.y, and each
 * update schedules a redraw. drawNextPage paints the current page, then the next page clipped
 * above that line. When a pass ends or repeats, the page loader advances one page and the sweep
 * starts again from the top. Pausing sets the cancelled flag before cancelling the animator so the
 * listeners do not restart it, and the speed and exit dialog opens only while paused.
 */
package com.lorrinor.read.widget.readview.aim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import com.qiyu.wang.readbook.R;
import com.lorrinor.read.ui.dialog.AutoReadDialog;
import com.lorrinor.read.utils.ToastUtils;
import com.lorrinor.read.widget.readview.PageLoadResult;

public class AutoPageAnim implements PageAim {

    ReadView readView;
    /**
     * Only y is used here: it is the sweep line's position in view pixels, kept between 0.01 and
     * viewHeight. At or below 30 it means a fresh pass that must load a page first.
     */
    protected PointF touchPoint;
    private Path path;
    GradientDrawable shadow;

    /**
     * Seconds added to every pass, so even at the top speed of 20 a full screen takes 6.5 s.
     */
    final int minSpeed = 6;
    final int maxSpeed = 20;
    int curMinSpeed = minSpeed;

    /**
     * Speed level 1..20 as shown in the dialog; higher is faster because startAnimation subtracts
     * it from maxSpeed.
     */
    int speed = maxSpeed;
    ValueAnimator flipAnimator;
    AutoReadDialog settingsDialog;
    /**
     * Set by pause and abort before cancelling the animator, so the listeners skip loading and
     * restarting; showSettings also reads it as the paused state.
     */
    boolean cancelled = false;
    /**
     * Set by the dialog's exit button so the dialog's cancel listener does not resume the
     * animation.
     */
    boolean exited = false;

    public AutoPageAnim(ReadView readView) {
        touchPoint = new PointF();
        // Starting at 0.01 keeps y under the 30 px threshold, so the first startAnimation loads a
        // page; it is also the floor that onMove clamps to.
        touchPoint.x = 0.01f;
        touchPoint.y = 0.01f;


        path = new Path();
        shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                0xaa666666, 0x00666666});
        shadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        this.readView = readView;
    }


    @Override
    public void onTouchDown() {

    }

    @Override
    public void onMove(float cx, float cy) {
        // A drag shifts the sweep line by the vertical delta, clamped to 0.01..viewHeight; y 500
        // with cy -600 becomes 0.01.
        touchPoint.y = touchPoint.y + cy > readView.viewHeight ? readView.viewHeight : touchPoint.y + cy;
        touchPoint.y = touchPoint.y < 0.01f ? 0.01f : touchPoint.y;
        readView.postInvalidate();
    }

    @Override
    public void loadPage(int index) {

    }

    @Override
    public void setBitmaps(Bitmap mCurrentBitmap, Bitmap mNextBitmap) {

    }

    @Override
    public void drawNextPage(Canvas canvas) {


        // The whole current page goes down first, then the next page only inside the rectangle
        // from the top to touchPoint.y, so at y 500 the top 500 px already show the next page.
        canvas.drawBitmap(readView.currentBitmap, 0, 0, null);

        path.reset();

        canvas.save();
        path.moveTo(0, 0);
        path.lineTo(0, touchPoint.y);
        path.lineTo(readView.viewWidth, touchPoint.y);
        path.lineTo(readView.viewWidth, 0);
        path.lineTo(0, 0);
        path.close();

        canvas.clipPath(path);
        canvas.drawBitmap(readView.nextBitmap, 0, 0, null);
        try {
            canvas.restore();
        } catch (Exception e) {

        }

        canvas.save();
        // A 10 px grey-to-transparent strip just below the line marks the moving edge.
        shadow.setBounds(0, (int) touchPoint.y, readView.viewWidth, (int) (touchPoint.y + 10));
        shadow.draw(canvas);

        try {
            canvas.restore();
        } catch (Exception e) {
        }


    }

    @Override
    public void startAnimation() {
        // Time for the remaining distance: seconds per screen are (20 - speed) + 6.5, scaled by
        // the share of the height still to cover. At speed 20, y 0.01 and height 2000 this is
        // about 6500 ms, at speed 1 about 25500 ms, and from y 1000 at speed 20 it is 3250 ms.
        int duration =
                (int) (((maxSpeed - speed) + 0.5f + minSpeed) * 1000 * (readView.viewHeight - touchPoint.y) / readView.viewHeight);
        // Above 30 px a pass was stopped midway, so it resumes from the line without loading;
        // otherwise the loader is advanced first.
        if (touchPoint.y > 30) {
            animateFlip(duration);
        } else {
            readView.pageLoader.drawPage(readView.currentPage);
            // Only LOAD_SUCCESS starts the animator; NO_NEXT_PAGE shows a toast and leaves
            // everything stopped.
            PageLoadResult pageLoadResult = readView.pageLoader.nextPage();
            if (pageLoadResult == PageLoadResult.NO_NEXT_PAGE) {
                ToastUtils.showCenteredToast("没有下一页啦");
                return;
            }
            if (pageLoadResult == PageLoadResult.LOAD_SUCCESS) {
                readView.pageLoader.drawPage(readView.nextPage);
                animateFlip(duration);
            }

        }
    }

    private void animateFlip(int duration) {
        cancelled = false;
        // A running animator is cancelled before being replaced, so only one runs at a time.
        if ((flipAnimator != null && flipAnimator.isRunning())) {
            flipAnimator.cancel();
        }
        if (touchPoint.y > 30) {
            // Resume case: one linear run from the line to the bottom. The end listener then
            // resets to the top and calls startAnimation, which takes the loading branch.
            flipAnimator = ValueAnimator.ofFloat(touchPoint.y, readView.viewHeight);
            flipAnimator.setInterpolator(new LinearInterpolator());
            flipAnimator.setRepeatCount(0);
            flipAnimator.setDuration(duration).start();

            flipAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //检测自动翻页是否被取消
                    if (!cancelled) {
                        touchPoint.x = 0.01f;
                        touchPoint.y = 0.01f;
                        startAnimation();
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            // Fresh pass: runs 0 to viewHeight and repeats indefinitely. Each repeat is one page
            // turn that loads the next page, so the duration fixed here holds until the animator
            // is cancelled or the book ends.
            flipAnimator = ValueAnimator.ofFloat(0, readView.viewHeight);
            flipAnimator.setRepeatCount(ValueAnimator.INFINITE);
            flipAnimator.setInterpolator(new LinearInterpolator());
            flipAnimator.setDuration(duration).start();
            flipAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {


                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (!cancelled) {
                        readView.pageLoader.drawPage(readView.currentPage);
                        PageLoadResult pageLoadResult = readView.pageLoader.nextPage();
                        if (pageLoadResult == PageLoadResult.NO_NEXT_PAGE) {
                            ToastUtils.showCenteredToast("没有下一页啦");
                            // On the last page the repeats are stopped by cancelling; cancelled
                            // stays false here.
                            animation.cancel();
                            return;
                        }
                        if (pageLoadResult == PageLoadResult.LOAD_SUCCESS) {
                            readView.pageLoader.drawPage(readView.nextPage);
                        }
                    }


                }
            });
        }

        // Shared by both branches: each animated value becomes the line position and schedules a
        // redraw.
        flipAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float offsetY = (float) animation.getAnimatedValue();

                touchPoint.y = offsetY;
                readView.postInvalidate();

            }
        });


    }


    @Override
    public void onPageChanged(int direction) {

    }

    @Override
    public void drawShadow(Canvas canvas) {

    }

    @Override
    public void abortAnimation() {
        // Stops the animator without a restart, puts this and the ReadView touch points back at
        // 0.01 and clears both flags, so the next startAnimation begins a fresh loading pass.
        if ((flipAnimator != null && flipAnimator.isRunning())) {
            cancelled = true;
            flipAnimator.cancel();
        }
        touchPoint.x = 0.01f;
        touchPoint.y = 0.01f;
        readView.touchPoint.x = 0.01f;
        readView.touchPoint.y = 0.01f;
        cancelled = false;
        exited = false;
    }

    public void setTextSize(int mTextSize) {
        // Clamps speed, which the dialog buttons have already changed with ++ or --, into
        // 1..maxSpeed: plus at 20 gives 21, then back to 20; minus at 1 gives 0, then back to 1.
        speed = speed <= maxSpeed ? speed : maxSpeed;
        speed = speed < 1 ? 1 : speed;
    }

    @Override
    public void drawBackground(Canvas canvas) {

    }

    @Override
    public void springBack() {

    }

    @Override
    public void drawCurrentPage(Canvas canvas) {

    }

    @Override
    public void computeScroll() {

    }

    @Override
    public void pauseAnimation() {
        // Marks cancelled only when an animator is actually running, unlike pause, which always
        // sets it.
        if (flipAnimator != null && flipAnimator.isRunning()) {
            cancelled = true;
            flipAnimator.cancel();
        }
    }

    public void pause() {
        // Always sets cancelled, which showSettings requires, even when nothing is running.
        cancelled = true;
        if (flipAnimator != null && flipAnimator.isRunning()) {
            flipAnimator.cancel();
        }
    }

    public void showSettings() {
        // Opens only once an animator exists and the mode is paused; the dialog is built once,
        // seeded with the current speed and reused.
        if (flipAnimator != null && cancelled) {
            if (settingsDialog == null) {
                settingsDialog = new AutoReadDialog(readView.getContext());
                settingsDialog.setLevel(speed);
                settingsDialog.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.plus:
                                // A new speed only takes effect at the next startAnimation, where
                                // the duration is computed.
                                setTextSize(speed++);
                                settingsDialog.setLevel(speed);
                                break;
                            case R.id.minor:
                                setTextSize(speed--);
                                settingsDialog.setLevel(speed);
                                break;
                            case R.id.cannel:
                                // Exit sets exited before dismissing so that a later cancel does
                                // not resume. It then redraws the current page over the half-swept
                                // view and hands control back to ReadView.
                                exited = true;
                                settingsDialog.dismiss();
                                readView.pageLoader.drawPage(readView.currentPage);
                                readView.onAutoExit();
                                Toast.makeText(readView.getContext(), "退出自动阅读", Toast.LENGTH_SHORT).show();
                                break;
                        }

                    }
                });
                settingsDialog.bindCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog resumes from the saved line position at the new
                        // speed; exited is cleared either way.
                        if (!exited) {
                            startAnimation();
                        }
                        exited = false;
                    }
                });

            }
            settingsDialog.show();
        }
    }

}
