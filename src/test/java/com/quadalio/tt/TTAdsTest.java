package com.quadalio.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.StubVideoActivity;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quadalio.adwrap.BannerAdController;
import com.quadalio.adwrap.FullVideoAdController;
import com.quadalio.adwrap.InterstitialAdController;
import com.quadalio.adwrap.RewardVideoAdController;
import com.quadalio.adwrap.SplashAdController;
import com.quadalio.common.base.BaseADInitializer;
import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.base.IAdGoods;
import com.quadalio.common.weight.CountdownSuspensionWindow;
import com.quadalio.core.ad.AggregateFeedsAd;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.ad.listener.IAggregateGlobalAdListener;
import com.quadalio.core.ad.listener.IFeedsAdListener;
import com.quadalio.core.api.AggregateAD;
import com.quadalio.core.api.Config;
import com.quadalio.core.api.StrategyManager;
import com.quadalio.core.api.ThirdSdkManager;
import com.quadalio.core.database.AggregateDBMemoryCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lib.net.core.FtHttpCore;
import stubs.server.StrategyServer;

/**
 * Each TT ad type through the SDK's own path: AggregateAD.init against the strategy stand-in
 * (stubs/data/strategy-tt.json), then the adwrap controllers or AggregateFeedsAd in an activity.
 * Events are read off the global listener, as "callback adId".
 */
@RunWith(RobolectricTestRunner.class)
public class TTAdsTest {

    private final List<String> events = new ArrayList<>();
    private final List<IAdGoods> feeds = new ArrayList<>();
    private StrategyServer server;
    private FragmentActivity activity;
    private LinearLayout content;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void splashBannerFeedsAndFullScreenVideoWithoutSkipPrompt() throws Exception {
        start(false);
        assertEquals("tt-app", field(TTAdSdk.class, "appId").get(null));
        ViewGroup splashBox = box();
        assertEquals("", new SplashAdController(activity, activity.getLifecycle(), 401).loadAd(splashBox));
        idle();
        clickThenClose(splashBox.getChildAt(0));
        assertEquals(Arrays.asList("onReceived", "onExposure", "onClickEnter", "onClickClose", "onFinish"), of("tt-splash"));

        ViewGroup bannerBox = box();
        assertEquals("", new BannerAdController(activity, activity.getLifecycle(), 402).loadAd(bannerBox));
        idle();
        clickThenClose(bannerBox.getChildAt(0));
        // The controller reloads the banner after a close.
        assertEquals(Arrays.asList("onReceived", "onExposure", "onClickEnter", "onClickClose", "onFinish",
                "onReceived", "onExposure"), of("tt-banner"));

        new AggregateFeedsAd(activity, 403, proxy(IFeedsAdListener.class)).load();
        idle();
        ViewGroup feedBox = box();
        ((BaseAdGoods<?>) feeds.get(0)).installTo(feedBox);
        idle();
        clickThenClose(feedBox.getChildAt(0));
        assertEquals(Arrays.asList("onReceived", "onExposure", "onClickEnter", "onClickClose", "onFinish"), of("tt-feeds"));

        assertEquals("", new FullVideoAdController(activity, activity.getLifecycle(), 405).loadAndShowAd());
        idle();
        assertNull(playVideo());
        assertEquals(Arrays.asList("onReceived", "onVideoCached", "onExposure", "onClickEnter", "onVideoComplete",
                "onClickClose", "onFinish"), of("tt-full"));
    }

    @Test
    public void interstitialVideosAndSkipPromptOverlays() throws Exception {
        start(true);
        assertEquals("", new InterstitialAdController(activity, activity.getLifecycle(), 404).loadAndShowAd());
        idle();
        clickThenClose(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(Arrays.asList("onReceived", "onExposure", "onClickEnter", "onClickClose", "onFinish"), of("tt-interstitial"));

        assertEquals("", new FullVideoAdController(activity, activity.getLifecycle(), 405).loadAndShowAd());
        idle();
        assertEquals("The ad can be skipped in 6 s", playVideo());
        assertNull(hint());
        assertEquals(Arrays.asList("onReceived", "onVideoCached", "onExposure", "onClickEnter", "onVideoComplete",
                "onClickClose", "onFinish"), of("tt-full"));

        List<String> rewarded = new ArrayList<>();
        RewardVideoAdController reward = new RewardVideoAdController(activity, activity.getLifecycle(), 406);
        reward.setRewardedListener(info -> rewarded.add(info.getAdId()));
        assertEquals("", reward.loadAndShowAd(false));
        idle();
        assertNull(playVideo());
        assertEquals(Arrays.asList("onReceived", "onVideoCached", "onExposure", "onClickEnter", "onVideoComplete",
                "onReward", "onClickClose", "onFinish"), of("tt-reward"));
        assertEquals(Arrays.asList("tt-reward"), rewarded);

        CountdownSuspensionWindow countdown = new CountdownSuspensionWindow(activity);
        countdown.show();
        countdown.setCountdown(3);
        TextView label = activity.findViewById(com.quadalio.common.R.id.tv_countdown);
        assertEquals("3 s", label.getText().toString());
        countdown.hide();
        assertNull(activity.findViewById(com.quadalio.common.R.id.tv_countdown));
    }

    @Test
    public void failedSourceFallsThroughToTheNext() throws Exception {
        start(false);
        new AggregateFeedsAd(activity, 407, proxy(IFeedsAdListener.class)).load();
        idle();
        assertEquals(Arrays.asList("onReceived tt-second"), events);
        assertEquals(1, feeds.size());
    }

    /** Starts the SDK as a host app does; the SDK keeps its state in statics, so each start resets them. */
    private void start(boolean skipPrompt) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StrategyServer.start(0, "/stubs/strategy-tt.json");
        FtHttpCore.init(app);
        AggregateAD.setDateHttpUrl(server.url("/date"));
        StrategyManager.db = null;
        field(AggregateAD.class, "isInit").set(null, false);
        for (Object entry : (Iterable<?>) field(ThirdSdkManager.class, "initializerSet").get(null)) {
            field(BaseADInitializer.class, "inited").set(((Map.Entry<?, ?>) entry).getValue(), false);
        }
        Handler strategyHandler = (Handler) field(StrategyManager.class, "mainHandler").get(null);
        strategyHandler.removeMessages(1);
        AggregateDBMemoryCache.clearCache();
        AggregateAD.init(app, new Config.Builder().setAppNo(1001).setAuthKey("tt-test")
                .setStrategyReleaseUrl(server.url("/getAdConfigV2")).setDisplayTTFullAdSkipPrompt(skipPrompt)
                .setGlobalAdListener(proxy(IAggregateGlobalAdListener.class)).build());
        for (int i = 0; i < 500 && !strategyHandler.hasMessages(1); i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(content);
    }

    /** Opens the video activity the ad started, clicks it and plays it to the end; returns the skip hint it showed. */
    private String playVideo() {
        ActivityController<StubVideoActivity> video = Robolectric.buildActivity(StubVideoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        idle();
        String hint = hint();
        ((ViewGroup) video.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        video.get().finish();
        video.pause().stop().destroy();
        idle();
        return hint;
    }

    private String hint() {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            TextView text = view.findViewById(R.id.hint_text);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return null;
    }

    private ViewGroup box() {
        FrameLayout box = new FrameLayout(activity);
        content.addView(box, new LinearLayout.LayoutParams(-1, -2));
        return box;
    }

    /** A click, then a long click: the stand-in's close (skip, dislike or dismiss). */
    private void clickThenClose(View ad) {
        ad.performClick();
        ad.performLongClick();
        idle();
    }

    private List<String> of(String adId) {
        return events.stream().filter(e -> e.endsWith(" " + adId)).map(e -> e.substring(0, e.indexOf(' ')))
                .collect(Collectors.toList());
    }

    /** A listener recording "callback adId" (global) or keeping the received feeds (feeds). */
    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
            if (type == IFeedsAdListener.class && method.getName().equals("onReceived")) {
                feeds.addAll((List<IAdGoods>) args[1]);
            } else if (type == IAggregateGlobalAdListener.class && args != null && args[0] instanceof AdInfo) {
                events.add(method.getName() + " " + ((AdInfo) args[0]).getAdId());
            }
            return null;
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
