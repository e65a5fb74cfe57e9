/*
 * Holds a loaded rewarded video ad and plays it on a given activity, first registering itself as
 * the SDK's reward interaction listener. A destroyed activity, a missing ad or any exception from
 * the SDK is reported through postError with codes 2000, 5002 and 6001.
 */
package com.quadalio.tt.goods;

import android.app.Activity;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.ad.express.RewardVideoAdBase;

public class TTRewardVideoAdGoods extends RewardVideoAdBase<TTRewardVideoAd> {

    public TTRewardVideoAdGoods(IThirdAdListener listener, AdEntity entity, TTRewardVideoAd ad) {
        super(entity, listener, ad);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void show(Activity curActivity) {
        // The activity is checked before the ad, so a dead activity reports 2000 even when no ad
        // is held.
        if (ActivityUtils.assertActivityDestroyed(curActivity)) {
            postError(new ThirdAdError("2000", "activity不可用"));
            return;
        }
        if (material != null) {
            // Set before showRewardVideoAd, so playback, reward and close events all reach this
            // object.
            material.setRewardAdInteractionListener(this);
            try {
                material.showRewardVideoAd(curActivity);
            } catch (Throwable e) {
                e.printStackTrace();
                postError(new ThirdAdError("6001", "发生异常:" + e.getMessage()));
            }
        } else {
            postError(new ThirdAdError("5002", "视频广告加载失败"));
        }
    }
}
