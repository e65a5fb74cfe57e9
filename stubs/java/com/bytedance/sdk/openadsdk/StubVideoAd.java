// Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): only the members this project calls; no network.
// The stand-in's full-screen / reward video ad: show starts StubVideoActivity, which reports
// onAdShow when created, onAdVideoBarClick on a click, and on finish() onVideoComplete, then
// (reward video) onRewardVerify(true, ...) and onRewardArrived(true, ...), then onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StubVideoAd implements TTFullScreenVideoAd, TTRewardVideoAd {

    /** The ad last shown; StubVideoActivity takes it when created. */
    static StubVideoAd showing;

    final AdSlot slot;
    private FullScreenVideoAdInteractionListener fullListener;
    private RewardAdInteractionListener rewardListener;

    StubVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.fullListener = listener;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.rewardListener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        show(activity);
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        show(activity);
    }

    private void show(Activity activity) {
        showing = this;
        activity.startActivity(new Intent(activity, StubVideoActivity.class));
    }

    void shown() {
        if (rewardListener != null) {
            rewardListener.onAdShow();
        } else {
            fullListener.onAdShow();
        }
    }

    void clicked() {
        if (rewardListener != null) {
            rewardListener.onAdVideoBarClick();
        } else {
            fullListener.onAdVideoBarClick();
        }
    }

    void finished() {
        if (rewardListener != null) {
            rewardListener.onVideoComplete();
            rewardListener.onRewardVerify(true, 0, "", 0, "");
            rewardListener.onRewardArrived(true, 0, new Bundle());
            rewardListener.onAdClose();
        } else {
            fullListener.onVideoComplete();
            fullListener.onAdClose();
        }
    }
}
