/*
 * Adapts a Baidu reward video ad to framework events. Its SDK callbacks cover load, failure,
 * exposure, click, completion, close and caching, and each becomes a post report. A reward is
 * granted only through the SDK's verification callback. show posts the SDK show to the main thread
 * after confirming the ad object exists.
 */
package com.quadalio.baidu.goods;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.baidu.mobads.sdk.api.RewardVideoAd;

public class BaiduRewardVideoAdGoods extends BaseAdGoods<RewardVideoAd> implements RewardVideoAd.RewardVideoAdListener {

    public BaiduRewardVideoAdGoods(RewardVideoAd material, AdEntity entity, IThirdAdListener listener) {
        super(material, entity, listener);
    }

    @Override
    public void onAdShow() {
        postExposure();
    }

    @Override
    public void onAdClick() {
        postClickEnter();
    }

    @Override
    public void playCompletion() {
        postVideoComplete();
    }

    @Override
    public void onAdClose(float v) {
        // The float passed on close is ignored; close is reported as click-close then finish.
        postClickClose();
        postFinish();
    }

    @Override
    public void onVideoDownloadSuccess() {
        postVideoCached();
    }

    @Override
    public void onVideoDownloadFailed() {
        postVideoError(new ThirdAdError("2004", "视频下载失败"));
    }

    @Override
    public void onAdLoaded() {
        postReceived(this);
    }

    @Override
    public void onAdFailed(String reason) {
        // Failures carry only a reason string, so they use the fixed code "2004".
        postError(new ThirdAdError("2004", reason));
    }

    @Override
    public void onAdSkip(float v) {

    }

    @Override
    public void onRewardVerify(boolean verified) {
        // A verification with false is ignored, so postReward fires only when the SDK confirms the
        // reward.
        if (verified) {
            postReward();
        }
    }

    @Override
    public void show(Activity activity) {
        super.show(activity);
        // The activity is given only to the base show; the SDK show takes none.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (material == null) {
                postError(new ThirdAdError("5002","广告对象为空"));
                return;
            }
            try {
                material.show();
            } catch (Throwable e) {
                e.printStackTrace();
                postError(new ThirdAdError("3000","展示错误"));
            }
        });
    }
}
