/*
 * Wraps a GroMore interstitial ad as goods through the same show path as the full-screen goods.
 * Its show, click and close callbacks become exposure, click, close and finish posts; it has no
 * video callbacks.
 */
package com.quadalio.gromore.goods;

import android.app.Activity;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;

/**
 * Shown over the activity like the full-screen ads; its skip-prompt flag is never set.
 */
public class GroMoreInterstitialGoods extends BaseGroMoreFullGoods<GMInterstitialAd> implements GMInterstitialAdListener {

    public GroMoreInterstitialGoods(AdEntity adEntity, IThirdAdListener adListener, GMInterstitialAd ad) {
        super(adEntity, adListener, ad);
    }

    @Override
    protected void showMaterial(Activity activity) {
        // The listener is set before showAd so that the show callback arrives here.
        material.setAdInterstitialListener(this);
        material.showAd(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base cleanup runs first, then the ad is destroyed, which is skipped when it is null.
        if (material != null) material.destroy();
    }

    @Override
    public void onInterstitialShow() {
        postExposure();
    }

    @Override
    public void onInterstitialAdClick() {
        postClickEnter();
    }

    @Override
    public void onInterstitialClosed() {
        postClickClose();
        postFinish();
    }
}
