/*
 * Loads a rewarded video ad from the openadsdk ad SDK for the entity's ad id and reports the
 * outcome through the base class's post methods. onLoad reads a bundle flag, builds an ad slot and
 * requests the ad with this object as the listener. The SDK then answers through onError,
 * onRewardVideoAdLoad or onRewardVideoCached. A loaded ad is wrapped in TTRewardVideoAdGoods with
 * the listener and entity and posted as received.
 */
package com.quadalio.tt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.tt.goods.TTRewardVideoAdGoods;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 穿山甲模板渲染激励视频
 */
public class TTTemplateRewardVideo extends BaseTTThirdAd implements TTAdNative.RewardVideoAdListener {

    public TTTemplateRewardVideo(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
    }

    @Override
    public void onError(int code, String message) {
        // The SDK's numeric code is turned into a string because ThirdAdError takes a string code.
        postError(new ThirdAdError(String.valueOf(code), message));
    }

    private boolean downloadType;

    @Override
    public void onLoad(Bundle bundle) {
        // Falls back to false when the bundle has no such key.
        downloadType = bundle.getBoolean("download_type", false);
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The slot asks for a template view sized 1080 by 1920 with deep links supported.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(entity.adId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080f, 1920f)
                .setUserID("")
                .setOrientation(1)
                .build();
        // When no native loader is created, an error is posted so the listener still learns the
        // outcome instead of waiting.
        if (ttAdNative == null) {
            postError(new ThirdAdError("2002", "广告创建失败"));
        } else {
            ttAdNative.loadRewardVideoAd(adSlot, this);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // A null ad is reported as an error rather than wrapped.
        if (ttRewardVideoAd == null) {
            postError(new ThirdAdError("5001", "广告为空"));
        } else {
            postReceived(new TTRewardVideoAdGoods(adListener, entity, ttRewardVideoAd));
        }
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        // The ad argument is not used here; this callback only signals that the video is cached.
        postVideoCached();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    @Deprecated
    public void onRewardVideoCached() {
        // Needn't to implement
    }

}
