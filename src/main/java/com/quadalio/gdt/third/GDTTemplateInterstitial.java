/*
 * Loads a standard interstitial in the same way as the full screen variant, except that loading
 * uses loadAD. The goods acts as the SDK listener and receives the ad through setMaterial. Video
 * creatives autoplay muted regardless of network.
 */
package com.quadalio.gdt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gdt.goods.GDTTemplateInterstitialAdGoods;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import app.ad.thirdparty.AbstractThirdAd;

/**
 * 广点通
 */
public class GDTTemplateInterstitial extends AbstractThirdAd {

    public GDTTemplateInterstitial(Activity activity, ViewGroup viewGroup,
                                   AdEntity entity, IThirdAdListener adListener) {
        super(activity, viewGroup,  entity, adListener);
    }

    @Override
    public void onLoad(Bundle extra) {
        // Built with a null material because the ad it will hold needs this object as its
        // listener.
        GDTTemplateInterstitialAdGoods goods = new GDTTemplateInterstitialAdGoods(entity, adListener, null);
        UnifiedInterstitialAD ad = new UnifiedInterstitialAD(activity, entity.adId, goods);
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .build();
        ad.setVideoOption(option);
        // Must come before loadAD so that callbacks find the material already set.
        goods.setMaterial(ad);
        ad.loadAD();
    }
}
