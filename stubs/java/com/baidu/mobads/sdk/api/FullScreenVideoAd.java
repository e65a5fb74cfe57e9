// Stand-in for the com.baidu.mobads.sdk.api ad SDK: only the members this project calls; no network.
// load() posts onAdLoaded + onVideoDownloadSuccess to the main looper (onAdFailed for an empty ad
// id). There is no player: show() reports at once, in order, onAdShow, playCompletion and
// onAdClose(1f), as for a video watched to its end.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FullScreenVideoAd {

    private final String adId;
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adId, FullScreenVideoAdListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onAdFailed("ad id is empty");
                return;
            }
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        listener.onAdShow();
        listener.playCompletion();
        completed();
        listener.onAdClose(1f);
    }

    /**
     * Between the video's completion and its close; RewardVideoAd reports the reward here.
     */
    protected void completed() {
    }

    public interface FullScreenVideoAdListener {

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onAdClose(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdLoaded();

        void onAdFailed(String reason);

        void onAdSkip(float playScale);
    }
}
