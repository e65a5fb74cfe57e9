/*
 * Caching layer for full-screen video ads. It builds an AggregateFullScreenVideoAd that is given
 * this same object as its listener, then relays each callback it gets to the matching post method
 * inherited from BaseCacheLayer. Events therefore flow from the aggregate ad, through these
 * one-line overrides, into the base class.
 */
package com.quadalio.core.api.group.layer;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.AggregateFullScreenVideoAd;
import com.quadalio.core.ad.BaseAggregateAd;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.ad.listener.IFullScreenVideoAdListener;
import com.quadalio.core.database.entitys.GroupInfo;

/**
 * 全屏视频
 * 缓存广告
 */

public class FullScreenVideoCacheLayer extends BaseCacheLayer implements IFullScreenVideoAdListener {

    /**
     * Takes no activity, so createAggregateAd reads the inherited activity field as it stands when
     * called, not a value fixed here.
     */
    public FullScreenVideoCacheLayer(int spaceId, GroupInfo info) {
        super(spaceId, info);
    }

    @Override
    public BaseAggregateAd createAggregateAd() {
        return new AggregateFullScreenVideoAd(activity, spaceId, this);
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
        postRenderError(adInfo, error);
    }

    /**
     * The three video callbacks (cached, complete and error) are what this layer adds over the
     * interstitial layer's set of events.
     */
    @Override
    public void onVideoCached(AdInfo adInfo) {
        postVideoCached(adInfo);
    }

    @Override
    public void onVideoComplete(AdInfo adInfo) {
        postVideoComplete(adInfo);
    }

    @Override
    public void onVideoError(AdInfo adInfo, AdError error) {
        postVideoError(adInfo, error);
    }

}
