// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.custom.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomEventListener;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/**
 * Host hook (stand-in only): whoever loads the adapter sets {@link #listener}; every callXxx(args)
 * is handed on as listener.onEvent("callXxx", args).
 */
public abstract class GMCustomRewardAdapter {

    public GMCustomEventListener listener;

    public abstract void load(Context context, GMAdSlotRewardVideo slot, GMCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    private void on(String event, Object... args) {
        if (listener != null) listener.onEvent(event, args);
    }

    public final void callLoadFail(GMCustomAdError error) {
        on("callLoadFail", error);
    }

    public final void callLoadSuccess(double ecpm) {
        on("callLoadSuccess", ecpm);
    }

    public final void callRewardedAdShow() {
        on("callRewardedAdShow");
    }

    public final void callRewardVerify(RewardItem rewardItem) {
        on("callRewardVerify", rewardItem);
    }

    public final void callRewardClick() {
        on("callRewardClick");
    }

    public final void callRewardVideoComplete() {
        on("callRewardVideoComplete");
    }

    public final void callRewardedAdClosed() {
        on("callRewardedAdClosed");
    }
}
