/*
 * Loads an interstitial ad. onLoadGM computes an image size from the container width and ratio,
 * builds a muted slot and starts the load. On success the eCPM is stored on the entity and the ad
 * is posted as interstitial goods. On failure an error carrying the ids is posted.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.help.Measurer;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.Util;
import com.quadalio.gromore.CommonUtils;
import com.quadalio.gromore.VideoOptionUtil;
import com.quadalio.gromore.goods.GroMoreInterstitialGoods;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

public class GroMoreInterstitial extends BaseGroMoreAd implements GMInterstitialAdLoadCallback {

    private GMInterstitialAd mInterstitialAd;

    public GroMoreInterstitial(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadGM(Bundle parseBundle) {
        int downloadType = parseBundle.getBoolean("download_type", false) ? 1 : 0;

        // Unlike the banner and native loaders, the width goes to the Measurer unconverted, and
        // the resulting width and height are converted from px to dp afterwards. The default ratio
        // is 400 by 600.
        Measurer.Size size = (new Measurer.Builder())
                .width(entity.containerWidth)
                .defaultWidthRatio(400)
                .defaultHeightRatio(600)
                .expectWidthRatio(entity.ratioW)
                .expectHeightRatio(entity.ratioH)
                .build()
                .size();

        //创建加载插屏广告请求参数AdSlot,具体参数含义参考文档
        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotGDTOption(VideoOptionUtil.getGMAdSlotGDTOption()) //优量汇个性化模板广告相关配置、是否静音、是否自定义视频播放器、是否自动播放、视频详情页点击是否跳转
                .setMuted(true)
                .setVolume(0)
                .setImageAdSize(Util.pxToDip(activity, size.getWidth()), Util.pxToDip(activity, size.getHeight()))
                .setDownloadType(downloadType)
                .build();

        // Stored in a field so the load callback can read its eCPM and wrap it.
        mInterstitialAd = new GMInterstitialAd(activity, entity.adId);
        //request ad
        mInterstitialAd.loadAd(adSlot, this);
    }

    @Override
    public void onInterstitialLoad() {
        // The goods gets this loader's entity and listener, so its later events reach the same
        // listener.
        entity.setEcpm(CommonUtils.parseEcpm(mInterstitialAd.getPreEcpm()));
        postReceived(new GroMoreInterstitialGoods(entity, adListener, mInterstitialAd));
    }

    @Override
    public void onInterstitialLoadFail(AdError adError) {
        // Error text is the ids plus the SDK error string if present, under code 2004 as in the
        // other loaders.
        String msg = "appid=" + entity.appId + ", adid" + entity.adId + ", ";
        if (adError != null) {
            msg += adError.toString();
        }
        postError(new ThirdAdError(
                "2004",
                msg));
    }
}
