/*
 * Bridges callbacks from third-party ad components, each carrying an AdEntity, to the listeners of
 * one aggregate ad request. Each event becomes a fresh AdInfo or AdError and goes to the matching
 * per-request listener and also to the global listener held by AggregateAD's config. Loading is
 * timed: notifyStartLoad posts a delayed main-thread message, and onThirdReceived or onThirdError
 * cancels it. If the timeout fires first, it re-enters onThirdError. On error the station either
 * reports the failure or asks BaseAggregateAd to try the next candidate. The first success locks
 * the aggregate ad, so later results are ignored. destroy detaches the request listeners and
 * cancels pending timeouts.
 */
package com.quadalio.core.ad.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quadalio.common.base.BaseThirdAdComponent;
import com.quadalio.common.base.IAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdBaseListener;
import com.quadalio.common.listener.IThirdAdVideoListener;
import com.quadalio.common.listener.IThirdInterstitialAdListener;
import com.quadalio.common.listener.IThirdRewardListener;
import com.quadalio.common.proxy.IDataProxy;
import com.quadalio.common.utils.LogUtils;
import com.quadalio.common.utils.UmengUtils;
import com.quadalio.core.ad.BaseAggregateAd;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.api.AggregateAD;
import com.quadalio.core.api.StrategyManager;
import com.quadalio.core.constant.AdConst;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The listener fields are public and may be null; the three typed listeners are the same object as
 * adListener, seen through narrower interfaces.
 */
public class AggregateListenerTransferStation implements IThirdAdBaseListener, IThirdInterstitialAdListener, IThirdAdVideoListener, IThirdRewardListener {
    public final BaseAggregateAd aggregateAd;
    public IAdListener adListener;
    /**
     * Set in the constructor only when the given listener implements the interface; otherwise it
     * stays null and the matching events reach the global listener only.
     */
    public IVideoAdListener videoListener;
    public IRewardListener rewardListener;
    public IInteractionAdListener interactiveListener;
    public OnCallback callback;
    public IDataProxy dataProxy;


    /**
     * Runs on the main looper, so a timeout error is delivered on the main thread no matter which
     * thread called notifyStartLoad. A timeout goes through the same onThirdError path as a real
     * SDK error, so it can also move on to the next candidate.
     */
    private final Handler loadTimeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            Object obj = msg.obj;
            // Messages whose obj is not an AdEntity are ignored.
            if (obj instanceof AdEntity) {
                AdEntity adEntity = (AdEntity) obj;
                onThirdError(adEntity, new ThirdAdError("1000", "加载超时"));
            }
        }
    };

    public AggregateListenerTransferStation(BaseAggregateAd aggregateAd, IDataProxy dataProxy, IAdListener listener, OnCallback callback) {
        this.aggregateAd = aggregateAd;
        this.adListener = listener;
        this.dataProxy = dataProxy;
        this.callback = callback;

        // The checks are independent, so one listener object can fill several of the typed fields
        // at once.
        if (listener instanceof IVideoAdListener) {
            videoListener = (IVideoAdListener) listener;
        }
        if (listener instanceof IInteractionAdListener) {
            interactiveListener = (IInteractionAdListener) listener;
        }
        if (listener instanceof IRewardListener) {
            rewardListener = (IRewardListener) listener;
        }
    }

    private long getDefaultTimeout() {
        // every ad type uses the same load timeout
        return AdConst.DEFAULT_LOAD_TIMEOUT;
    }


    /**
     * After this, the request listeners are silent, but events still reach aggregateAd, the
     * callback and the global listener, because those references are kept.
     */
    public void destroy() {
        adListener = null;
        videoListener = null;
        rewardListener = null;
        interactiveListener = null;
        // A null token removes every pending message on this handler, so all outstanding load
        // timeouts are dropped.
        loadTimeoutHandler.removeCallbacksAndMessages(null);
    }

    public void notifyStartLoad(AdEntity adEntity) {
        LogUtils.i("AggregateAD","开始加载："+adEntity.toString());
        // The message carries the entity, so the handler can report which ad timed out.
        Message msg = Message.obtain();
        msg.obj = adEntity;
        // The entity's timeout can only lengthen the wait: if loadTimeOut is 0 or below the
        // default, the default is used; if it is larger, for example 8000, the delay is 8000 ms.
        long timeOut = Math.max(getDefaultTimeout(), adEntity.loadTimeOut);
        loadTimeoutHandler.sendMessageDelayed(msg, timeOut);
    }

    @Override
    public void onThirdClickClose(AdEntity adEntity) {
        LogUtils.i("AggregateAD","广告点击关闭："+adEntity.toString());
        // Close events go only to the interaction listener, not to plain adListener.
        if (interactiveListener != null) {
            interactiveListener.onClickClose(createAdInfo(adEntity));
        }
        if (AggregateAD.getConfig()!=null && AggregateAD.getConfig().getGlobalAdListener() != null) {
            AggregateAD.getConfig().getGlobalAdListener().onClickClose(createAdInfo(adEntity));
        }
    }

    @Override
    public void onThirdClickEnter(AdEntity adEntity) {
        LogUtils.i("AggregateAD","广告点击进入："+adEntity.toString());
        // The aggregate ad is told about the click before any listener sees it.
        aggregateAd.clickAd();

        if (interactiveListener != null) {
            interactiveListener.onClickEnter(createAdInfo(adEntity));
        }
        if (AggregateAD.getConfig()!=null && AggregateAD.getConfig().getGlobalAdListener() != null) {
            AggregateAD.getConfig().getGlobalAdListener().onClickEnter(createAdInfo(adEntity));
        }
    }

    @Override
    public void onThirdError(AdEntity adEntity, ThirdAdError adError) {
        //移除超时
        loadTimeoutHandler.removeCallbacksAndMessages(null);

        LogUtils.e("AggregateAD","广告错误："+adEntity.toString()+" - "+adError.toString());
        // Three outcomes: when equalLockAd() is true, the error is reported and the method returns
        // before the analytics hook below. When the ad is unlocked and this was the last
        // candidate, the failure is reported and onLoadErrorForLast fires. Otherwise next() is
        // called, and neither listener hears about this error.
        if (aggregateAd.equalLockAd()) {
            if (adListener != null) {
                adListener.onError(createAdInfo(adEntity), createAdError(adError));
            }
            if (AggregateAD.getConfig()!=null && AggregateAD.getConfig().getGlobalAdListener() != null) {
                AggregateAD.getConfig().getGlobalAdListener().onError(createAdInfo(adEntity), createAdError(adError));
            }
            return;
        } else {
            // An already locked ad that fails equalLockAd falls to next() as well, because this
            // branch needs both unlocked and last.
            if (!aggregateAd.isLock() && aggregateAd.isLast()) {
                if (adListener != null) {
                    adListener.onError(createAdInfo(adEntity), createAdError(adError));
                }

                if (callback != null) {
                    callback.onLoadErrorForLast();
                }

                if (AggregateAD.getConfig()!=null && AggregateAD.getConfig().getGlobalAdListener() != null) {
                    AggregateAD.getConfig().getGlobalAdListener().onError(createAdInfo(adEntity), createAdError(adError));
                }
            } else {
                aggregateAd.next();
            }
        }


        //钩子
        Context context = aggregateAd.getContext();
        // Records an "ad_error" analytics event with one "errSet" string; a null code or message
        // becomes an empty string. Any exception is caught and passed to AggregateAD.postCrash, so
        // reporting cannot break error handling.
        if (context != null ) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("errSet","errCode = " + (adError.getErrCode() == null ? "" : adError.getErrCode())
                        +", errMsg = "+(adError.getErrMsg() == null ? "" : adError.getErrMsg())
                        +", adEntity = "+adEntity.toString());
                UmengUtils.onEventObject(context, "ad_error", map );
            } catch (Exception e) {
                e.printStackTrace();
                AggregateAD.postCrash(e);
            }
        }
    }

    @Override
    public void onThirdExposure(AdEntity adEntity) {
        LogUtils.i("AggregateAD","广告曝光："+adEntity.toString());
        // Fires on every exposure callback, with no de-duplication.
        if (adListener != null) {
            adListener.onExposure(createAdInfo(adEntity));
        }
        if (AggregateAD.getConfig()!=null && AggregateAD.getConfig().getGlobalAdListener() != null) {
            AggregateAD.getConfig().getGlobalAdListener().onExposure(createAdInfo(adEntity));
        }
        // Runs after both listeners are notified, once per exposure event.
        StrategyManager.decreaseFrequency(adEntity);
    }

    @Override
    public void onThirdFinish(AdEntity adEntity) {
        LogUtils.i("AggregateAD","广告结束："+adEntity.toString());
        if (adListener != null) {
            adListener.onFinish(createAdInfo(adEntity));
        }

        if (AggregateAD.getConfig()!=null && AggregateAD.getConfig().getGlobalAdListener() != null) {
            AggregateAD.getConfig().getGlobalAdListener().onFinish(createAdInfo(adEntity));
        }
    }

    @Override
    public void onThirdReceived(AdEntity adEntity,IAdGoods... adGoodsArr) {
        //移除超时
        loadTimeoutHandler.removeCallbacksAndMessages(null);

        LogUtils.i("AggregateAD","广告接收："+adEntity.toString());
        // The first success wins: once locked, later receipts from other candidates return
        // silently. The lock is taken before any listener runs.
        if (aggregateAd.isLock()) {
            return;
        }
        aggregateAd.lock();

        // Components that extend BaseThirdAdComponent get this station's dataProxy before they are
        // handed to listeners.
        if (adGoodsArr!=null){
            for (IAdGoods goods:adGoodsArr) {
                if (goods instanceof BaseThirdAdComponent){
                    ((BaseThirdAdComponent) goods).setDataProxy(dataProxy);
                }
            }
        }

        if (adListener != null) {
            // The list is empty when the array is null or has no items, and then goods stays null
            // for the single-item callbacks.
            List<IAdGoods> goodsList = new ArrayList<>();
            if (adGoodsArr != null && adGoodsArr.length > 0) {
                goodsList.addAll(Arrays.asList(adGoodsArr));
            }

            IAdGoods goods = null;
            if(!goodsList.isEmpty()){
                goods = goodsList.get(0);
            }

            AdInfo adInfo = createAdInfo(adEntity);
            // The first matching interface wins, so a listener that implements both the feeds and
            // banner interfaces gets only the feeds call. One that matches none gets no onReceived
            // at all.
            if (adListener instanceof IFeedsAdListener) {
                ((IFeedsAdListener) adListener).onReceived(adInfo, goodsList);
            } else if (adListener instanceof IBannerAdListener) {
                ((IBannerAdListener) adListener).onReceived(adInfo);
            } else if (adListener instanceof ISplashAdListener) {
                ((ISplashAdListener) adListener).onReceived(adInfo);
            } else if (adListener instanceof IFullScreenVideoAdListener) {
                ((IFullScreenVideoAdListener) adListener).onReceived(adInfo, goods);
            } else if (adListener instanceof IInterstitialAdListener) {
                ((IInterstitialAdListener) adListener).onReceived(adInfo, goods);
            } else if (adListener instanceof IRewardVideoAdListener) {
                ((IRewardVideoAdListener) adListener).onReceived(adInfo, goods);
            }
        }
        // The global listener gets an AdInfo without goods, even when adListener is null after
        // destroy.
        if (AggregateAD.getConfig()!=null && AggregateAD.getConfig().getGlobalAdListener() != null) {
            AggregateAD.getConfig().getGlobalAdListener().onReceived(createAdInfo(adEntity));
        }
    }

    @Override
    public void onThirdRenderError(AdEntity adEntity, ThirdAdError adError) {
        LogUtils.i("AggregateAD","广告渲染错误："+adEntity.toString()+" - "+adError.toString());
        // Render errors are forwarded only when equalLockAd() is true; otherwise they are logged
        // and dropped. No fallback to next() happens here.
        if (aggregateAd.equalLockAd()) {
            if (adListener != null) {
                adListener.onRenderError(createAdInfo(adEntity), createAdError(adError));
            }
            if (AggregateAD.getConfig()!=null && AggregateAD.getConfig().getGlobalAdListener() != null) {
                AggregateAD.getConfig().getGlobalAdListener().onRenderError(createAdInfo(adEntity), createAdError(adError));
            }
        }
    }

    @Override
    public void onThirdReward(AdEntity adEntity) {
        LogUtils.i("AggregateAD","获得广告奖励："+adEntity.toString());
        // Rewards go only to a listener that implements IRewardListener, plus the global one.
        if (rewardListener != null) {
            rewardListener.onReward(createAdInfo(adEntity));
        }
        if (AggregateAD.getConfig()!=null && AggregateAD.getConfig().getGlobalAdListener() != null) {
            AggregateAD.getConfig().getGlobalAdListener().onReward(createAdInfo(adEntity));
        }
    }

    @Override
    public void onThirdVideoCached(AdEntity adEntity) {
        LogUtils.i("AggregateAD","广告视频缓存完成："+adEntity.toString());
        if (videoListener != null) {
            videoListener.onVideoCached(createAdInfo(adEntity));
        }
        if (AggregateAD.getConfig()!=null && AggregateAD.getConfig().getGlobalAdListener() != null) {
            AggregateAD.getConfig().getGlobalAdListener().onVideoCached(createAdInfo(adEntity));
        }
    }

    @Override
    public void onThirdVideoComplete(AdEntity adEntity) {
        LogUtils.i("AggregateAD","广告视频播放完成："+adEntity.toString());
        if (videoListener != null) {
            videoListener.onVideoComplete(createAdInfo(adEntity));
        }
        if (AggregateAD.getConfig()!=null && AggregateAD.getConfig().getGlobalAdListener() != null) {
            AggregateAD.getConfig().getGlobalAdListener().onVideoComplete(createAdInfo(adEntity));
        }
    }

    @Override
    public void onThirdVideoError(AdEntity adEntity, ThirdAdError adError) {
        LogUtils.i("AggregateAD","广告视频播放错误："+adEntity.toString()+" - "+adError.toString());
        if (videoListener != null) {
            videoListener.onVideoError(createAdInfo(adEntity), createAdError(adError));
        }
        if (AggregateAD.getConfig()!=null && AggregateAD.getConfig().getGlobalAdListener() != null) {
            AggregateAD.getConfig().getGlobalAdListener().onVideoError(createAdInfo(adEntity), createAdError(adError));
        }
    }


    // ---------------------
    // [start] init data
    // ---------------------
    private AdInfo createAdInfo(AdEntity adEntity) {
        // Each call builds a new AdInfo, so the request listener and the global listener get
        // separate instances. adPosition becomes adSpaceId, and the aggregate type comes from
        // aggregateAd rather than from the entity.
        return new AdInfo(adEntity.adSdk, adEntity.adSdkName,adEntity.secondAdSdk, adEntity.adType, adEntity.adTypeName, adEntity.adPosition, adEntity.adPositionName, adEntity.appId, adEntity.adId, adEntity.getEcpm(), aggregateAd.aggregateType);
    }

    private AdError createAdError(ThirdAdError adError) {
        // Copies only the code and message; ThirdAdError's null values pass through unchanged.
        return new AdError(adError.getErrCode(), adError.getErrMsg());
    }
    // ---------------------
    // [end] init data
    // ---------------------

    public interface OnCallback {
        /**
         * Called only from onThirdError, when the last candidate fails while the ad is unlocked.
         */
        void onLoadErrorForLast();
    }
}
