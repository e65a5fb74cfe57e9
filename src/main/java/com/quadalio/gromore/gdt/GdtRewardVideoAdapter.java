/*
 * Loads and shows a network SDK rewarded video as a mediation reward ad. `load` creates
 * `RewardVideoAD` inside `ThreadUtils.runOnSubThread` with the given context, the slot id and this
 * listener, and starts loading. `onADLoad` then reports the price and `showAd` plays the video.
 * `onReward` turns the network's reward map into a verified `RewardItem`. Exposure, click,
 * completion and close are forwarded as the matching reward events, and `onError` is the load
 * failure path.
 */
package com.quadalio.gromore.gdt;

import android.app.Activity;
import android.content.Context;

import com.quadalio.common.utils.ThreadUtils;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.reward.GMCustomRewardAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class GdtRewardVideoAdapter extends GMCustomRewardAdapter implements RewardVideoADListener {

    /**
     * Assigned only in the load task; `onADLoad` and `showAd` read it, so `showAd` needs a load to
     * have run.
     */
    private RewardVideoAD rewardVideoAD;

    @Override
    public void load(Context context, GMAdSlotRewardVideo rewardVideo, GMCustomServiceConfig config) {
        ThreadUtils.runOnSubThread(() -> {
            rewardVideoAD = new RewardVideoAD(context, config.getADNNetworkSlotId(), this, false);
            rewardVideoAD.loadAD();
        });
    }

    @Override
    public void onADShow() {

    }

    @Override
    public void onADExpose() {
        callRewardedAdShow();
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // Every reward is reported as verified, with amount 1, an empty name and the network's map
        // passed through as custom data.
        callRewardVerify(new RewardItem() {
            @Override
            public Map<String, Object> getCustomData() {
                return map;
            }

            @Override
            public float getAmount() {
                return 1F;
            }

            @Override
            public String getRewardName() {
                return "";
            }

            @Override
            public boolean rewardVerify() {
                return true;
            }
        });
    }

    @Override
    public void onADClick() {
        callRewardClick();
    }

    @Override
    public void onVideoComplete() {
        callRewardVideoComplete();
    }

    @Override
    public void onADClose() {
        callRewardedAdClosed();
    }

    @Override
    public void onADLoad() {
        double ecpm = rewardVideoAD.getECPM();
        // A negative eCPM is clamped, e.g. -2 is reported as 0.
        callLoadSuccess(ecpm < 0 ? 0 : ecpm);
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onError(AdError adError) {
        if (adError != null) {
            // Network errors keep their code with a null message turned into "", and a null error
            // becomes code 0.
            callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg() == null ? "" : adError.getErrorMsg()));
        } else {
            callLoadFail(new GMCustomAdError(0, ""));
        }
    }

    @Override
    public void showAd(Activity activity) {
        rewardVideoAD.showAD(activity);
    }
}
