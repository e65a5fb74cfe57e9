/*
 * Real-time layer for rewarded video ads. The constructor passes the activity, container, caller
 * listener and group settings to BaseRealTimeLayer. createAggregateAd builds an
 * AggregateRewardVideoAd with this layer as its listener. The ad's callbacks, from receipt and
 * exposure through reward and video completion, come back into these overrides, and each is
 * relayed unchanged to the base post method of the same name.
 */
package com.quadalio.core.api.group.layer;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.AggregateRewardVideoAd;
import com.quadalio.core.ad.BaseAggregateAd;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.ad.listener.IAdListener;
import com.quadalio.core.ad.listener.IRewardVideoAdListener;
import com.quadalio.core.database.entitys.GroupInfo;

/**
 * 激励视频广告
 * 实时广告
 */

public class RewardVideoRealTimeLayer extends BaseRealTimeLayer implements IRewardVideoAdListener {

    public RewardVideoRealTimeLayer(Activity activity, int spaceId, ViewGroup container, IAdListener adListener, GroupInfo groupInfo) {
        super(activity, spaceId, container, adListener, groupInfo);
    }

    @Override
    public BaseAggregateAd createAggregateAd() {
        // Builds a new aggregate ad on each call, tied to the current activity and space id.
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
     * onReward forwards the AdInfo only; no other reward data is passed along.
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

    @Override
    public void onVideoError(AdInfo adInfo, AdError error) {
        postVideoError(adInfo, error);
    }
}
