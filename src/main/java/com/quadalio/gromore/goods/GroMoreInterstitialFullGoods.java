/*
 * Wraps a GroMore interstitial full-screen ad as goods shown through BaseGroMoreFullGoods.show,
 * which reaches showMaterial only after the ad and the activity pass its checks. The ad's
 * callbacks become exposure, click, video-complete, close and finish posts.
 */
package com.quadalio.gromore.goods;

import android.app.Activity;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;

/**
 * Takes the ad before the listener, unlike the other goods (see GroMoreInterstitialFullAd).
 */
public class GroMoreInterstitialFullGoods extends BaseGroMoreFullGoods<GMInterstitialFullAd> implements GMInterstitialFullAdListener {

    public GroMoreInterstitialFullGoods(AdEntity adEntity, GMInterstitialFullAd ad, IThirdAdListener adListener) {
        // Puts the arguments back into the base's entity, listener, ad order.
        super(adEntity, adListener, ad);
    }

    @Override
    protected void showMaterial(Activity activity) {
        // The listener is attached before showAd so that no early callback is missed.
        material.setInterstitialFullAdListener(this);
        material.showAd(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because onDestroy can run on a null ad after show posted 5002.
        if (material != null) material.destroy();
    }

    @Override
    public void onInterstitialFullShow() {
        postExposure();
    }

    @Override
    public void onInterstitialFullClick() {
        postClickEnter();
    }

    @Override
    public void onInterstitialFullClosed() {
        // Close comes before finish, as in the other full-screen goods.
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
}
