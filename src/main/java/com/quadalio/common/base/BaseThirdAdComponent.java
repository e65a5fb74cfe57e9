/*
 * Holds the entity, the listener and the data proxy that third-party ads and loaded goods both
 * use. Each post method checks whether the listener implements the sub-interface that declares the
 * matching callback, then forwards the event with this component's entity. If it does not, or the
 * listener is null, the event is dropped without notice. setAdListener can swap the listener at
 * any time, and each event goes to the listener set when it is posted.
 */
package com.quadalio.common.base;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdBaseListener;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.listener.IThirdAdVideoListener;
import com.quadalio.common.listener.IThirdInterstitialAdListener;
import com.quadalio.common.listener.IThirdRewardListener;
import com.quadalio.common.proxy.IDataProxy;

/**
 * Shared by third-party ads and goods: the entity, the listener and the post methods, which hand
 * each event to the listener's matching onThird method when the listener takes that kind.
 */
public abstract class BaseThirdAdComponent {

    /**
     * Sent with every event so the receiver knows which ad source reported it. It is read at post
     * time, so reassigning it changes the entity sent with later events.
     */
    public AdEntity entity;
    public IThirdAdListener adListener;
    /**
     * The constructor does not set this; it stays null until setDataProxy is called, and in that
     * case BaseAdGoods.queryBehavior returns null.
     */
    protected IDataProxy dataProxy;

    public BaseThirdAdComponent(AdEntity entity, IThirdAdListener adListener) {
        this.entity = entity;
        this.adListener = adListener;
    }

    public void setAdListener(IThirdAdListener listener) {
        this.adListener = listener;
    }

    public void setDataProxy(IDataProxy dataProxy) {
        this.dataProxy = dataProxy;
    }

    public void postError(ThirdAdError error) {
        // instanceof is false for null, so a component without a listener drops errors silently.
        if (adListener instanceof IThirdAdBaseListener) {
            ((IThirdAdBaseListener) adListener).onThirdError(entity, error);
        }
    }

    /**
     * Varargs: a network can hand over several goods at once, for example two for a feeds load
     * count of 2. A call with no arguments passes an empty array.
     */
    public void postReceived(IAdGoods... goods) {
        if (adListener instanceof IThirdAdBaseListener) {
            ((IThirdAdBaseListener) adListener).onThirdReceived(entity, goods);
        }
    }

    public void postExposure() {
        if (adListener instanceof IThirdAdBaseListener) {
            ((IThirdAdBaseListener) adListener).onThirdExposure(entity);
        }
    }

    public void postFinish() {
        if (adListener instanceof IThirdAdBaseListener) {
            ((IThirdAdBaseListener) adListener).onThirdFinish(entity);
        }
    }

    public void postRenderError(ThirdAdError error) {
        if (adListener instanceof IThirdAdBaseListener) {
            ((IThirdAdBaseListener) adListener).onThirdRenderError(entity, error);
        }
    }

    /**
     * Click enter and close events reach only IThirdInterstitialAdListener implementations; other
     * listeners never see them.
     */
    public void postClickEnter() {
        if (adListener instanceof IThirdInterstitialAdListener) {
            ((IThirdInterstitialAdListener) adListener).onThirdClickEnter(entity);
        }
    }

    public void postClickClose() {
        if (adListener instanceof IThirdInterstitialAdListener) {
            ((IThirdInterstitialAdListener) adListener).onThirdClickClose(entity);
        }
    }

    /**
     * Video cached, complete and error events go only to listeners implementing
     * IThirdAdVideoListener.
     */
    public void postVideoCached() {
        if (adListener instanceof IThirdAdVideoListener) {
            ((IThirdAdVideoListener) adListener).onThirdVideoCached(entity);
        }
    }

    public void postVideoComplete() {
        if (adListener instanceof IThirdAdVideoListener) {
            ((IThirdAdVideoListener) adListener).onThirdVideoComplete(entity);
        }
    }

    public void postVideoError(ThirdAdError error) {
        if (adListener instanceof IThirdAdVideoListener) {
            ((IThirdAdVideoListener) adListener).onThirdVideoError(entity, error);
        }
    }

    /**
     * Reward events go only to listeners implementing IThirdRewardListener.
     */
    public void postReward() {
        if (adListener instanceof IThirdRewardListener) {
            ((IThirdRewardListener) adListener).onThirdReward(entity);
        }
    }
}
