/*
 * Covers the TT formats through the adwrap controllers and AggregateFeedsAd, with a config that
 * turns the skip prompt off, and checks the events for each ad id. Video formats start a separate
 * StubVideoActivity. playVideo builds it from the activity's last start intent, clicks it,
 * finishes it, and returns any skip hint found among the window manager's views. One test runs
 * setup again with the prompt on, to see that hint and the countdown window. Another calls
 * TTBannerAdGoods directly with no material, and the last shows a failed first source giving way
 * to the next.
 */
package com.quadalio.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.StubVideoActivity;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quadalio.adwrap.BannerAdController;
import com.quadalio.adwrap.FullVideoAdController;
import com.quadalio.adwrap.InterstitialAdController;
import com.quadalio.adwrap.RewardVideoAdController;
import com.quadalio.adwrap.SplashAdController;
import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdBaseListener;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.weight.CountdownSuspensionWindow;
import com.quadalio.core.ad.AggregateFeedsAd;
import com.quadalio.core.api.AdTestBase;
import com.quadalio.core.api.Config;
import com.quadalio.tt.goods.TTBannerAdGoods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each TT ad type through the SDK's own path: AggregateAD.init against the strategy stand-in
 * (stubs/data/strategy-tt.json), then the adwrap controllers or AggregateFeedsAd in an activity.
 * Events are read off the global listener, as "event adId".
 */
public class TTAdsTest extends AdTestBase {

    @Override
    protected String strategyResource() {
        return "/stubs/strategy-tt.json";
    }

    /** Without the skip prompt, which the SDK shows by default. */
    @Override
    protected Config.Builder config() {
        // The second test builds from this same config and only turns the prompt back on.
        return super.config().setAuthKey("tt-test").setDisplayTTFullAdSkipPrompt(false);
    }

    @Test
    public void splashBannerFeedsAndFullScreenVideoWithoutSkipPrompt() throws Exception {
        // appId is read by reflection from a static field of TTAdSdk and must hold the strategy's
        // app id.
        assertEquals("tt-app", field(TTAdSdk.class, "appId").get(null));
        ViewGroup splashBox = box();
        assertEquals("", new SplashAdController(activity, activity.getLifecycle(), 401).loadAd(splashBox));
        idle(0);
        clickThenClose(splashBox.getChildAt(0));
        assertEquals(Arrays.asList("received", "exposure", "click", "close", "finish"), of("tt-splash"));

        ViewGroup bannerBox = box();
        assertEquals("", new BannerAdController(activity, activity.getLifecycle(), 402).loadAd(bannerBox));
        idle(0);
        clickThenClose(bannerBox.getChildAt(0));
        // The controller reloads the banner after a close.
        assertEquals(Arrays.asList("received", "exposure", "click", "close", "finish",
                "received", "exposure"), of("tt-banner"));
        // A click reloads the banner on resume, in place of the old one.
        bannerBox.getChildAt(0).performClick();
        activityController.pause().resume();
        // idle(0) runs the reload before the box is counted.
        idle(0);
        assertEquals(1, bannerBox.getChildCount());

        new AggregateFeedsAd(activity, 403, feedsListener()).load();
        idle(0);
        ViewGroup feedBox = box();
        ((BaseAdGoods<?>) feeds.get(0)).installTo(feedBox);
        idle(0);
        // Cancelling the dislike dialog keeps the ad; picking a reason (the long click) closes it.
        ((TTAdDislike.DislikeInteractionCallback) feeds.get(0)).onCancel();
        assertEquals(1, feedBox.getChildCount());
        clickThenClose(feedBox.getChildAt(0));
        assertEquals(Arrays.asList("received", "exposure", "click", "close", "finish"), of("tt-feeds"));

        assertEquals("", new FullVideoAdController(activity, activity.getLifecycle(), 405).loadAndShowAd());
        idle(0);
        // null, because with the prompt off no hint view is on screen during playback.
        assertNull(playVideo());
        // click comes before videoComplete because playVideo clicks the video before finishing it.
        assertEquals(Arrays.asList("received", "videoCached", "exposure", "click", "videoComplete",
                "close", "finish"), of("tt-full"));
    }

    @Test
    public void interstitialVideosAndSkipPromptOverlays() throws Exception {
        // Setup runs again, this time with a config that has the prompt on, for the rest of this
        // test.
        start(config().setDisplayTTFullAdSkipPrompt(true).build());
        assertEquals("", new InterstitialAdController(activity, activity.getLifecycle(), 404).loadAndShowAd());
        idle(0);
        // The interstitial opens in a dialog, so the ad is the first child of the latest dialog's
        // content.
        clickThenClose(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(Arrays.asList("received", "exposure", "click", "close", "finish"), of("tt-interstitial"));

        assertEquals("", new FullVideoAdController(activity, activity.getLifecycle(), 405).loadAndShowAd());
        idle(0);
        assertEquals("The ad can be skipped in 6 s", playVideo());
        // Once the video activity is gone, no hint view is left in the windows.
        assertNull(hint());
        assertEquals(Arrays.asList("received", "videoCached", "exposure", "click", "videoComplete",
                "close", "finish"), of("tt-full"));

        List<String> rewarded = new ArrayList<>();
        RewardVideoAdController reward = new RewardVideoAdController(activity, activity.getLifecycle(), 406);
        reward.setRewardedListener(info -> rewarded.add(info.getAdId()));
        assertEquals("", reward.loadAndShowAd(false));
        idle(0);
        // The reward video shows no hint, even with the prompt on.
        assertNull(playVideo());
        assertEquals(Arrays.asList("received", "videoCached", "exposure", "click", "videoComplete",
                "reward", "close", "finish"), of("tt-reward"));
        assertEquals(Arrays.asList("tt-reward"), rewarded);

        // The countdown window is used directly. show adds it to the activity, setCountdown(3)
        // sets the label, and hide removes it so the id is no longer found.
        CountdownSuspensionWindow countdown = new CountdownSuspensionWindow(activity);
        countdown.show();
        countdown.setCountdown(3);
        TextView label = activity.findViewById(com.quadalio.common.R.id.tv_countdown);
        assertEquals("3 s", label.getText().toString());
        countdown.hide();
        assertNull(activity.findViewById(com.quadalio.common.R.id.tv_countdown));
    }

    @Test
    public void expressAdWithoutMaterialReportsErrorInsteadOfCrashing() {
        List<String> calls = new ArrayList<>();
        IThirdAdListener listener = (IThirdAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IThirdAdBaseListener.class}, (proxy, method, args) -> {
                    // Each call is recorded with its second argument read as a ThirdAdError, so a
                    // call whose second argument is of another type would throw
                    // ClassCastException.
                    calls.add(method.getName() + " " + ((ThirdAdError) args[1]).getErrCode());
                    return null;
                });
        // A null third argument gives the goods no material, and render must then report error
        // 5002 through the listener instead of throwing.
        new TTBannerAdGoods(listener, new AdEntity(), null).render(activity);
        assertEquals(Arrays.asList("onThirdError 5002"), calls);
    }

    @Test
    public void failedSourceFallsThroughToTheNext() {
        new AggregateFeedsAd(activity, 407, feedsListener()).load();
        idle(0);
        // The raw global events start with "start 3", and the only receive is from tt-second.
        assertEquals(Arrays.asList("start 3", "received tt-second"), events);
        assertEquals(1, feeds.size());
    }

    /** Opens the video activity the ad started, clicks it and plays it to the end; returns the skip hint it showed. */
    private String playVideo() {
        // getNextStartedActivity takes the intent the ad used to start its video screen, and the
        // activity is built from it.
        ActivityController<StubVideoActivity> video = Robolectric.buildActivity(StubVideoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        idle(0);
        // The hint is read while the video activity is still up, before it is closed.
        String hint = hint();
        ((ViewGroup) video.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        video.get().finish();
        // The controller is taken through pause, stop and destroy so the ad sees the video screen
        // end, and idle(0) then lets close and finish arrive.
        video.pause().stop().destroy();
        idle(0);
        return hint;
    }

    private String hint() {
        // The windows the window manager holds are searched, because the hint view is looked for
        // there and not in the activity's view tree.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            TextView text = view.findViewById(R.id.hint_text);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return null;
    }

    /** A click, then a long click: the stand-in's close (skip, dislike or dismiss). */
    private void clickThenClose(View ad) {
        ad.performClick();
        ad.performLongClick();
        idle(0);
    }
}
