package com.quadalio.adwrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.AdView;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.api.AdTestBase;
import com.quadalio.core.api.AggregateAD;
import com.quadalio.core.api.group.GroupManager;
import com.quadalio.core.api.group.IRequestQueue;
import com.quadalio.core.api.group.layer.BaseCacheLayer;
import com.quadalio.core.api.group.layer.InterstitialCacheLayer;
import com.quadalio.core.database.AggregateDBMemoryCache;
import com.quadalio.core.database.entitys.GroupInfo;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.group.cache.CacheGroup;

/**
 * Tests the ad controllers (splash, banner, interstitial, full video, reward video) and the cache
 * groups against configured space ids. The activity, container, events list, idle timing and
 * reflection helpers come from AdTestBase. Each test advances time with idle or idleUntil and then
 * checks the ordered callback strings recorded. Sources that fail or time out must pass on to the
 * next one, and cached goods must be served and refilled.
 */
public class AdControllersTest extends AdTestBase {

    /**
     * Filled by the splash listener through EventLog, kept apart from the global events list.
     */
    private final List<String> splashSeen = new ArrayList<>();

    @Test
    public void splashFallsThroughRendersAndReports() throws Exception {
        SplashAdController splash = splash(101);
        // An empty string means the load started with no error.
        assertEquals("", splash.loadAd(container));
        idle(0);
        // The first source (empty ad id) failed; the second rendered into the container.
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        assertEquals("splash-e", text(ad.getChildAt(0)));
        // Before any click the hot zone still has its activation.
        assertNotNull(splash.queryBehavior());
        // The first child counts as the click and the second as the finish.
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();
        List<String> expected = List.of("exposure splash-e", "received splash-e", "click splash-e", "finish splash-e");
        assertEquals(expected, splashSeen);
        // The global log opens with one start entry and then repeats the splash listener's
        // sequence in the same order.
        assertEquals("start 1", events.get(0));
        assertEquals(expected, events.subList(1, events.size()));
        // The click spent the hot zone's one activation; the exposure one of the source's 5 shows.
        assertNull(splash.queryBehavior());
        // Polled because the frequency update lands in the background; 5 shows minus this exposure
        // leaves 4.
        idleUntil(() -> AggregateDBMemoryCache.getAdSequenceByIdWithSn(101, 1).frequency == 4);
    }

    @Test
    public void lastFailureReachesOnError() {
        // On space 108 every source fails.
        SplashAdController splash = splash(108);
        splash.loadAd(container);
        idle(0);
        // Only the last failure's error 2004 reaches onError, and its message is empty, hence the
        // trailing space.
        assertEquals(List.of("error 2004 "), splashSeen);
        assertEquals(List.of("start 1", "error 2004 "), events);
        // After a failure the controller can start a new load.
        assertEquals("", splash.loadAd(container));
    }

    @Test
    public void bannerFallsThroughOnTimeoutThenRendersAndReports() {
        BannerAdController banner = new BannerAdController(activity, activity.getLifecycle(), 102);
        assertEquals("", banner.loadAd(container));
        // The first source's SDK stays silent: its view is dropped before it reports anything.
        ((AdView) container.getChildAt(0)).destroy();
        // Just under the 10 s timeout, only the start entry exists.
        idle(9_999);
        assertEquals(List.of("start 2"), events);
        // The 10 s load timeout (code 1000) moves on to the next source.
        MobclickAgent.events.clear();
        // This one ms reaches 10 000 ms and fires the timeout.
        idle(1);
        assertTrue(MobclickAgent.events.get(0).getValue().get("errSet").toString().startsWith("errCode = 1000"));
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        assertEquals("banner-b", text(ad.getChildAt(0)));
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();
        // For banners, received comes before exposure, the reverse of the splash order.
        assertEquals(List.of("start 2", "received banner-b", "exposure banner-b", "click banner-b", "finish banner-b"), events);
    }

    @Test
    public void videoAdsLoadShowAndReport() throws Exception {
        InterstitialAdController interstitial = new InterstitialAdController(activity, activity.getLifecycle(), 104);
        assertEquals("", interstitial.loadAndShowAd());
        idle(0);
        // The interstitial view is added as the newest child of the content view.
        ViewGroup shown = (ViewGroup) lastContentChild();
        assertEquals("inter-e", text(shown.getChildAt(0)));
        shown.getChildAt(0).performClick();
        // The second child closes the ad.
        shown.getChildAt(1).performClick();
        new FullVideoAdController(activity, activity.getLifecycle(), 105).loadAndShowAd();
        idle(0);
        List<AdInfo> rewarded = new ArrayList<>();
        new RewardVideoAdController(activity, activity.getLifecycle(), 106).setRewardedListener(rewarded::add).loadAndShowAd(false);
        idle(0);
        // The rewarded listener gets the AdInfo of the reward source.
        assertEquals("reward-e", rewarded.get(0).getAdId());
        assertEquals(List.of("start 5", "received inter-e", "exposure inter-e", "click inter-e", "close inter-e", "finish inter-e",
                "start 4", "received full-e", "videoCached full-e", "exposure full-e", "videoComplete full-e", "close full-e", "finish full-e",
                "start 6", "received reward-e", "videoCached reward-e", "exposure reward-e", "videoComplete reward-e", "reward reward-e",
                "close reward-e", "finish reward-e"), events);
        // Goods from a load over an hour old are dropped, so there is nothing to show.
        FullVideoAdController full = new FullVideoAdController(activity, activity.getLifecycle(), 105);
        full.loadAd();
        idle(0);
        // 3 600 001 ms is one hour (60 × 60 × 1000) plus 1 ms, just past the expiry limit.
        field(FullVideoAdController.class, "lastLoadAdTime").set(full, System.currentTimeMillis() - 3_600_001L);
        assertEquals("广告物料已过期，无法展示广告", full.showAd());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cacheGroupServesFromCacheAndRefills() throws Exception {
        AggregateAD.groupBackupActivity(activity);
        InterstitialAdController interstitial = new InterstitialAdController(activity, activity.getLifecycle(), 107);
        // Nothing cached yet: the request falls back to the real-time group.
        interstitial.loadAndShowAd();
        idle(0);
        // The real-time path reports start, received and exposure to the global log.
        assertEquals(List.of("start 5", "received inter-rt", "exposure inter-rt"), events);
        // The cache layer loads within its 3 s queue check; a strategy refresh keeps it as it is.
        idle(3_000);
        assertEquals("received inter-cache", events.get(3));
        // Reads GroupManager's private cacheGroupMap by reflection to reach space 107's layers.
        List<BaseCacheLayer> layers = ((Map<Integer, CacheGroup>) field(GroupManager.class, "cacheGroupMap")
                .get(GroupManager.getInstance())).get(107).layerList;
        GroupInfo before = layers.get(0).getGroupInfo();
        AggregateAD.updateOnlineStrategy();
        // Waits until the refresh swaps in a new GroupInfo object, which still has group id 2.
        idleUntil(() -> layers.get(0).getGroupInfo() != before);
        assertEquals(2, layers.get(0).getGroupInfo().groupId);
        events.clear();
        interstitial.loadAndShowAd();
        idle(0);
        // Served from the cache: the goods' own listener is the controller, the global one is not told.
        assertEquals(List.of("start 5"), events);
        assertEquals("inter-cache", text(((ViewGroup) lastContentChild()).getChildAt(0)));
        // The taken goods are refilled by the next refill check.
        idle(8_000);
        // The refill adds only received, with no exposure, because the refilled goods are not
        // shown.
        assertEquals(List.of("start 5", "received inter-cache"), events);
    }

    @Test
    public void cacheLayerIsQueuedAgainAfterAStartWithoutLoadOrATimeout() throws Exception {
        List<BaseCacheLayer> pushed = new ArrayList<>();
        // An array so that the anonymous layer reads the value this test changes later.
        long[] timeout = {0};
        BaseCacheLayer layer = new InterstitialCacheLayer(107, GroupInfo.createFromJson(107, 2, new JSONObject("{cacheState:1,cacheNum:1}"))) {
            @Override
            public long startLoad() {
                return timeout[0];
            }
        };
        // The fake queue records every push and always reports the layer as not queued.
        layer.setRequestQueue(new IRequestQueue() {
            @Override
            public void push(BaseCacheLayer queued) {
                pushed.add(queued);
            }

            @Override
            public boolean isQueue(BaseCacheLayer queued) {
                return false;
            }

            @Override
            public void loadFinish(BaseCacheLayer finished) {
            }
        });
        layer.rebinding(activity);
        layer.setEnable(true);
        idle(0);
        // startLoad gives no timeout: nothing loads, and the next refill check queues the layer again.
        assertFalse(layer.startLoadLayer());
        pushed.clear();
        // One 5 s refill check is enough to queue the idle layer again.
        idle(5_000);
        assertEquals(List.of(layer), pushed);
        // A load the network never answers holds the layer until its timeout, then it is queued again.
        timeout[0] = 10_000;
        assertTrue(layer.startLoadLayer());
        pushed.clear();
        idle(9_999);
        assertTrue(pushed.isEmpty());
        // 9 999 + 5 001 = 15 000 ms covers the 10 000 ms timeout and the refill check after it.
        idle(5_001);
        assertFalse(pushed.isEmpty());
    }

    @Test
    public void cacheGroupUpdateDestroysTheLayersNoLongerConfigured() {
        // Space 107 has one cache group; this group starts with two layers, the second one queued.
        GroupInfo cache = AggregateDBMemoryCache.getGroupInfoBySpaceId(107).get(1);
        // The same GroupInfo given twice builds two layers.
        CacheGroup group = new CacheGroup(107, 4, List.of(cache, cache));
        group.rebind(activity);
        group.setLayersEnable(true);
        idle(0);
        BaseCacheLayer second = group.layerList.get(1);
        assertTrue(group.isQueue(second));
        // Rebuilds from the stored configuration, where space 107 has one cache group, so the
        // second layer is dropped from the queue and destroyed.
        group.update();
        assertEquals(1, group.layerList.size());
        assertFalse(group.isQueue(second));
        assertTrue(second.isAggregateDestroy());
        // Releases the remaining layer.
        group.destroy();
    }

    private View lastContentChild() {
        // Full-screen ads add their view on top of the content view, so its last child is the
        // newest ad.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private SplashAdController splash(int spaceId) {
        // Each splash controller logs into splashSeen, separately from the global events.
        return new SplashAdController(activity, activity.getLifecycle(), spaceId).setSplashAdListener(new EventLog(splashSeen));
    }
}
