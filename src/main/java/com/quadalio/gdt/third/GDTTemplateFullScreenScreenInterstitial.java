/*
 * Loads a full screen interstitial. The goods is created first with no material, because the SDK
 * ad needs a listener at construction. The ad is then attached to the goods and the load starts.
 * Video creatives autoplay muted on any network.
 */
package com.quadalio.gdt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gdt.goods.GDTTemplateFullScreenInterstitialAdGoods;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import app.ad.thirdparty.AbstractThirdAd;

/**
 * 广点通
 */
public class GDTTemplateFullScreenScreenInterstitial extends AbstractThirdAd {

    public GDTTemplateFullScreenScreenInterstitial(Activity activity, ViewGroup viewGroup,
                                                   AdEntity entity, IThirdAdListener adListener) {
        super(activity, viewGroup,  entity, adListener);
    }

    @Override
    public void onLoad(Bundle extra) {
        GDTTemplateFullScreenInterstitialAdGoods goods = new GDTTemplateFullScreenInterstitialAdGoods(entity, adListener, null);
        // The goods is the ad's listener, so load and display callbacks go straight to it.
        UnifiedInterstitialAD ad = new UnifiedInterstitialAD(activity, entity.adId, goods);
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .build();
        ad.setVideoOption(option);
        // Attached before loadFullScreenAD, so the goods already holds the ad when load callbacks
        // arrive.
        goods.setMaterial(ad);
        ad.loadFullScreenAD();
    }
}
