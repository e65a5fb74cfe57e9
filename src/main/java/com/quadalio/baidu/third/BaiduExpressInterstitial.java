/*
 * Loads an express interstitial ad. The goods object built around the ad is registered as its load
 * listener, so load results and later events reach that goods rather than this class. onDestroy
 * releases nothing.
 */
package com.quadalio.baidu.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.baidu.goods.BaiduExpressInterstitialAdGoods;
import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

public class BaiduExpressInterstitial extends BaseThirdAd {

    public BaiduExpressInterstitial(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLoad(Bundle bundle) {
        ExpressInterstitialAd ad = new ExpressInterstitialAd(activity, entity.adId);
        // The listener is set before load() so no load callback is missed.
        ad.setLoadListener(new BaiduExpressInterstitialAdGoods(ad, entity, adListener));
        ad.load();
    }

}
