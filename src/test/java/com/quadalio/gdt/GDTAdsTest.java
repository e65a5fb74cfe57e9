/*
 * Drives the GDT ad formats through the adwrap controllers and AggregateFeedsAd after the SDK is
 * set up from the strategy named by strategyResource, then compares the ordered events each ad id
 * reports. Banner, splash and feeds are shown in boxes from box(). Interstitial, full video and
 * reward video lay their view over the activity's content, where shown() finds it. Each step ends
 * in idle(0) before the event lists are read. The last test uses a feeds slot whose first source
 * fails, to show the next source taking over.
 */
package com.quadalio.gdt;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.quadalio.adwrap.BannerAdController;
import com.quadalio.adwrap.FullVideoAdController;
import com.quadalio.adwrap.InterstitialAdController;
import com.quadalio.adwrap.RewardVideoAdController;
import com.quadalio.adwrap.SplashAdController;
import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.core.ad.AggregateFeedsAd;
import com.quadalio.core.api.AdTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each GDT ad type through the SDK's own path: AggregateAD.init against the strategy stand-in
 * (stubs/data/strategy-gdt.json), then the adwrap controllers or AggregateFeedsAd in an activity.
 * Events are read off the global listener, as "event adId".
 */
public class GDTAdsTest extends AdTestBase {

    /**
     * The slot numbers used below (201 to 212) are looked up in the strategy read from this
     * resource.
     */
    @Override
    protected String strategyResource() {
        return "/stubs/strategy-gdt.json";
    }

    @Test
    public void bannerSplashAndFeedsShowInTheirContainers() {
        ViewGroup bannerBox = box();
        // loadAd returns an empty string here, and the ad view is read from the box only after
        // idle(0).
        assertEquals("", new BannerAdController(activity, activity.getLifecycle(), 201).loadAd(bannerBox));
        idle(0);
        clickThenClose(bannerBox.getChildAt(0));
        // The controller reloads the banner after a close.
        assertEquals(Arrays.asList("received", "exposure", "click", "close", "finish",
                "received", "exposure"), of("gdt-banner"));

        ViewGroup splashBox = box();
        assertEquals("", new SplashAdController(activity, activity.getLifecycle(), 203).loadAd(splashBox));
        idle(0);
        clickThenClose(splashBox.getChildAt(0));
        assertEquals(Arrays.asList("received", "exposure", "click"), of("gdt-splash"));
        // After a click the splash finishes when the user comes back to the activity.
        activityController.pause().resume();
        assertEquals(Arrays.asList("received", "exposure", "click", "finish"), of("gdt-splash"));

        // The feeds listener collects loaded ads in feeds, and slot 202 must yield exactly one.
        new AggregateFeedsAd(activity, 202, feedsListener()).load();
        idle(0);
        assertEquals(1, feeds.size());
        ViewGroup feedBox = box();
        ((BaseAdGoods<?>) feeds.get(0)).installTo(feedBox);
        idle(0);
        clickThenClose(feedBox.getChildAt(0));
        assertEquals(Arrays.asList("received", "exposure", "click", "close", "finish"), of("gdt-feeds"));
    }

    @Test
    public void clickedSplashDismissedAfterTheReturnFinishesOnce() {
        ViewGroup splashBox = box();
        assertEquals("", new SplashAdController(activity, activity.getLifecycle(), 203).loadAd(splashBox));
        idle(0);
        // The view is kept so its close control can still be clicked after the pause and resume.
        View ad = splashBox.getChildAt(0);
        ad.performClick();
        activityController.pause().resume();
        ad.findViewWithTag("close").performClick();
        idle(0);
        // finish appears once: the close after the resume must not report it a second time.
        assertEquals(Arrays.asList("received", "exposure", "click", "finish"), of("gdt-splash"));
    }

    @Test
    public void interstitialsAndRewardVideoShowOverTheActivity() {
        List<String> rewarded = new ArrayList<>();
        // Full-screen formats take no container, because loadAndShowAd shows them over the
        // activity.
        assertEquals("", new InterstitialAdController(activity, activity.getLifecycle(), 204).loadAndShowAd());
        idle(0);
        clickThenClose(shown());
        assertEquals(Arrays.asList("received", "videoCached", "exposure", "click", "close", "finish"),
                of("gdt-interstitial"));

        assertEquals("", new FullVideoAdController(activity, activity.getLifecycle(), 212).loadAndShowAd());
        idle(0);
        clickThenClose(shown());
        assertEquals(Arrays.asList("received", "videoCached", "exposure", "click", "close", "finish"),
                of("gdt-full"));

        RewardVideoAdController reward = new RewardVideoAdController(activity, activity.getLifecycle(), 205);
        reward.setRewardedListener(info -> rewarded.add(info.getAdId()));
        assertEquals("", reward.loadAndShowAd(false));
        idle(0);
        clickThenClose(shown());
        // The reward video reports videoComplete and reward after exposure and before the click.
        assertEquals(Arrays.asList("received", "videoCached", "exposure", "videoComplete", "reward",
                "click", "close", "finish"), of("gdt-reward"));
        // The rewarded listener receives the ad id exactly once.
        assertEquals(Arrays.asList("gdt-reward"), rewarded);
    }

    @Test
    public void failedSourceFallsThroughToTheNext() {
        new AggregateFeedsAd(activity, 206, feedsListener()).load();
        idle(0);
        // Here the raw global events are compared: "start 3" comes first, and the only receive is
        // from gdt-second, with nothing from the failing first source.
        assertEquals(Arrays.asList("start 3", "received gdt-second"), events);
        assertEquals(1, feeds.size());
    }

    /** The last view the ad put over the activity's content. */
    private View shown() {
        ViewGroup root = activity.findViewById(android.R.id.content);
        // Overlays are added last, so the newest child of the content view is the ad.
        return root.getChildAt(root.getChildCount() - 1);
    }

    private void clickThenClose(View ad) {
        ad.performClick();
        // The close control is found by its "close" tag inside the ad view.
        ad.findViewWithTag("close").performClick();
        idle(0);
    }
}
