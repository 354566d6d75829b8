// Stand-in for com.ly.adpoymer.manager.VideoManager of the "adpoymer" ad SDK, which no registry
// serves. Not rebuilt: a request reports at once (on the main thread) that the video is cached;
// showAd then reports it shown, played to the end, the reward verified and the video closed.
package com.ly.adpoymer.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ly.adpoymer.interfaces.VideoListener;

public class VideoManager {
    private static VideoManager instance;

    private VideoListener listener;
    private String rewardName;
    private int rewardAmount;

    public static synchronized VideoManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoManager();
        }
        return instance;
    }

    public void request(Context context, String adId, String rewardName, String userId, int orientation,
                        int rewardAmount, VideoListener listener) {
        this.listener = listener;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
        new Handler(Looper.getMainLooper()).post(listener::onRewardVideoCached);
    }

    public boolean isReady() {
        return listener != null;
    }

    public void showAd() {
        VideoListener shown = listener;
        listener = null;
        shown.onAdShow();
        shown.onVideoComplete();
        shown.onRewardVerify(true, rewardAmount, rewardName);
        shown.onAdClose();
    }
}
