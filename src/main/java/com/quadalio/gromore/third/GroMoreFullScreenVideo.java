/*
 * Loads a full-screen video ad. onLoadGM reads the skip-prompt and download flags from the bundle,
 * builds a muted slot and starts the load with this object as callback. When the ad loads, its
 * eCPM goes into the entity and it is wrapped as full-screen goods carrying the skip-prompt flag.
 * A load failure posts an error, and the cached callback is relayed as its own event.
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
import com.quadalio.gromore.goods.BaseGroMoreFullGoods;
import com.quadalio.gromore.goods.GroMoreFullScreenVideoGoods;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public class GroMoreFullScreenVideo extends BaseGroMoreAd implements GMFullVideoAdLoadCallback {


    private GMFullVideoAd mTTFullVideoAd;
    /**
     * Read at load time and handed to the goods built in onFullVideoAdLoad.
     */
    private boolean localTTFullAdSkipPrompt;

    public GroMoreFullScreenVideo(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadGM(Bundle parseBundle) {
        localTTFullAdSkipPrompt = parseBundle.getBoolean("tt_full_ad_skip_prompt", false);
        int downloadType = parseBundle.getBoolean("download_type", false) ? 1 : 0;

        // The load callback reads this field, so it refers to the ad of the most recent load.
        mTTFullVideoAd = new GMFullVideoAd(activity, entity.adId);
        //GMAdSlotFullVideo具体参数含义参考文档
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(VideoOptionUtil.getGMAdSlotGDTOption())
                .setUserID("user123") //用户id
                .setMuted(true)
                .setVolume(0.0f)
                .setOrientation(1) //期望视频的播放方向
                .setDownloadType(downloadType)
                .build();
        mTTFullVideoAd.loadAd(adSlot, this);
    }

    //========================================================================================================
    //==================================网络加载广告的回调===========================================================
    //========================================================================================================

    @Override
    public void onFullVideoAdLoad() {
        // eCPM is stored on the entity before the goods is built from that same entity.
        entity.setEcpm(CommonUtils.parseEcpm(mTTFullVideoAd.getPreEcpm()));
        BaseGroMoreFullGoods<GMFullVideoAd> baseGoods = new GroMoreFullScreenVideoGoods(entity, adListener, mTTFullVideoAd);
        baseGoods.setLocalTTFullAdSkipPrompt(localTTFullAdSkipPrompt);
        postReceived(baseGoods);
    }

    @Override
    public void onFullVideoLoadFail(AdError adError) {
        // The message names the app and ad ids, and appends the SDK error text when an error
        // object is given.
        String msg = "appid=" + entity.appId + ", adid" + entity.adId + ", ";
        if (adError != null) {
            msg += adError.toString();
        }
        postError(new ThirdAdError(
                "2004",
                msg));
    }

    @Override
    public void onFullVideoCached() {
        // Reported as its own event, separate from postReceived.
        postVideoCached();
    }
}
