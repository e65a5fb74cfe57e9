/*
 * Tells the base manifest which ad classes this module supplies for each ad format. Six methods
 * (banner, feeds, splash, interstitial, reward video and full-screen video interstitial) return
 * classes from this module and carry a @ThirdType value; every other override just returns what
 * the base class returns, so those formats keep the base result. Adding support for another format
 * here means returning a class from its method the way the annotated ones do.
 */
package com.quadalio.gdt;

import com.quadalio.common.annotation.ThirdType;
import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.base.BaseThirdManifest;
import com.quadalio.gdt.third.GDTTemplateBanner;
import com.quadalio.gdt.third.GDTTemplateFeeds;
import com.quadalio.gdt.third.GDTTemplateFullScreenScreenInterstitial;
import com.quadalio.gdt.third.GDTTemplateInterstitial;
import com.quadalio.gdt.third.GDTTemplateRewardVideo;
import com.quadalio.gdt.third.GDTTemplateSplash;

public class GDTThirdManifest extends BaseThirdManifest {

    @Override
    @ThirdType(0x01)
    public Class<? extends BaseThirdAd> banner() {
        return GDTTemplateBanner.class;
    }

    @Override
    @ThirdType(0x02)
    public Class<? extends BaseThirdAd> feeds() {
        return GDTTemplateFeeds.class;
    }

    @Override
    public Class<? extends BaseThirdAd> fullScreenVideo() {
        // Unlike fullScreenVideoInterstitial below, this carries no @ThirdType and names no class
        // of its own.
        return super.fullScreenVideo();
    }

    @Override
    @ThirdType(0x0c)
    public Class<? extends BaseThirdAd> fullScreenVideoInterstitial() {
        return GDTTemplateFullScreenScreenInterstitial.class;
    }

    @Override
    @ThirdType(0x04)
    public Class<? extends BaseThirdAd> interstitial() {
        return GDTTemplateInterstitial.class;
    }

    /**
     * This and every render and sinceFeeds override below only pass the base result through.
     */
    @Override
    public Class<? extends BaseThirdAd> renderBanner() {
        return super.renderBanner();
    }

    @Override
    public Class<? extends BaseThirdAd> renderBannerSince() {
        return super.renderBannerSince();
    }

    @Override
    public Class<? extends BaseThirdAd> renderFeedsSince() {
        return super.renderFeedsSince();
    }

    @Override
    public Class<? extends BaseThirdAd> renderFeedsTemplate() {
        return super.renderFeedsTemplate();
    }

    @Override
    public Class<? extends BaseThirdAd> renderFullVideo() {
        return super.renderFullVideo();
    }

    @Override
    public Class<? extends BaseThirdAd> renderFullVideoInterstitial() {
        return super.renderFullVideoInterstitial();
    }

    @Override
    public Class<? extends BaseThirdAd> renderInterstitial() {
        return super.renderInterstitial();
    }

    @Override
    public Class<? extends BaseThirdAd> renderInterstitialFullScreen() {
        return super.renderInterstitialFullScreen();
    }

    @Override
    public Class<? extends BaseThirdAd> renderRewardVideo() {
        return super.renderRewardVideo();
    }

    @Override
    public Class<? extends BaseThirdAd> renderSplash() {
        return super.renderSplash();
    }

    @Override
    @ThirdType(0x05)
    public Class<? extends BaseThirdAd> rewardVideo() {
        return GDTTemplateRewardVideo.class;
    }

    @Override
    public Class<? extends BaseThirdAd> sinceFeedsLeftPicRightTxt() {
        return super.sinceFeedsLeftPicRightTxt();
    }

    @Override
    public Class<? extends BaseThirdAd> sinceFeedsTopPicBottomTxt() {
        return super.sinceFeedsTopPicBottomTxt();
    }

    @Override
    @ThirdType(0x03)
    public Class<? extends BaseThirdAd> splash() {
        return GDTTemplateSplash.class;
    }
}
