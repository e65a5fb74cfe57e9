/*
 * Adapts callbacks from third-party ad SDK adapters into the host app's listener interfaces. The
 * constructor takes one IAdListener and keeps extra typed references to that same object for each
 * optional capability it implements: video, interaction and reward. Each onThird* callback
 * forwards only when the matching reference is non-null. Every forwarded event carries a fresh
 * AdInfo built from the AdEntity and stamped with the aggregateAdType given at construction; error
 * events also carry an AdError converted from ThirdAdError. After destroy() every callback does
 * nothing.
 */
package com.quadalio.core.ad.listener;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdBaseListener;
import com.quadalio.common.listener.IThirdAdVideoListener;
import com.quadalio.common.listener.IThirdInterstitialAdListener;
import com.quadalio.common.listener.IThirdRewardListener;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleAggregateListenerTransferStation implements IThirdAdBaseListener,
        IThirdInterstitialAdListener, IThirdAdVideoListener, IThirdRewardListener {

    /**
     * Receives the events common to all ad types: error, exposure, finish, render error and
     * received.
     */
    public IAdListener adListener;
    /**
     * These three fields hold the same object as adListener, cast to an optional interface, or
     * null when it does not implement that interface.
     */
    public IVideoAdListener videoListener;
    public IInteractionAdListener interactiveListener;
    public IRewardListener rewardListener;
    /**
     * Copied into every AdInfo this instance creates.
     */
    public int aggregateAdType;

    public SimpleAggregateListenerTransferStation(IAdListener adListener, int aggregateAdType) {
        this.adListener = adListener;

        // The three checks are independent, so one listener can fill several of these fields at
        // once.
        if (this.adListener instanceof IVideoAdListener) {
            videoListener = (IVideoAdListener) adListener;
        }
        if (this.adListener instanceof IInteractionAdListener) {
            interactiveListener = (IInteractionAdListener) adListener;
        }
        if (this.adListener instanceof IRewardListener) {
            rewardListener = (IRewardListener) adListener;
        }

        this.aggregateAdType = aggregateAdType;
    }

    private AdError createAdError(ThirdAdError adError) {
        return new AdError(adError.getErrCode(), adError.getErrMsg());
    }

    /**
     * A new AdInfo is built on every callback; nothing is cached between events.
     */
    private AdInfo createAdInfo(AdEntity adEntity) {
        return new AdInfo(adEntity.adSdk, adEntity.adSdkName, adEntity.adType,
                adEntity.adTypeName, adEntity.adPosition, adEntity.adPositionName,
                adEntity.appId, adEntity.adId, adEntity.getEcpm(), aggregateAdType);
    }

    /**
     * Every callback null-checks its field, so events that arrive after this call are dropped
     * instead of delivered.
     */
    public void destroy() {
        adListener = null;
        videoListener = null;
        rewardListener = null;
        interactiveListener = null;
    }

    @Override
    public void onThirdClickClose(AdEntity adEntity) {
        // Close and enter clicks reach the listener only if it implements IInteractionAdListener.
        if (interactiveListener != null) {
            interactiveListener.onClickClose(createAdInfo(adEntity));
        }
    }

    @Override
    public void onThirdClickEnter(AdEntity adEntity) {
        if (interactiveListener != null) {
            interactiveListener.onClickEnter(createAdInfo(adEntity));
        }
    }

    @Override
    public void onThirdError(AdEntity adEntity, ThirdAdError error) {
        if (adListener != null) {
            AdInfo adInfo = createAdInfo(adEntity);
            AdError adError = createAdError(error);
            adListener.onError(adInfo, adError);
        }
    }

    @Override
    public void onThirdExposure(AdEntity adEntity) {
        if (adListener != null) {
            adListener.onExposure(createAdInfo(adEntity));
        }
    }

    @Override
    public void onThirdFinish(AdEntity adEntity) {
        if (adListener != null) {
            adListener.onFinish(createAdInfo(adEntity));
        }
    }

    @Override
    public void onThirdReceived(AdEntity adEntity, IAdGoods... adGoods) {
        // With no listener there is nothing to deliver, so the goods are not even collected.
        if (adListener == null) {
            return;
        }

        // Null or empty varargs become an empty list, so feed listeners always receive a non-null
        // list.
        List<IAdGoods> adGoodsList = new ArrayList<>();
        if (adGoods != null && adGoods.length > 0) {
            adGoodsList.addAll(Arrays.asList(adGoods));
        }
        // Single-ad listeners get only the first goods. For example, three goods give feeds
        // listeners all three and full-screen listeners the first; no goods gives them null.
        IAdGoods adGood = null;
        if (!adGoodsList.isEmpty()) {
            adGood = adGoodsList.get(0);
        }
        AdInfo adInfo = createAdInfo(adEntity);
        // Only the first matching interface in this chain is called, so a listener implementing
        // both IFeedsAdListener and IBannerAdListener gets only the feeds call. A listener
        // matching none of them receives no onReceived at all.
        if (adListener instanceof IFeedsAdListener) {
            ((IFeedsAdListener) adListener).onReceived(adInfo, adGoodsList);
        } else if (adListener instanceof IBannerAdListener) {
            ((IBannerAdListener) adListener).onReceived(adInfo);
        } else if (adListener instanceof ISplashAdListener) {
            ((ISplashAdListener) adListener).onReceived(adInfo);
        } else if (adListener instanceof IFullScreenVideoAdListener) {
            ((IFullScreenVideoAdListener) adListener).onReceived(adInfo, adGood);
        } else if (adListener instanceof IInterstitialAdListener) {
            ((IInterstitialAdListener) adListener).onReceived(adInfo, adGood);
        } else if (adListener instanceof IRewardVideoAdListener) {
            ((IRewardVideoAdListener) adListener).onReceived(adInfo, adGood);
        }
    }

    @Override
    public void onThirdRenderError(AdEntity adEntity, ThirdAdError error) {
        if (adListener != null) {
            AdInfo adInfo = createAdInfo(adEntity);
            AdError adError = createAdError(error);
            adListener.onRenderError(adInfo, adError);
        }
    }

    /**
     * Rewards are forwarded only if the listener implements IRewardListener.
     */
    @Override
    public void onThirdReward(AdEntity adEntity) {
        if (rewardListener != null) {
            rewardListener.onReward(createAdInfo(adEntity));
        }
    }

    /**
     * Video cache, completion and error events reach only an IVideoAdListener.
     */
    @Override
    public void onThirdVideoCached(AdEntity adEntity) {
        if (videoListener != null) {
            videoListener.onVideoCached(createAdInfo(adEntity));
        }
    }

    @Override
    public void onThirdVideoComplete(AdEntity adEntity) {
        if (videoListener != null) {
            videoListener.onVideoComplete(createAdInfo(adEntity));
        }
    }

    @Override
    public void onThirdVideoError(AdEntity adEntity, ThirdAdError error) {
        if (videoListener != null) {
            AdInfo adInfo = createAdInfo(adEntity);
            AdError adError = createAdError(error);
            videoListener.onVideoError(adInfo, adError);
        }
    }

}
