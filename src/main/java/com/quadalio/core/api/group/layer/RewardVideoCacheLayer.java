/*
 * Caching layer for rewarded video ads. It builds an AggregateRewardVideoAd that reports to this
 * object, then forwards each event to the same-named post method inherited from BaseCacheLayer.
 * The forwarded events include the reward and the three video events.
 */
package com.quadalio.core.api.group.layer;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.AggregateRewardVideoAd;
import com.quadalio.core.ad.BaseAggregateAd;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.ad.listener.IRewardVideoAdListener;
import com.quadalio.core.database.entitys.GroupInfo;

/**
 * 激励视频广告
 * 缓存广告
 */

public class RewardVideoCacheLayer extends BaseCacheLayer implements IRewardVideoAdListener {

    /**
     * No activity or listener is taken here; the activity read by createAggregateAd is the
     * inherited field.
     */
    public RewardVideoCacheLayer(int spaceId, GroupInfo info) {
        super(spaceId, info);
    }

    @Override
    public BaseAggregateAd createAggregateAd() {
        return new AggregateRewardVideoAd(activity, spaceId, this);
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
     * The reward callback appears only in the two rewarded layers; it passes just the AdInfo to
     * postReward.
     */
    @Override
    public void onReward(AdInfo adInfo) {
        postReward(adInfo);
    }

    @Override
    public void onVideoCached(AdInfo adInfo) {
        postVideoCached(adInfo);
    }

    @Override
    public void onVideoComplete(AdInfo adInfo) {
        postVideoComplete(adInfo);
    }

    /**
     * Video failures go to postVideoError, kept apart from the general onError path.
     */
    @Override
    public void onVideoError(AdInfo adInfo, AdError error) {
        postVideoError(adInfo, error);
    }

}
