/*
 * Holds the state shared by one layer in a chain linked through last and next: space id, group
 * config, the current aggregate ad, and a soft-referenced listener. startLoad looks up the ad
 * sequence for the group, starts the ad with a per-source timeout, and returns the total time
 * budget. On the first error of a load, errorTerminate starts the next layer. Every post method
 * stamps the group's display duration onto the AdInfo, then forwards the event only if the
 * listener implements the interface for that event. Otherwise the event is dropped.
 */
package com.quadalio.core.api.group.layer;

import android.app.Activity;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.BaseAggregateAd;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.ad.listener.IAdListener;
import com.quadalio.core.ad.listener.IBannerAdListener;
import com.quadalio.core.ad.listener.IFeedsAdListener;
import com.quadalio.core.ad.listener.IFullScreenVideoAdListener;
import com.quadalio.core.ad.listener.IInteractionAdListener;
import com.quadalio.core.ad.listener.IInterstitialAdListener;
import com.quadalio.core.ad.listener.IRewardListener;
import com.quadalio.core.ad.listener.IRewardVideoAdListener;
import com.quadalio.core.ad.listener.ISplashAdListener;
import com.quadalio.core.ad.listener.IVideoAdListener;
import com.quadalio.core.constant.AdConst;
import com.quadalio.core.database.AggregateDBMemoryCache;
import com.quadalio.core.database.entitys.AdSequence;
import com.quadalio.core.database.entitys.GroupInfo;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 描述：一次只请求一个广告平台，失败时再请求下一个
 */
public abstract class BaseLayer {

    public final int spaceId;
    public Activity activity;
    public BaseAggregateAd aggregateAd;
    /**
     * A soft reference, so the listener can be reclaimed under memory pressure. After that, every
     * post method quietly drops its event.
     */
    public SoftReference<IAdListener> adListener;
    public BaseLayer last;
    public BaseLayer next;
    public GroupInfo groupInfo;
    /**
     * Armed by startLoad and cleared by the first errorTerminate. This makes only one error per
     * load trigger failover.
     */
    private boolean isFirstError = false;

    public BaseLayer(int spaceId, GroupInfo groupInfo) {
        this.spaceId = spaceId;
        this.groupInfo = groupInfo;
    }

    private long getTimeout(List<AdSequence> adSequenceList) {
        if (adSequenceList.isEmpty()) {
            return 0;
        }
        // The configured timeout is raised to at least AdConst.DEFAULT_LOAD_TIMEOUT.
        return Math.max(groupInfo.timeoutDuration, AdConst.DEFAULT_LOAD_TIMEOUT);
    }

    private void setShowDurationToAdInfo(AdInfo adInfo) {
        if (adInfo == null) {
            return;
        }
        if (groupInfo != null) {
            adInfo.setShowDuration(groupInfo.displayDuration);
        }
    }

    public abstract BaseAggregateAd createAggregateAd();

    public void destroy() {
        // onDestroy runs first so subclasses can release their resources before the ad itself is
        // destroyed. Only the next link is cleared; last is kept.
        onDestroy();
        next = null;
        if (aggregateAd != null) {
            aggregateAd.destroy();
        }
    }

    public void errorTerminate() {
        if (!isFirstError) return;
        isFirstError = false;
        // Failover happens only while this layer's own ad is alive. The next layer's returned
        // budget is not used here.
        if (next != null && !isAggregateDestroy()) {
            next.startLoad();
        }
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public boolean isAggregateDestroy() {
        return aggregateAd == null || aggregateAd.isDestroy();
    }

    public void onDestroy() {
    }

    public void onStartLoadBefore() {
    }

    public void postClickClose(AdInfo adInfo) {
        setShowDurationToAdInfo(adInfo);
        if (adListener != null) {
            IAdListener listener = adListener.get();
            if (listener instanceof IInteractionAdListener) {
                ((IInteractionAdListener) listener).onClickClose(adInfo);
            }
        }
    }

    public void postClickEnter(AdInfo adInfo) {
        setShowDurationToAdInfo(adInfo);
        if (adListener != null) {
            IAdListener listener = adListener.get();
            if (listener instanceof IInteractionAdListener) {
                ((IInteractionAdListener) listener).onClickEnter(adInfo);
            }
        }
    }

    public void postError(AdInfo adInfo, AdError adError) {
        setShowDurationToAdInfo(adInfo);
        if (adListener != null) {
            IAdListener listener = adListener.get();
            if (listener != null) {
                listener.onError(adInfo, adError);
            }
        }
    }

    public void postExposure(AdInfo adInfo) {
        setShowDurationToAdInfo(adInfo);
        if (adListener != null) {
            IAdListener listener = adListener.get();
            if (listener != null) {
                listener.onExposure(adInfo);
            }
        }
    }

    public void postFinish(AdInfo adInfo) {
        setShowDurationToAdInfo(adInfo);
        if (adListener != null) {
            IAdListener listener = adListener.get();
            if (listener != null) {
                listener.onFinish(adInfo);
            }
        }
    }

    public void postReceived(AdInfo adInfo, IAdGoods adGoods) {
        setShowDurationToAdInfo(adInfo);
        if (adListener != null) {
            IAdListener listener = adListener.get();
            // Checked in this order. A listener implementing several of these interfaces receives
            // only the first matching callback.
            if (listener instanceof IRewardVideoAdListener) {
                ((IRewardVideoAdListener) listener).onReceived(adInfo, adGoods);
            } else if (listener instanceof IFullScreenVideoAdListener) {
                ((IFullScreenVideoAdListener) listener).onReceived(adInfo, adGoods);
            } else if (listener instanceof IInterstitialAdListener) {
                ((IInterstitialAdListener) listener).onReceived(adInfo, adGoods);
            }
        }
    }

    public void postRenderError(AdInfo adInfo, AdError adError) {
        setShowDurationToAdInfo(adInfo);
        if (adListener != null) {
            IAdListener listener = adListener.get();
            if (listener != null) {
                listener.onRenderError(adInfo, adError);
            }
        }
    }

    public void postReward(AdInfo adInfo) {
        setShowDurationToAdInfo(adInfo);
        if (adListener != null) {
            IAdListener listener = adListener.get();
            if (listener instanceof IRewardListener) {
                ((IRewardListener) listener).onReward(adInfo);
            }
        }
    }

    public void postVideoCached(AdInfo adInfo) {
        setShowDurationToAdInfo(adInfo);
        if (adListener != null) {
            IAdListener listener = adListener.get();
            if (listener instanceof IVideoAdListener) {
                ((IVideoAdListener) listener).onVideoCached(adInfo);
            }
        }
    }

    public void postVideoComplete(AdInfo adInfo) {
        setShowDurationToAdInfo(adInfo);
        if (adListener != null) {
            IAdListener listener = adListener.get();
            if (listener instanceof IVideoAdListener) {
                ((IVideoAdListener) listener).onVideoComplete(adInfo);
            }
        }
    }

    public void postVideoError(AdInfo adInfo, AdError adError) {
        setShowDurationToAdInfo(adInfo);
        if (adListener != null) {
            IAdListener listener = adListener.get();
            if (listener instanceof IVideoAdListener) {
                ((IVideoAdListener) listener).onVideoError(adInfo, adError);
            }
        }
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = new SoftReference<>(adListener);
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public long startLoad() {
        // Returns 0 when nothing was started. BaseCacheLayer treats 0 as no load and does not arm
        // a timeout.
        if (aggregateAd == null || aggregateAd.isDestroy()) {
            return 0;
        }
        // Runs before the sequence lookup so subclasses can push load settings into aggregateAd.
        // isFirstError is armed even if the method then returns 0.
        onStartLoadBefore();
        isFirstError = true;
        // The lookup uses the group's own spaceId, not this.spaceId.
        List<AdSequence> adSequenceList = AggregateDBMemoryCache.getAdSequenceById(groupInfo.spaceId, groupInfo.groupId);
        if (adSequenceList.isEmpty()) {
            return 0L;
        }
        long loadTimeout = getTimeout(adSequenceList);
        if (loadTimeout <= 0) {
            return 0L;
        }
        aggregateAd.load(loadTimeout, groupInfo.groupId);
        // Returns the total budget for trying every source in turn. Example: a timeout of 5000
        // with 3 sequences returns 15000.
        return loadTimeout * adSequenceList.size();
    }

	public void postReceived(AdInfo adInfo, List<IAdGoods> adGoods) {
        setShowDurationToAdInfo(adInfo);
        if (adListener != null) {
            IAdListener listener = adListener.get();
            if (listener instanceof IFeedsAdListener) {
                ((IFeedsAdListener) listener).onReceived(adInfo, adGoods);
            }
        }
    }

    public void postReceived(AdInfo adInfo) {
        setShowDurationToAdInfo(adInfo);
        if (adListener != null) {
            IAdListener listener = adListener.get();
            // Splash is checked before banner, so a listener implementing both receives only the
            // splash callback.
            if (listener instanceof ISplashAdListener) {
                ((ISplashAdListener) listener).onReceived(adInfo);
            } else if (listener instanceof IBannerAdListener) {
                ((IBannerAdListener) listener).onReceived(adInfo);
            }
        }
    }
}
