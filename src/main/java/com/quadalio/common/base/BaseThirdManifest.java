/*
 * Lists one network's ad classes, one method per ad type, and every method of the base returns
 * null. A network subclass overrides only the types it has and marks each override with ThirdType
 * to give its ad type key. Java does not inherit method annotations, so the key must sit on the
 * override itself.
 */
package com.quadalio.common.base;

/**
 * The ad classes of one network, one method per ad type; null where the network has none. An
 * override is read only when it carries its own ThirdType.
 */
public class BaseThirdManifest {

    /**
     * An override returns the BaseThirdAd subclass that loads this type; that class needs the
     * (Activity, ViewGroup, AdEntity, IThirdAdListener) constructor ThirdSdkManager calls.
     */
    public Class<? extends BaseThirdAd> banner() {
        return null;
    }

    public Class<? extends BaseThirdAd> feeds() {
        return null;
    }

    public Class<? extends BaseThirdAd> fullScreenVideo() {
        return null;
    }

    public Class<? extends BaseThirdAd> fullScreenVideoInterstitial() {
        return null;
    }

    public Class<? extends BaseThirdAd> interstitial() {
        return null;
    }

    public Class<? extends BaseThirdAd> renderBanner() {
        return null;
    }

    public Class<? extends BaseThirdAd> renderBannerSince() {
        return null;
    }

    public Class<? extends BaseThirdAd> renderFeedsSince() {
        return null;
    }

    public Class<? extends BaseThirdAd> renderFeedsTemplate() {
        return null;
    }

    public Class<? extends BaseThirdAd> renderFullVideo() {
        return null;
    }

    public Class<? extends BaseThirdAd> renderFullVideoInterstitial() {
        return null;
    }

    public Class<? extends BaseThirdAd> renderInterstitial() {
        return null;
    }

    public Class<? extends BaseThirdAd> renderInterstitialFullScreen() {
        return null;
    }

    public Class<? extends BaseThirdAd> renderRewardVideo() {
        return null;
    }

    public Class<? extends BaseThirdAd> renderSplash() {
        return null;
    }

    public Class<? extends BaseThirdAd> rewardVideo() {
        return null;
    }

    public Class<? extends BaseThirdAd> sinceFeedsLeftPicRightTxt() {
        return null;
    }

    public Class<? extends BaseThirdAd> sinceFeedsTopPicBottomTxt() {
        return null;
    }

    /**
     * As with every method here, null means this network has no class for the type, and callers
     * must handle it.
     */
    public Class<? extends BaseThirdAd> splash() {
        return null;
    }
}
