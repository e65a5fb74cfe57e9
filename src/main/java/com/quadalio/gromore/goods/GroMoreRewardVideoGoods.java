/*
 * Wraps a loaded reward ad as a showable goods item. show installs this object as the ad's
 * listener and starts playback. The SDK's playback callbacks are then relayed as the base class's
 * post events: exposure, click, reward, video complete, and close followed by finish. getPrice
 * reads the pre-bid eCPM, and onDestroy releases the wrapped ad.
 */
package com.quadalio.gromore.goods;

import android.app.Activity;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.quadalio.gromore.CommonUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

public class GroMoreRewardVideoGoods extends BaseAdGoods<GMRewardAd> implements GMRewardedAdListener {

    public GroMoreRewardVideoGoods(AdEntity adEntity, IThirdAdListener adListener, GMRewardAd ad) {
        super(ad, adEntity, adListener);
    }

    @Override
    public void show(Activity activity) {
        // The base show runs first, even when the checks below then abort with an error.
        super.show(activity);
        if (material == null) {
            postError(new ThirdAdError(
                    "5002",
                    "广告为空")
            );
            return;
        }
        if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("2000", "activity无效"));
            return;
        }
        // The listener must be set before showRewardAd so that the show, click, reward and close
        // callbacks of this playback reach this object.
        material.setRewardAdListener(this);
        material.showRewardAd(activity);
    }

    @Override
    public double getPrice() {
        // With no material the price is 0 rather than a parsed eCPM.
        return material != null ? CommonUtils.parseEcpm(material.getPreEcpm()) : 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (material != null) material.destroy();
    }

    @Override
    public void onRewardedAdShow() {
        postExposure();
    }

    @Override
    public void onRewardedAdShowFail(AdError adError) {
        postError(new ThirdAdError(
                "4002",
                "展示失败"));
    }

    @Override
    public void onRewardClick() {
        postClickEnter();
    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        postReward();
    }

    @Override
    public void onRewardedAdClosed() {
        // A close is reported as a close click followed by finish, in that order.
        postClickClose();
        postFinish();
    }

    @Override
    public void onVideoComplete() {
        postVideoComplete();
    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onVideoError() {

    }
}
