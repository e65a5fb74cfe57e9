/*
 * Runs each GroMore ad format through the adwrap controllers or AggregateFeedsAd after the SDK is
 * set up from strategy-gromore.json, then checks the ordered events per ad id. One test drives
 * GroMoreBannerAd directly. It checks that after destroy, a view shown before two failed reloads
 * no longer passes clicks to the listener. Here a close is a long click. Full-screen ads are found
 * as the last child of the activity's content, after the main looper has been run until their
 * exposure.
 */
package com.quadalio.gromore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.quadalio.adwrap.BannerAdController;
import com.quadalio.adwrap.FullVideoAdController;
import com.quadalio.adwrap.InterstitialAdController;
import com.quadalio.adwrap.RewardVideoAdController;
import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdInterstitialAdListener;
import com.quadalio.core.ad.AggregateFeedsAd;
import com.quadalio.core.api.AdTestBase;
import com.quadalio.gromore.third.GroMoreBannerAd;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each GroMore ad type through the SDK's own path: AggregateAD.init against the strategy stand-in
 * serving strategy-gromore.json, then the adwrap controllers or AggregateFeedsAd in an activity.
 */
public class GroMoreAdsTest extends AdTestBase {

    @Override
    protected String strategyResource() {
        return "/stubs/strategy-gromore.json";
    }

    @Test
    public void bannerAndFeedsShowInTheirContainers() {
        // Init must pass the strategy's app id to the mediation SDK's static appId.
        assertEquals("gromore-app", GMMediationAdSdk.appId);
        ViewGroup bannerBox = box();
        assertEquals("", new BannerAdController(activity, activity.getLifecycle(), 501).loadAd(bannerBox));
        idle(0);
        clickThenClose(bannerBox.getChildAt(0));
        // The controller reloads the banner after a close.
        assertEquals(Arrays.asList("received", "exposure", "click", "close", "finish", "received", "exposure"), of("gm-banner"));

        AggregateFeedsAd feedsAd = new AggregateFeedsAd(activity, 502, feedsListener());
        // Two feed ads are asked for, and feeds must end up holding both.
        feedsAd.setLoadCount(2);
        feedsAd.load();
        idle(0);
        assertEquals(2, feeds.size());
        ViewGroup feedBox = box();
        ((BaseAdGoods<?>) feeds.get(0)).installTo(feedBox);
        idle(0);
        clickThenClose(feedBox.getChildAt(0));
        // Closing a feed removes its view from the box, so the box is empty again.
        assertEquals(0, feedBox.getChildCount());
        assertEquals(Arrays.asList("received", "exposure", "click", "close", "finish"), of("gm-feeds"));
    }

    @Test
    public void bannerShownBeforeTwoFailedLoadsIsDestroyed() {
        List<String> clicks = new ArrayList<>();
        AdEntity entity = new AdEntity();
        // With this ad id the first load shows a view, which the test keeps.
        entity.adId = "gm-banner";
        ViewGroup bannerBox = box();
        GroMoreBannerAd banner = new GroMoreBannerAd(activity, bannerBox, entity, new IThirdInterstitialAdListener() {
            @Override
            public void onThirdClickClose(AdEntity adEntity) {
            }

            @Override
            public void onThirdClickEnter(AdEntity adEntity) {
                clicks.add("click");
            }
        });
        banner.load(new Bundle());
        idle(0);
        View shown = bannerBox.getChildAt(0);
        // Emptying the ad id makes the two following loads fail.
        entity.adId = "";
        banner.load(new Bundle());
        idle(0);
        banner.load(new Bundle());
        idle(0);
        // After destroy, a click on the earlier view must not reach onThirdClickEnter, so clicks
        // stays empty.
        banner.destroy();
        shown.performClick();
        assertEquals(Collections.emptyList(), clicks);
    }

    @Test
    public void interstitialsAndVideosShowOverTheActivity() throws Exception {
        assertEquals("", new InterstitialAdController(activity, activity.getLifecycle(), 504).loadAndShowAd());
        // showAndClick is used in place of idle(0) because the overlay is ready only once exposure
        // has been reported.
        showAndClick("gm-interstitial");
        assertEquals(Arrays.asList("received", "exposure", "click", "close", "finish"), of("gm-interstitial"));

        assertEquals("", new FullVideoAdController(activity, activity.getLifecycle(), 509).loadAndShowAd());
        showAndClick("gm-full-video");
        assertEquals(Arrays.asList("received", "videoCached", "exposure", "videoComplete", "click", "close", "finish"),
                of("gm-full-video"));

        // A second full-video slot, 512, with ad id gm-full, must give the same event order as
        // slot 509.
        assertEquals("", new FullVideoAdController(activity, activity.getLifecycle(), 512).loadAndShowAd());
        showAndClick("gm-full");
        assertEquals(Arrays.asList("received", "videoCached", "exposure", "videoComplete", "click", "close", "finish"),
                of("gm-full"));

        List<String> rewarded = new ArrayList<>();
        RewardVideoAdController reward = new RewardVideoAdController(activity, activity.getLifecycle(), 505);
        reward.setRewardedListener(info -> rewarded.add(info.getAdId()));
        assertEquals("", reward.loadAndShowAd(false));
        showAndClick("gm-reward");
        // Unlike the TT and GDT orders, GroMore reports reward before videoComplete.
        assertEquals(Arrays.asList("received", "videoCached", "exposure", "reward", "videoComplete", "click", "close", "finish"),
                of("gm-reward"));
        assertEquals(Arrays.asList("gm-reward"), rewarded);
    }

    @Test
    public void failedSourceFallsThroughToTheNext() {
        new AggregateFeedsAd(activity, 506, feedsListener()).load();
        idle(0);
        // The raw global events start with "start 3", and the only receive is from gm-second.
        assertEquals(Arrays.asList("start 3", "received gm-second"), events);
        assertEquals(1, feeds.size());
    }

    /** A click on the ad view, then a long click, which the stand-in takes for close. */
    private void clickThenClose(View ad) {
        ad.performClick();
        ad.performLongClick();
        idle(0);
    }

    /**
     * Runs the main looper until the ad, laid over the activity, reports its exposure, then clicks
     * it; the stand-in closes the ad by itself in a later task.
     */
    private void showAndClick(String adId) {
        // At most 50 tasks are run. If exposure never comes, the loop ends anyway and the click
        // goes to whatever view is last.
        for (int i = 0; i < 50 && !events.contains("exposure " + adId); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        // The ad lies over the activity, so it is the last child of the content view.
        root.getChildAt(root.getChildCount() - 1).performClick();
        idle(0);
    }
}
