// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.custom.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomHooked;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/**
 * The SDK reports each call, reward verify included, to mediation; here only a set hook listener
 * gets them.
 */
public abstract class GMCustomRewardAdapter extends GMCustomHooked.Loadable {

    public abstract void load(Context context, GMAdSlotRewardVideo slot, GMCustomServiceConfig config);

    public abstract void showAd(Activity activity);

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
