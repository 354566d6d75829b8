// Stand-in for com.ly.adpoymer.interfaces.VideoListener of the "adpoymer" ad SDK, which no registry
// serves: the callbacks of a reward video request.
package com.ly.adpoymer.interfaces;

public interface VideoListener {
    void onAdShow();

    void onAdClose();

    void onAdFailed(String message);

    void onAdVideoBarClick();

    void onVideoComplete();

    void onRewardVideoCached();

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
}
