/*
 * Loads a reward video ad. onLoadGM builds a muted reward slot with the download flag and starts
 * the load. On load, the eCPM is stored on the entity and the ad is posted as reward video goods,
 * whose show method drives playback. Failures post error 2004, and caching is relayed as its own
 * event.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gromore.CommonUtils;
import com.quadalio.gromore.VideoOptionUtil;
import com.quadalio.gromore.goods.GroMoreRewardVideoGoods;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GroMoreRewardVideoAd extends BaseGroMoreAd implements GMRewardedAdLoadCallback {

    private GMRewardAd mttRewardAd;
    /**
     * Kept as a field, but only read when the slot is built.
     */
    private boolean downloadType;

    public GroMoreRewardVideoAd(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadGM(Bundle parseBundle) {
        downloadType = parseBundle.getBoolean("download_type", false);
        //GMAdSlotRewardVideo 用于设置激励视频的相关广告请求参数
        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setGMAdSlotGDTOption(VideoOptionUtil.getGMAdSlotGDTOption())
                .setRewardName("") //奖励名称
                .setRewardAmount(2)  //奖励数量
                .setUserID("") //userId
                .setMuted(true)
                .setVolume(0.0f)
                .setOrientation(1) //期望视频的播放方向
                .setDownloadType(downloadType ? 1 : 0)
                .build();
        mttRewardAd = new GMRewardAd(activity, entity.adId);
        mttRewardAd.loadAd(adSlotRewardVideo, this);
    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        // Unlike the other loaders, the error text is the SDK error's message alone, without app
        // and ad ids; a null message becomes empty.
        String msg = adError.message;
        if (msg == null) msg = "";
        postError(new ThirdAdError(
                "2004",
                msg));
    }

    @Override
    public void onRewardVideoAdLoad() {
        entity.setEcpm(CommonUtils.parseEcpm(mttRewardAd.getPreEcpm()));
        // The goods wraps the same ad object held in mttRewardAd.
        postReceived(new GroMoreRewardVideoGoods(entity, adListener, mttRewardAd));
    }

    @Override
    public void onRewardVideoCached() {
        postVideoCached();
    }
}
