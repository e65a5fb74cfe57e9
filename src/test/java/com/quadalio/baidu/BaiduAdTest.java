package com.quadalio.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quadalio.adwrap.BannerAdController;
import com.quadalio.adwrap.FullVideoAdController;
import com.quadalio.adwrap.InterstitialAdController;
import com.quadalio.adwrap.RewardVideoAdController;
import com.quadalio.adwrap.SplashAdController;
import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.core.ad.AggregateFeedsAd;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.ad.listener.IAggregateGlobalAdListener;
import com.quadalio.core.ad.listener.IFeedsAdListener;
import com.quadalio.core.api.AggregateAD;
import com.quadalio.core.api.Config;
import com.quadalio.core.api.ThirdSdkManager;

import lib.net.core.FtHttpCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StrategyServer;

/**
 * Baidu through the SDK's own path: AggregateAD.init against the strategy stand-in serving
 * strategy-baidu.json, then the adwrap controllers and AggregateFeedsAd in an activity. The global
 * listener records every event as "method adId".
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdTest {

    private static final List<String> events = new ArrayList<>();
    private static StrategyServer server;
    private FragmentActivity activity;
    private FrameLayout box;

    @Before
    public void setUp() throws InterruptedException {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        box = new FrameLayout(activity);
        activity.setContentView(box);
        events.clear();
        if (server == null) {
            server = StrategyServer.start(0, "/stubs/strategy-baidu.json");
            FtHttpCore.init(activity.getApplication());
            AggregateAD.setDateHttpUrl(server.url("/date"));
            AggregateAD.init(activity.getApplication(), new Config.Builder()
                    .setStrategyReleaseUrl(server.url("/getAdConfigV2"))
                    .setGlobalAdListener(listener(IAggregateGlobalAdListener.class))
                    .build());
        }
        // Ready once the strategy is cached and ThirdSdkManager has inited Baidu with its app id.
        AdEntity probe = new AdEntity();
        probe.adSdk = "baidu";
        probe.adType = BaiduManifest.INTERSTITIAL;
        for (int i = 0; i < 400 && ThirdSdkManager.createThirdAd(activity, null, probe, null) == null; i++) {
            idle();
        }
    }

    /** Records each event; a feeds listener also installs the goods it receives into the box. */
    private <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
            if (args != null && args[0] instanceof AdInfo) {
                events.add(method.getName() + " " + ((AdInfo) args[0]).getAdId());
            }
            if (args != null && args.length > 1 && args[1] instanceof List) {
                for (Object goods : (List<?>) args[1]) {
                    ((BaseAdGoods<?>) goods).installTo(box);
                }
            }
            return null;
        }));
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(5);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(String... expected) throws InterruptedException {
        for (int i = 0; i < 400 && !events.containsAll(List.of(expected)); i++) {
            idle();
        }
        assertTrue(events.toString(), events.containsAll(List.of(expected)));
    }

    /** The view showing the text, anywhere in the activity. */
    private View find(String text) {
        List<View> views = new ArrayList<>(List.of(activity.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
            for (int c = 0; view instanceof ViewGroup && c < ((ViewGroup) view).getChildCount(); c++) {
                views.add(((ViewGroup) view).getChildAt(c));
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    @Test
    public void splashBannerInterstitialAndVideosShowAndReport() throws InterruptedException {
        new SplashAdController(activity, activity.getLifecycle(), 301).loadAd(box);
        await("onReceived splash-1", "onExposure splash-1");
        find("splash-1").performClick();
        find("skip").performClick();
        await("onClickEnter splash-1", "onFinish splash-1");

        new BannerAdController(activity, activity.getLifecycle(), 302).loadAd(box);
        await("onReceived banner-1", "onExposure banner-1");
        find("banner-1").performClick();
        find("close").performClick();
        await("onClickEnter banner-1", "onFinish banner-1");

        new InterstitialAdController(activity, activity.getLifecycle(), 308).loadAndShowAd();
        await("onReceived inter-1", "onExposure inter-1");
        find("inter-1").performClick();
        find("close").performClick();
        await("onClickEnter inter-1", "onClickClose inter-1", "onFinish inter-1");

        new FullVideoAdController(activity, activity.getLifecycle(), 309).loadAndShowAd();
        await("onReceived full-1", "onExposure full-1", "onVideoComplete full-1", "onClickClose full-1", "onFinish full-1");

        List<String> rewarded = new ArrayList<>();
        new RewardVideoAdController(activity, activity.getLifecycle(), 310)
                .setRewardedListener(info -> rewarded.add(info.getAdId())).loadAndShowAd(false);
        await("onReceived reward-1", "onExposure reward-1", "onReward reward-1", "onFinish reward-1");
        assertEquals(List.of("reward-1"), rewarded);
    }

    @Test
    public void expressAndEveryNativeFeedRenderInTheContainerAndReport() throws InterruptedException {
        String[] ids = {"feed-express", "feed-since", "banner-since", "top-pic", "left-pic"};
        for (int i = 0; i < ids.length; i++) {
            new AggregateFeedsAd(activity, 303 + i, box, listener(IFeedsAdListener.class)).load();
            await("onReceived " + ids[i], "onExposure " + ids[i]);
            if (i == 1) {
                // The behaviour of space 304 turns the bubble on.
                assertEquals(View.VISIBLE, box.findViewById(R.id.ll_bubble).getVisibility());
            }
            View ad = find(ids[i]);
            (ad.hasOnClickListeners() ? ad : box.getChildAt(0)).performClick();
            View close = box.findViewById(R.id.iv_close);
            (close != null ? close : find("close")).performClick();
            await("onClickEnter " + ids[i], "onClickClose " + ids[i], "onFinish " + ids[i]);
            assertEquals(ids[i], 0, box.getChildCount());
        }
    }

    @Test
    public void anEmptyAdIdFallsThroughToTheNextSource() throws InterruptedException {
        new SplashAdController(activity, activity.getLifecycle(), 311).loadAd(box);
        await("onReceived splash-2", "onExposure splash-2");
        assertTrue(events.toString(), events.stream().noneMatch(e -> e.startsWith("onError")));
    }
}
