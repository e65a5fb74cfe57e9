/*
 * Caching layer for interstitial ads. It creates an AggregateInterstitialAd wired back to itself
 * as listener and forwards each listener callback to the matching post method of BaseCacheLayer.
 */
package com.quadalio.core.api.group.layer;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.AggregateInterstitialAd;
import com.quadalio.core.ad.BaseAggregateAd;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.ad.listener.IInterstitialAdListener;
import com.quadalio.core.database.entitys.GroupInfo;

/**
 * 插屏广告
 * 缓存广告
 */

public class InterstitialCacheLayer extends BaseCacheLayer implements IInterstitialAdListener {

    public InterstitialCacheLayer(int spaceId, GroupInfo info) {
        super(spaceId, info);
    }

    @Override
    public BaseAggregateAd createAggregateAd() {
        // Passing this as the listener routes the ad's click, error, exposure, finish, receive and
        // render-error events into the overrides below.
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

    /**
     * The received goods object is handed on as is, together with its AdInfo.
     */
    @Override
    public void onReceived(AdInfo adInfo, IAdGoods adGoods) {
        postReceived(adInfo, adGoods);
    }

    @Override
    public void onRenderError(AdInfo adInfo, AdError error) {
        postRenderError(adInfo, error);
    }
}
