package com.quadalio.gdt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.quadalio.adwrap.BannerAdController;
import com.quadalio.adwrap.FullVideoAdController;
import com.quadalio.adwrap.InterstitialAdController;
import com.quadalio.adwrap.RewardVideoAdController;
import com.quadalio.adwrap.SplashAdController;
import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.AggregateFeedsAd;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.ad.listener.IAggregateGlobalAdListener;
import com.quadalio.core.ad.listener.IFeedsAdListener;
import com.quadalio.core.api.AggregateAD;
import com.quadalio.core.api.Config;
import com.quadalio.core.api.StrategyManager;
import com.quadalio.core.database.AggregateDBMemoryCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lib.net.core.FtHttpCore;
import stubs.server.StrategyServer;

/**
 * Each GDT ad type through the SDK's own path: AggregateAD.init against the strategy stand-in
 * (stubs/data/strategy-gdt.json), then the adwrap controllers or AggregateFeedsAd in an activity.
 * Events are read off the global listener, as "callback adId".
 */
@RunWith(RobolectricTestRunner.class)
public class GDTAdsTest {

    private final List<String> events = new ArrayList<>();
    private final List<IAdGoods> feeds = new ArrayList<>();
    private StrategyServer server;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private LinearLayout content;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StrategyServer.start(0, "/stubs/strategy-gdt.json");
        FtHttpCore.init(app);
        AggregateAD.setDateHttpUrl(server.url("/date"));
        StrategyManager.db = null;
        field(AggregateAD.class, "isInit").set(null, false);
        Handler strategyHandler = (Handler) field(StrategyManager.class, "mainHandler").get(null);
        strategyHandler.removeMessages(1);
        AggregateDBMemoryCache.clearCache();
        AggregateAD.init(app, new Config.Builder().setAppNo(1001).setAuthKey("engine-test-key")
                .setStrategyReleaseUrl(server.url("/getAdConfigV2")).setGlobalAdListener(proxy(IAggregateGlobalAdListener.class)).build());
        for (int i = 0; i < 500 && !strategyHandler.hasMessages(1); i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(content);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bannerSplashAndFeedsShowInTheirContainers() {
        ViewGroup bannerBox = box();
        assertEquals("", new BannerAdController(activity, activity.getLifecycle(), 201).loadAd(bannerBox));
        idle();
        clickThenClose(bannerBox.getChildAt(0));
        // The controller reloads the banner after a close.
        assertEquals(Arrays.asList("onReceived", "onExposure", "onClickEnter", "onClickClose", "onFinish",
                "onReceived", "onExposure"), of("gdt-banner"));

        ViewGroup splashBox = box();
        assertEquals("", new SplashAdController(activity, activity.getLifecycle(), 203).loadAd(splashBox));
        idle();
        clickThenClose(splashBox.getChildAt(0));
        assertEquals(Arrays.asList("onReceived", "onExposure", "onClickEnter"), of("gdt-splash"));
        // After a click the splash finishes when the user comes back to the activity.
        controller.pause().resume();
        assertEquals(Arrays.asList("onReceived", "onExposure", "onClickEnter", "onFinish"), of("gdt-splash"));

        new AggregateFeedsAd(activity, 202, proxy(IFeedsAdListener.class)).load();
        idle();
        assertEquals(1, feeds.size());
        ViewGroup feedBox = box();
        ((BaseAdGoods<?>) feeds.get(0)).installTo(feedBox);
        idle();
        clickThenClose(feedBox.getChildAt(0));
        assertEquals(Arrays.asList("onReceived", "onExposure", "onClickEnter", "onClickClose", "onFinish"), of("gdt-feeds"));
    }

    @Test
    public void interstitialsAndRewardVideoShowOverTheActivity() {
        List<String> rewarded = new ArrayList<>();
        assertEquals("", new InterstitialAdController(activity, activity.getLifecycle(), 204).loadAndShowAd());
        idle();
        clickThenClose(shown());
        assertEquals(Arrays.asList("onReceived", "onVideoCached", "onExposure", "onClickEnter", "onClickClose", "onFinish"),
                of("gdt-interstitial"));

        assertEquals("", new FullVideoAdController(activity, activity.getLifecycle(), 212).loadAndShowAd());
        idle();
        clickThenClose(shown());
        assertEquals(Arrays.asList("onReceived", "onVideoCached", "onExposure", "onClickEnter", "onClickClose", "onFinish"),
                of("gdt-full"));

        RewardVideoAdController reward = new RewardVideoAdController(activity, activity.getLifecycle(), 205);
        reward.setRewardedListener(info -> rewarded.add(info.getAdId()));
        assertEquals("", reward.loadAndShowAd(false));
        idle();
        clickThenClose(shown());
        assertEquals(Arrays.asList("onReceived", "onVideoCached", "onExposure", "onVideoComplete", "onReward",
                "onClickEnter", "onClickClose", "onFinish"), of("gdt-reward"));
        assertEquals(Arrays.asList("gdt-reward"), rewarded);
    }

    @Test
    public void failedSourceFallsThroughToTheNext() {
        new AggregateFeedsAd(activity, 206, proxy(IFeedsAdListener.class)).load();
        idle();
        assertEquals(Arrays.asList("onReceived gdt-second"), events);
        assertEquals(1, feeds.size());
    }

    private ViewGroup box() {
        FrameLayout box = new FrameLayout(activity);
        content.addView(box, new LinearLayout.LayoutParams(-1, -2));
        return box;
    }

    /** The last view the ad put over the activity's content. */
    private View shown() {
        ViewGroup root = activity.findViewById(android.R.id.content);
        return root.getChildAt(root.getChildCount() - 1);
    }

    private void clickThenClose(View ad) {
        ad.performClick();
        ad.findViewWithTag("close").performClick();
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
