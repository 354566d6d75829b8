/*
 * Manages three native ad slots, numbered 0, 1 and 3, drawn into a ReadView. Each request asks
 * NativeManager for a batch of 3 views. When a batch arrives, SlotAdListener stores it, and if the
 * slot has no current view, loadXSlot takes one through obtainSlotView and moves it into the
 * slot's container. The view is marked unrendered in renderedViews. The draw methods call
 * NativeRender once per view, flag it rendered and draw the container onto the caller's canvas.
 * Per-slot indexes walk through each batch, and a new request goes out when an index wraps past 2.
 */
package com.lorrinor.read.ui.read;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ly.adpoymer.interfaces.NativeListener;
import com.ly.adpoymer.manager.NativeManager;
import com.qiyu.wang.readbook.R;
import com.x.mvp.util.DensityUtils;
import com.x.service.api.ApiFacade;
import com.x.service.entity.ADConfig;
import com.lorrinor.read.XApplication;
import com.lorrinor.read.manager.ChapterIndexStore;
import com.lorrinor.read.manager.ServerConfig;
import com.lorrinor.read.ui.user.TodayTaskActivity;
import com.lorrinor.read.ui.user.login.LoginActivity;
import com.lorrinor.read.utils.ScreenBrightnessUtils;
import com.lorrinor.read.widget.readview.aim.ReadView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class ReadAdManager {
    private List<? extends View> zeroSlotViews;
    private List<? extends View> threeSlotViews;
    View zeroSlotView;
    View oneSlotView;
    View threeSlotView;
    private List<? extends View> oneSlotViews;
    /**
     * Maps a view to false after it has been placed in a container and to true after NativeRender
     * has run on it. A view missing from the map has not been loaded by this manager.
     */
    private HashMap<View, Boolean> renderedViews = new HashMap<>();
    ADConfig adConfig;
    Activity activity;
    ViewGroup oneSlotContainer;
    ViewGroup zeroSlotContainer;
    ViewGroup threeSlotContainer;
    ReadView readView;
    /**
     * The values below are defaults for read modes other than 0 and 1. The constructor overwrites
     * the last four according to the current read mode.
     */
    int smallMarginPx = DensityUtils.dpToPx(XApplication.getInstance(), 15.0F);
    int buttonMarginPx = DensityUtils.dpToPx(XApplication.getInstance(), 23.0F);
    int oneSixthWidth = ScreenBrightnessUtils.getScreenHeight() / 6;
    int halfWidth = ScreenBrightnessUtils.getScreenHeight() / 2;
    int screenHeight = ScreenBrightnessUtils.getScreenWidth();
    int contentHeight = ScreenBrightnessUtils.getScreenHeight();
    final int adBatchSize = 3;

    FrameLayout.LayoutParams adLayoutParams;
    FrameLayout.LayoutParams bottomLayoutParams;

    LayoutInflater inflater;
    ApiFacade userSession;
    public ReadAdManager(Activity activity, ApiFacade userSession, ReadView readView,
                         ADConfig config, ViewGroup oneSlotContainer, ViewGroup zeroSlotContainer, ViewGroup threeSlotContainer) {
        adConfig = config;
        this.activity = activity;
        this.readView = readView;
        this.oneSlotContainer = oneSlotContainer;
        this.zeroSlotContainer = zeroSlotContainer;
        this.threeSlotContainer = threeSlotContainer;
        this.userSession = userSession;
        // Sets the offset thresholds used by drawAtOffset. If getScreenHeight returns 1920, mode 0
        // gives oneSixthWidth 320 and halfWidth 960, while mode 1 gives 640 and 1920. Mode 0 also
        // takes 70 dp off contentHeight, and mode 1 takes off 15 dp plus 24 dp.
        switch (ChapterIndexStore.getInstance().getReadMode()){
            case 0:
                oneSixthWidth = ScreenBrightnessUtils.getScreenHeight() / 6;
                halfWidth = ScreenBrightnessUtils.getScreenHeight() / 2;
                screenHeight = ScreenBrightnessUtils.getScreenWidth();
                contentHeight = ScreenBrightnessUtils.getScreenHeight() - DensityUtils.dpToPx(XApplication.getInstance(), 70.0F);
                break;
            case 1:
                oneSixthWidth = ScreenBrightnessUtils.getScreenHeight() / 3;
                halfWidth = ScreenBrightnessUtils.getScreenHeight();
                screenHeight = ScreenBrightnessUtils.getScreenWidth();
                contentHeight = ScreenBrightnessUtils.getScreenHeight() - smallMarginPx - ScreenBrightnessUtils.dpToPxInt(24.0F);
                break;
        }


        inflater = LayoutInflater.from(activity);
    }

    /**
     * Sets the top margin so the view's top sits nextOffset pixels above the screen bottom. For
     * example, 1920 - 1200 gives a margin of 720. The view's layout params must be
     * MarginLayoutParams, or the cast throws.
     */
    private void applyTopMargin(int nextOffset, View adView) {
        if (adView != null) {
            ViewGroup.MarginLayoutParams topLayoutParams = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
            topLayoutParams.topMargin = ScreenBrightnessUtils.getScreenHeight() - nextOffset;
            adView.setLayoutParams(topLayoutParams);
        }
    }


    /**
     * Only views that are attached to a parent are destroyed. removeAllViews clears the whole
     * parent, so the slot's ad button goes with it. Views in the batch that were never attached
     * are skipped.
     */
    private void recycleAdViews(List<? extends View> views) {
        if (views != null) {
            for (View view : views) {
                if (view.getParent() != null) {
                    ViewGroup vg = (ViewGroup) view.getParent();
                    vg.removeAllViews();
                    NativeManager.getInstance(activity).NativeDestory(view);
                }
            }
        }
    }

    /**
     * Ignores every callback. requestAllAds uses it, so views from those requests are never stored
     * or shown.
     */
    static NativeListener emptyListener = new NativeListener() {
        @Override
        public void OnAdViewReceived(List<? extends View> list) {

        }

        @Override
        public void onADClosed(View view) {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdDisplay() {

        }

        @Override
        public void onAdFailed(String s) {

        }

        @Override
        public void onAdReceived(ArrayList arrayList) {

        }
    };

    /**
     * Makes exactly one container visible and hides the other two. Any type other than 0, 1 or 3
     * leaves visibility unchanged.
     */
    private void showContainer(int type) {
        switch (type) {
            case 0:
                zeroSlotContainer.setVisibility(View.VISIBLE);
                threeSlotContainer.setVisibility(View.GONE);
                oneSlotContainer.setVisibility(View.GONE);
                break;
            case 1:
                zeroSlotContainer.setVisibility(View.GONE);
                threeSlotContainer.setVisibility(View.GONE);
                oneSlotContainer.setVisibility(View.VISIBLE);
                break;
            case 3:
                zeroSlotContainer.setVisibility(View.GONE);
                threeSlotContainer.setVisibility(View.VISIBLE);
                oneSlotContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Adds the shared ad button at the top right of the slot's container. For slot 1 the button is
     * placed 15 px below the ad view's top. It is added only while the container tag is not true;
     * the tag is then set to true so that repeated drawOneSlot calls do not add it again.
     */
    private void addAdToContainer(int type) {
        switch (type) {
            case 0:
                zeroSlotContainer.addView(createAdButton(), createTopLayoutParams(15));
                break;
            case 1:
                if (oneSlotView != null) {
                    int top = oneSlotView.getTop() + 15;
                    if (oneSlotView.getHeight() > 500)//广告的高度大于500才显示
                        if (!hasShownOneSlot()) {
                            oneSlotContainer.addView(createAdButton(), createTopLayoutParams(top));
                            oneSlotContainer.setTag(true);
                        }
                }
                break;
            case 3:
                threeSlotContainer.addView(createAdButton(), createTopLayoutParams(15));
                break;
        }

    }

    private void requestAllAds() {
        NativeManager.getInstance(activity).requestAd(activity, ServerConfig.getInstance().getThreeSlotAdId(), 3, emptyListener);
        NativeManager.getInstance(activity).requestAd(activity, ServerConfig.getInstance().getZeroSlotAdId(), 3, emptyListener);
        NativeManager.getInstance(activity).requestAd(activity, ServerConfig.getInstance().getOneSlotAdId(), 3, emptyListener);
    }

    /**
     * If the slot's current view has already been rendered, the index advances so that a fresh
     * view is taken from the batch. If the slot has no view yet, a request is started, but the
     * view is still read from the batch already held, at the current index. get throws when the
     * batch is null or the index is out of range; the loadXSlot callers catch this and keep the
     * old view. Any slotIndex other than 0 or 3 is treated as slot 1.
     */
    View obtainSlotView(int slotIndex) {
        View slotView;
        if (slotIndex == 0) {
            if (zeroSlotView != null) {
                Boolean hasRendered = renderedViews.get(zeroSlotView);
                if (hasRendered) {
                    advanceSlotIndex(slotIndex);
                }
            } else {
                requestZeroSlotAd();
            }
            slotView = zeroSlotViews.get(zeroSlotIndex);
        } else if (3 == slotIndex) {
            if (threeSlotView != null) {
                Boolean hasRendered = renderedViews.get(threeSlotView);
                if (hasRendered) {
                    advanceSlotIndex(slotIndex);
                }
            } else {
                requestThreeSlotAd();
            }
            slotView = threeSlotViews.get(threeSlotIndex);
        } else {
            if (oneSlotView != null) {
                Boolean hasRendered = renderedViews.get(oneSlotView);
                if (hasRendered) {
                    advanceSlotIndex(slotIndex);
                }
            } else {
                requestOneSlotAd();
            }
            slotView = oneSlotViews.get(oneSlotIndex);
        }
        return slotView;
    }

    public void setReadView(ReadView readView) {
        this.readView = readView;
    }

    /**
     * Each index is the position in its slot's batch and stays between 0 and 2 because
     * advanceSlotIndex wraps it.
     */
    int spareCounter = 0;
    int zeroSlotIndex = 0;
    int threeSlotIndex = 0;
    int oneSlotIndex = 0;

    /**
     * Does nothing while ads are disabled. Otherwise it asks for a batch of 3 views, delivered to
     * a SlotAdListener bound to slot 0.
     */
    public void requestZeroSlotAd() {
        if (XApplication.getInstance().isAdEnabled())
            NativeManager.getInstance(activity).requestAd(activity, ServerConfig.getInstance().getZeroSlotAdId(), 3, new SlotAdListener(0));
    }

    Subscriber<Long> timerSubscription;

    /**
     * slotType selects which batch and current-view fields a callback updates. renderRunnable
     * redraws the page ad for slots 0 and 3 and the bottom ad for any other slot.
     */
    class SlotAdListener implements NativeListener {
        Runnable renderRunnable = new Runnable() {
            @Override
            public void run() {
                if(slotType == 0){
                    readView.redrawPageAd();
                }else if(slotType == 3){
                    readView.redrawPageAd();
                } else{
                    readView.redrawBottomAd();
                }
            }
        };
        int slotType;

        public SlotAdListener(int slotType) {
            this.slotType = slotType;
        }

        /**
         * Replaces the stored batch on every delivery while ads are enabled. A new view is loaded
         * only when the slot is empty, so a view already shown stays until the next load.
         */
        @Override
        public void OnAdViewReceived(List<? extends View> list) {
            if (XApplication.getInstance().isAdEnabled()) {
                if (slotType == 0) {
                    zeroSlotViews = list;
                    if (zeroSlotView == null)
                        loadZeroSlot();
                } else if (slotType == 3) {
                    threeSlotViews = list;
                    if (threeSlotView == null)
                        loadThreeSlot();
                } else {
                    oneSlotViews = list;
                    if (oneSlotView == null)
                        loadOneSlot();
                }
            }
        }

        @Override
        public void onADClosed(View view) {

        }

        @Override
        public void onAdClick() {

        }

        /**
         * Posts the redraw 16 ms later instead of drawing inside the callback. It is skipped when
         * no ReadView is set.
         */
        @Override
        public void onAdDisplay() {
            timber.log.Timber.d("uuuuuuu onAdDisplay type"+ slotType);
            if (readView != null) {
                readView.postDelayed(renderRunnable,16L);
            }
        }

        @Override
        public void onAdFailed(String s) {
        }

        @Override
        public void onAdReceived(ArrayList arrayList) {

        }
    }

    /**
     * For example, an index of 2 becomes 3, is reset to 0 and triggers a new request for that
     * slot. Until the new batch arrives, index 0 reads from the old batch. Slot numbers other than
     * 0, 1 and 3 change nothing.
     */
    void advanceSlotIndex(int slotIndex) {
        if (slotIndex == 0) {
            zeroSlotIndex++;
            if (zeroSlotIndex >= 3) {
                zeroSlotIndex = 0;
                requestZeroSlotAd();
            }
        } else if (slotIndex == 3) {
            threeSlotIndex++;
            if (threeSlotIndex >= 3) {
                threeSlotIndex = 0;
                requestThreeSlotAd();
            }
        } else if (slotIndex == 1) {
            oneSlotIndex++;
            if (oneSlotIndex >= 3) {
                oneSlotIndex = 0;
                requestOneSlotAd();
            }
        }
    }

    /**
     * NativeRender runs only when the flag is explicitly false. A view with no entry is drawn
     * without rendering. When there is no view, nothing is drawn.
     */
    public void drawZeroSlot(Canvas canvas) {
        if (zeroSlotView != null) {
            Boolean hasRendered = renderedViews.get(zeroSlotView);
            if (hasRendered != null && !hasRendered) {
                NativeManager.getInstance(activity).NativeRender(zeroSlotView);
                renderedViews.put(zeroSlotView, true);
            }
            zeroSlotContainer.draw(canvas);
        }
    }

    public void drawThreeSlot(Canvas canvas) {
        if (threeSlotView != null) {
            Boolean hasRendered = renderedViews.get(threeSlotView);
            if (hasRendered != null && !hasRendered) {
                NativeManager.getInstance(activity).NativeRender(threeSlotView);
                renderedViews.put(threeSlotView, true);
            }
            threeSlotContainer.draw(canvas);
        }
    }

    public void requestThreeSlotAd() {
        if (XApplication.getInstance().isAdEnabled())
            NativeManager.getInstance(activity).requestAd(activity, ServerConfig.getInstance().getThreeSlotAdId(), 3, new SlotAdListener(3));
    }

    /**
     * Shows container 1 even when it has no view. addAdToContainer is called on every draw, and
     * its tag check keeps the button from being added twice.
     */
    public void drawOneSlot(Canvas canvas) {
        showContainer(1);
        if (oneSlotView != null) {
            addAdToContainer(1);
            Boolean hasRendered = renderedViews.get(oneSlotView);
            if (hasRendered != null && !hasRendered) {
                NativeManager.getInstance(activity).NativeRender(oneSlotView);
                renderedViews.put(oneSlotView, true);
            }
            oneSlotContainer.draw(canvas);
        }
    }

    /**
     * Does nothing while ads are disabled. Otherwise the batch it requests is delivered to a
     * SlotAdListener bound to slot 1.
     */
    public void requestOneSlotAd() {
        if (XApplication.getInstance().isAdEnabled())
            NativeManager.getInstance(activity).requestAd(activity, ServerConfig.getInstance().getOneSlotAdId(), 3, new SlotAdListener(1));
    }

    /**
     * For example, with halfWidth 960, oneSixthWidth 320 and buttonMarginPx 69: a nextOffset of
     * 1100 gives 1031 and draws slot 0; a nextOffset of 500 gives 431 and draws slot 3; a
     * nextOffset of 300 gives 231 and draws nothing, leaving visibility unchanged. The margin is
     * set after drawing, so it affects the container's next layout.
     */
    public void drawAtOffset(Canvas canvas, int nextOffset) {
        int realOffset = nextOffset - buttonMarginPx;
        if (realOffset > halfWidth) {
            showContainer(0);
            drawZeroSlot(canvas);
            applyTopMargin(nextOffset, zeroSlotContainer);
        } else if (realOffset > oneSixthWidth) {
            showContainer(3);
            drawThreeSlot(canvas);
            applyTopMargin(nextOffset, threeSlotContainer);

        }
    }

    /**
     * If obtainSlotView throws, the method returns before touching the container, so the previous
     * view stays in place. The new view is detached from its old parent before addView, because a
     * View with a parent cannot be added again. Its flag is set to false so the next drawZeroSlot
     * renders it once.
     */
    void loadZeroSlot() {
        View previous = zeroSlotView;
        try {
            zeroSlotView = obtainSlotView(0);
        } catch (Exception e) {
            return;
        }
        renderedViews.remove(previous);
        zeroSlotContainer.setVisibility(View.GONE);
        if (zeroSlotContainer.getChildCount() > 0) {
            zeroSlotContainer.removeAllViews();
        }
        if (zeroSlotView.getParent() != null) {
            ViewGroup vg = (ViewGroup) zeroSlotView.getParent();
            vg.removeView(zeroSlotView);
        }
        renderedViews.put(zeroSlotView, false);
        zeroSlotContainer.addView(zeroSlotView);
        addAdToContainer(0);
    }

    /**
     * Builds new params on each call and also keeps them in adLayoutParams. They use top-right
     * gravity and a fixed right margin of 15 px.
     */
    FrameLayout.LayoutParams createTopLayoutParams(int topMargin) {
        adLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
        adLayoutParams.topMargin = topMargin;
        adLayoutParams.rightMargin = 15;
        return adLayoutParams;
    }

    View adButtonView;

    /**
     * Reuses the cached button unless it is already attached to a container; in that case a new
     * one is inflated, so each container gets its own instance. A click opens login with request
     * code 1 when there is no current user and the task screen otherwise.
     */
    View createAdButton() {
        if (adButtonView == null || adButtonView.getParent() != null) {
            adButtonView = LayoutInflater.from(activity).inflate(R.layout.view_ad_btn, null);
            adButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(userSession.getCurrentUser() == null){
                        LoginActivity.start(activity, 1);
                    } else{
                        TodayTaskActivity.start(activity);
                    }
                }
            });
        }
        return adButtonView;
    }

    /**
     * Follows the same steps as loadZeroSlot, but for slot 3 and its container.
     */
    void loadThreeSlot() {
        View previous = threeSlotView;
        try {
            threeSlotView = obtainSlotView(3);
        } catch (Exception e) {
            return;
        }
        renderedViews.remove(previous);
        threeSlotContainer.setVisibility(View.GONE);
        if (threeSlotContainer.getChildCount() > 0) {
            threeSlotContainer.removeAllViews();
        }
        if (threeSlotView.getParent() != null) {
            ViewGroup vg = (ViewGroup) threeSlotView.getParent();
            vg.removeView(threeSlotView);
        }
        renderedViews.put(threeSlotView, false);
        threeSlotContainer.addView(threeSlotView);
        addAdToContainer(3);
    }

    /**
     * Does nothing when no subscription is held.
     */
    public void cancelTimer() {
        if (timerSubscription != null)
            timerSubscription.unsubscribe();
    }

    /**
     * Follows the same steps as loadZeroSlot, but attaches the view with bottom gravity and does
     * not add the button. Setting the tag to false lets the next drawOneSlot add the button for
     * this new view.
     */
    void loadOneSlot() {
        View previous = oneSlotView;
        try {
            oneSlotView = obtainSlotView(1);
        } catch (Exception e) {
            return;
        }
        renderedViews.remove(previous);
        oneSlotContainer.setVisibility(View.GONE);
        if (oneSlotContainer.getChildCount() > 0) {
            oneSlotContainer.removeAllViews();
        }
        if (oneSlotView.getParent() != null) {
            ViewGroup vg = (ViewGroup) oneSlotView.getParent();
            vg.removeView(oneSlotView);
        }
        renderedViews.put(oneSlotView, false);
        oneSlotContainer.addView(oneSlotView, getBottomLayoutParams());
        oneSlotContainer.setTag(false);
    }

    /**
     * A container with no tag counts as not shown.
     */
    boolean hasShownOneSlot() {
        Object shown = oneSlotContainer.getTag();
        if (shown == null) return false;
        return (Boolean) shown;
    }

    /**
     * Creates the params once and shares them between all slot-1 views.
     */
    FrameLayout.LayoutParams getBottomLayoutParams() {
        if (bottomLayoutParams == null)
            bottomLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        return bottomLayoutParams;
    }

    /**
     * Each load works independently, so a failure in one slot does not stop the others.
     */
    void loadAllSlots() {
        loadZeroSlot();
        loadThreeSlot();
        loadOneSlot();
    }

    /**
     * Cancels the timer, prefetches all three slots, then recycles the batches before emptying
     * the containers.
     */
    public void releaseAds() {
        cancelTimer();
        // These requests use emptyListener, so the views they return are never put into the batch
        // fields.
        requestAllAds();
        recycleAdViews(zeroSlotViews);
        recycleAdViews(threeSlotViews);
        recycleAdViews(oneSlotViews);
        // Clears every container, including the ad button and any view that was not in a recycled
        // batch.
        if (oneSlotContainer.getChildCount() > 0) {
            oneSlotContainer.removeAllViews();
        }
        if (zeroSlotContainer.getChildCount() > 0) {
            zeroSlotContainer.removeAllViews();
        }
        if (threeSlotContainer.getChildCount() > 0) {
            threeSlotContainer.removeAllViews();
        }
    }
}
