/*
 * Real-time layer for splash ads. It builds an AggregateSplashAd that gets the container and this
 * layer as listener, and it relays each splash callback to the matching post method in
 * BaseRealTimeLayer.
 */
package com.quadalio.core.api.group.layer;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.core.ad.AggregateSplashAd;
import com.quadalio.core.ad.BaseAggregateAd;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.ad.listener.ISplashAdListener;
import com.quadalio.core.database.entitys.GroupInfo;

/**
 * 开屏广告
 * 实时广告
 */

public class SplashRealTimeLayer extends BaseRealTimeLayer implements ISplashAdListener {
    /**
     * Requires the caller's listener to be an ISplashAdListener before handing it to the base.
     */
    public SplashRealTimeLayer(Activity activity, int spaceId, ViewGroup container, ISplashAdListener adListener, GroupInfo groupInfo) {
        super(activity, spaceId, container, adListener, groupInfo);
    }

    @Override
    public BaseAggregateAd createAggregateAd() {
        // Of the layers here, only this one hands the container to its aggregate ad.
        return new AggregateSplashAd(activity, spaceId, container, this);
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
     * Splash receipt carries no goods object, so postReceived is called with the AdInfo alone.
     */
    @Override
    public void onReceived(AdInfo adInfo) {
        postReceived(adInfo);
    }

    @Override
    public void onRenderError(AdInfo adInfo, AdError error) {
        postRenderError(adInfo, error);
    }
}
