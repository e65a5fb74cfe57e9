/*
 * Loads an interstitial full-screen ad. onLoadGM stores the skip-prompt flag, creates the ad and
 * requests it with a muted slot. On load, the eCPM goes to the entity and the ad is wrapped as
 * full goods carrying that flag. Failures post a 2004 error, and caching is relayed as its own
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
import com.quadalio.gromore.goods.BaseGroMoreFullGoods;
import com.quadalio.gromore.goods.GroMoreInterstitialFullGoods;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GroMoreInterstitialFullAd extends BaseGroMoreAd implements GMInterstitialFullAdLoadCallback {

    private GMInterstitialFullAd interstitialFullAd;
    /**
     * Set in onLoadGM and copied into the goods built on load.
     */
    private boolean localTTFullAdSkipPrompt;

    public GroMoreInterstitialFullAd(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
    }

    @Override
    public void onLoadGM(Bundle parseBundle) {
        localTTFullAdSkipPrompt = parseBundle.getBoolean("tt_full_ad_skip_prompt", false);

        interstitialFullAd = new GMInterstitialFullAd(activity, entity.adId);
        // This slot sets no download type or size, so a download_type in the bundle has no effect
        // here.
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotGDTOption(VideoOptionUtil.getGMAdSlotGDTOption())
                .setVolume(0)
                .setMuted(true)
                .build();
        //请求广告
        interstitialFullAd.loadAd(adSlot, this);
    }

    @Override
    public void onInterstitialFullAdLoad() {
        entity.setEcpm(CommonUtils.parseEcpm(interstitialFullAd.getPreEcpm()));
        // This goods constructor takes the ad before the listener, the reverse of the full-screen
        // video goods.
        BaseGroMoreFullGoods<GMInterstitialFullAd> baseGoods = new GroMoreInterstitialFullGoods(entity, interstitialFullAd, adListener);
        baseGoods.setLocalTTFullAdSkipPrompt(localTTFullAdSkipPrompt);
        postReceived(baseGoods);
    }

    @Override
    public void onInterstitialFullLoadFail(AdError adError) {
        String msg = "appid=" + entity.appId + ", adid" + entity.adId + ", ";
        if (adError != null) {
            msg += adError.toString();
        }
        postError(new ThirdAdError(
                "2004",
                msg));
    }

    @Override
    public void onInterstitialFullCached() {
        // Reported as its own event, separate from postReceived.
        postVideoCached();
    }
}
