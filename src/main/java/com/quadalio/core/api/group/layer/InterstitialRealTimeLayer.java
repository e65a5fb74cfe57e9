/*
 * Real-time layer for interstitial ads. The constructor passes the activity, container, caller
 * listener and group settings to BaseRealTimeLayer. createAggregateAd builds an
 * AggregateInterstitialAd that calls back into this layer, and every callback is relayed to the
 * base post method of the same name.
 */
package com.quadalio.core.api.group.layer;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.AggregateInterstitialAd;
import com.quadalio.core.ad.BaseAggregateAd;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.ad.listener.IAdListener;
import com.quadalio.core.ad.listener.IInterstitialAdListener;
import com.quadalio.core.database.entitys.GroupInfo;

/**
 * 插屏广告
 * 实时广告
 */

public class InterstitialRealTimeLayer extends BaseRealTimeLayer implements IInterstitialAdListener {

    public InterstitialRealTimeLayer(Activity activity, int spaceId, ViewGroup container, IAdListener adListener, GroupInfo groupInfo) {
        super(activity, spaceId, container, adListener, groupInfo);
    }

    @Override
    public BaseAggregateAd createAggregateAd() {
        // Unlike the splash layer, this layer does not hand the container to its ad; the ad gets
        // only the activity, the space id and this layer as listener.
        return new AggregateInterstitialAd(activity, spaceId, this);
    }

    @Override
    public void onClickClose(AdInfo adInfo) {
        postClickClose(adInfo);
    }

    @Override
    public void onClickEnter(AdInfo adInfo) {
        postClickEnter(adInfo);
    }

    @Override
    public void onError(AdInfo adInfo, AdError error) {
        postError(adInfo, error);
    }

    @Override
    public void onExposure(AdInfo adInfo) {
        postExposure(adInfo);
    }

    @Override
    public void onFinish(AdInfo adInfo) {
        postFinish(adInfo);
    }

    @Override
    public void onReceived(AdInfo adInfo, IAdGoods adGoods) {
        postReceived(adInfo, adGoods);
    }

    @Override
    public void onRenderError(AdInfo adInfo, AdError error) {
        // Render errors go to postRenderError, a separate path from the postError call made by
        // onError.
        postRenderError(adInfo, error);
    }

}
