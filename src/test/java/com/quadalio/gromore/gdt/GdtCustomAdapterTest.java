/*
 * Plays the GroMore host for the GDT custom adapters. Each adapter is built by reflection from its
 * class name and gets the recording listener through its public listener field. It is then loaded
 * with a slot and a service config, shown, clicked and closed. Every call the adapter makes on the
 * listener is appended to events, and its first argument is kept in args at the same index. Loads
 * finish on other threads and post back to the main looper, so await polls the looper until the
 * expected event arrives before anything is shown.
 */
package com.quadalio.gromore.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomEventListener;
import com.bytedance.msdk.api.v2.ad.custom.banner.GMCustomBannerAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.fullvideo.GMCustomFullVideoAdapter;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.bytedance.msdk.api.v2.ad.custom.interstitial.GMCustomInterstitialAdapter;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.ad.custom.reward.GMCustomRewardAdapter;
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The test is GroMore here: it loads each custom adapter by class name, calls load with a slot
 * and the service config, shows the ad as GroMore would, and collects the call* events.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtCustomAdapterTest {

    /**
     * events and args run in parallel: args.get(i) is the first argument of events.get(i), or null
     * when that call had none.
     */
    private final List<String> events = new ArrayList<>();
    private final List<Object> args = new ArrayList<>();
    private final GMCustomEventListener host = (event, eventArgs) -> {
        events.add(event);
        // Only the first argument is kept; callLoadSuccess from the feeds adapter passes its ad
        // list there.
        args.add(eventArgs.length > 0 ? eventArgs[0] : null);
    };
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views added to content
        // are attached.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    @SuppressWarnings("unchecked")
    private <T> T adapter(String name) throws Exception {
        // The adapter needs a public no-argument constructor and a public field named listener; if
        // either is missing, this throws and the test fails.
        Object adapter = Class.forName("com.quadalio.gromore.gdt." + name).getConstructor().newInstance();
        adapter.getClass().getField("listener").set(adapter, host);
        return (T) adapter;
    }

    private static GMCustomServiceConfig slot(String id) {
        // The id is the slot id given to load. In the last test an empty one leads to
        // callLoadFail.
        return new GMCustomServiceConfig(id);
    }

    private static void idle() {
        // Runs every task now queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sub-thread tasks post to the main looper: run it until the event has come. */
    private void await(String event) throws InterruptedException {
        // This allows at most 200 rounds of 5 ms each. If the event never comes the loop just
        // ends, and the assertion that follows shows the difference.
        for (int i = 0; i < 200 && !events.contains(event); i++) {
            Thread.sleep(5);
            idle();
        }
    }

    /** Clicks the ad view, then its close button, and returns and clears the events. */
    private List<String> clickAndClose(View ad) {
        ad.performClick();
        ad.findViewWithTag("close").performClick();
        // A copy is returned before clearing, so the next ad in the same test starts from empty
        // lists.
        List<String> seen = new ArrayList<>(events);
        events.clear();
        // args is cleared with events to keep their indexes aligned.
        args.clear();
        return seen;
    }

    private View lastOverlay() {
        // Full-screen adapters add their view to the content last.
        return content.getChildAt(content.getChildCount() - 1);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void inContainerAdaptersLoadShowClickAndClose() throws Exception {
        GMCustomAdapterConfiguration config = adapter("GdtCustomConfig");
        // Init is checked first, with an empty extra map, and it must report callInitSuccess and
        // nothing else.
        config.initializeADN(activity, new GMCustomInitConfig("1101"), Collections.emptyMap());
        await("callInitSuccess");
        assertEquals(Arrays.asList("callInitSuccess"), events);
        events.clear();

        GMCustomBannerAdapter banner = adapter("GdtBannerAdapter");
        banner.load(activity, new GMAdSlotBanner.Builder().build(), slot("banner-1"));
        await("callLoadSuccess");
        // The banner view is attached before the click, and callBannerAdShow is expected between
        // the load and the click events.
        content.addView(banner.getAdView());
        assertEquals(Arrays.asList("callLoadSuccess", "callBannerAdShow", "callBannerAdClicked", "callBannerAdLeftApplication", "callBannerAdClosed"),
                clickAndClose(banner.getAdView()));

        GMCustomSplashAdapter splash = adapter("GdtSplashAdapter");
        splash.load(activity, new GMAdSlotSplash(3000), slot("splash-1"));
        await("callLoadSuccess");
        FrameLayout splashContainer = new FrameLayout(activity);
        content.addView(splashContainer);
        // The splash is shown into its own container, so its view is that container's first child.
        splash.showAd(splashContainer);
        idle();
        assertEquals(Arrays.asList("callLoadSuccess", "callSplashAdShow", "callSplashAdClicked", "callSplashAdDismiss"),
                clickAndClose(splashContainer.getChildAt(0)));

        GMCustomNativeAdapter feeds = adapter("GdtFeedsAdapter");
        // Two ads at 300 by 200 are asked for, and their list arrives as args.get(0), the argument
        // of callLoadSuccess.
        feeds.load(activity, new GMAdSlotNative.Builder().setImageAdSize(300, 200).setAdCount(2).build(), slot("feeds-1"));
        await("callLoadSuccess");
        List<GMCustomNativeAd> ads = (List<GMCustomNativeAd>) args.get(0);
        assertEquals(2, ads.size());
        // render is called before the express view is attached, so callNativeRenderSuccess comes
        // ahead of callNativeAdShow.
        ads.get(0).render();
        content.addView(ads.get(0).getExpressView());
        idle();
        // For a feed ad, the close control is reported as callNativeDislikeCancel.
        assertEquals(Arrays.asList("callLoadSuccess", "callNativeRenderSuccess", "callNativeAdShow", "callNativeAdClick", "callNativeDislikeCancel"),
                clickAndClose(ads.get(0).getExpressView()));
    }

    @Test
    public void bannerDestroyedRightAfterLoadReportsNothing() throws Exception {
        GMCustomBannerAdapter banner = adapter("GdtBannerAdapter");
        banner.load(activity, new GMAdSlotBanner.Builder().build(), slot("banner-1"));
        // Destroyed before the loading thread finishes, so await runs its full wait, and no event
        // and no view may appear.
        banner.onDestroy();
        await("callLoadSuccess");
        assertEquals(Collections.emptyList(), events);
        assertNull(banner.getAdView());
    }

    @Test
    public void fullScreenAdaptersLoadShowClickAndClose() throws Exception {
        GMCustomInterstitialAdapter interstitial = adapter("GdtInterstitialAdapter");
        interstitial.load(activity, new GMAdSlotInterstitial.Builder().build(), slot("interstitial-1"));
        await("callLoadSuccess");
        interstitial.showAd(activity);
        idle();
        assertEquals(Arrays.asList("callLoadSuccess", "callInterstitialAdOpened", "callInterstitialShow", "callInterstitialAdClick", "callInterstitialClosed"),
                clickAndClose(lastOverlay()));

        GMCustomFullVideoAdapter fullVideo = adapter("GdtFullScreenVideoAdapter");
        fullVideo.load(activity, new GMAdSlotFullVideo.Builder().build(), slot("full-1"));
        await("callLoadSuccess");
        fullVideo.showAd(activity);
        idle();
        assertEquals(Arrays.asList("callLoadSuccess", "callFullVideoAdShow", "callFullVideoAdClick", "callFullVideoAdClosed"),
                clickAndClose(lastOverlay()));

        GMCustomRewardAdapter reward = adapter("GdtRewardVideoAdapter");
        reward.load(activity, new GMAdSlotRewardVideo.Builder().build(), slot("reward-1"));
        await("callLoadSuccess");
        reward.showAd(activity);
        idle();
        // The reward adapter reports completion and reward verification between the show and the
        // click.
        assertEquals(Arrays.asList("callLoadSuccess", "callRewardedAdShow", "callRewardVideoComplete", "callRewardVerify", "callRewardClick", "callRewardedAdClosed"),
                clickAndClose(lastOverlay()));

        GMCustomRewardAdapter noAd = adapter("GdtRewardVideoAdapter");
        // An empty slot id must end the load in callLoadFail alone.
        noAd.load(activity, new GMAdSlotRewardVideo.Builder().build(), slot(""));
        await("callLoadFail");
        assertEquals(Arrays.asList("callLoadFail"), events);
    }
}
