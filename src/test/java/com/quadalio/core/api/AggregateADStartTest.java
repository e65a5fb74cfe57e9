/*
 * Checks what AggregateAD.init leaves behind after the fetch: rows in StrategyDao, the in-memory
 * cache, the Baidu SDK's app id, a running hot-zone timer, and the answers to per-space queries.
 * Several tests then call start or init again with a changed Config. Each restart first resets the
 * SDK's statics, so its outcome comes only from that Config and from whatever the database still
 * holds.
 */
package com.quadalio.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.quadalio.core.database.AggregateDBMemoryCache;
import com.quadalio.core.database.dao.StrategyDao;
import com.quadalio.core.database.entitys.AdSequence;
import com.quadalio.core.database.entitys.Behavior;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * AggregateAD.init against the strategy stand-in serving strategy-start.json; AdTestBase has started
 * it once with config() before each test.
 */
public class AggregateADStartTest extends AdTestBase {

    @Override
    protected String strategyResource() {
        return "/stubs/strategy-start.json";
    }

    /**
     * Both the release and the debug URL point at the same server path, so either one reaches the
     * same strategy.
     */
    @Override
    protected Config.Builder config() {
        return super.config().setAuthKey("start-auth-key").setChannel("test").setSensorId("sensor")
                .setStrategyDebugUrl(server.url("/getAdConfigV2"));
    }

    @Test
    public void initStoresFetchedStrategyAndInitsNetworksWithTheirAppId() throws Exception {
        // Each table count comes from the single fetch made by the base class's start before this
        // test.
        StrategyDao dao = StrategyManager.db.getStrategyDao();
        assertEquals(7, dao.getAdSpaceAll().size());
        assertEquals(10, dao.getAdSequenceAll().size());
        assertEquals(1, dao.getAllGroupInfo().size());
        assertEquals(2, dao.getAllShieldTime().size());
        assertEquals(1, dao.getBehaviorAll().size());
        assertEquals(1, dao.getBehavior2All().size());
        assertEquals(1, dao.getSdkBehaviorActiveAll().size());
        assertEquals(10, AggregateAD.getAdSequences().size());
        // Two of the ten sequences belong to space 103 in group 1.
        assertEquals(2, AggregateDBMemoryCache.getAdSequenceById(103, 1).size());
        assertEquals(3, AggregateDBMemoryCache.getAllBehavior().get(0).enlargeNum);
        assertEquals(1, AggregateDBMemoryCache.getAllSdkBehaviorActive2().size());
        // Reads the Baidu SDK's private static app id by reflection, which shows that init passed
        // the id from the fetched strategy on to the network.
        assertEquals("bd-app-1", field(BDAdConfig.class, "initedAppsid").get(null));
        // init started the hot-zone timer
        long second = HotZoneTimer.getInstance().getSecond();
        // Advancing the main looper by two seconds raises the count by exactly two, so the timer
        // ticks once per second on Robolectric's clock.
        idle(2000);
        assertEquals(second + 2, HotZoneTimer.getInstance().getSecond());
        // the default Config updates the strategy every ten minutes
        assertEquals(10 * 60 * 1000L, AggregateAD.getStrategyUpdateIntervalDuration());
    }

    @Test
    public void urlConnectionPostsSignedBody() throws Exception {
        // Emptying the tables first means the counts below can only come from the URL-connection
        // fetch, not from rows left by the earlier start.
        StrategyManager.db.clearAllTables();
        start(config().setHttpRequestType(HttpRequestType.URL_CONN).build());
        assertEquals(7, StrategyManager.db.getStrategyDao().getAdSpaceAll().size());
        assertEquals(7, AggregateAD.getAdSpaces().size());
    }

    @Test
    public void spaceQueriesAnswerFromStoredSpace() throws Exception {
        assertTrue(AggregateAD.isShieldingAdvertising(104));
        assertFalse(AggregateAD.isShieldingAdvertising(101));
        assertTrue(AggregateAD.isShieldingAdvertising(999));
        // Duration, page interval and rouse interval are all read from the stored row of space
        // 101.
        assertEquals(5000, AggregateAD.getDisplayDuration(101));
        assertEquals(2, AggregateAD.getPageInternal(101));
        assertEquals(30000, AggregateAD.getRouseTimeInterval(101));
        // A sequence inserted into a group of a stored space runs in that group.
        AggregateDBMemoryCache.insert(AdSequence.createFromJson(new JSONObject("{adId:'new',frequency:-1}"), 5, 103, 2, 1));
        // The test expects the inserted sequence at index 2 of the executable list for space 103,
        // group 1.
        assertEquals("new", AggregateDBMemoryCache.executableSequence(103, 1).get(2).adId);
    }

    @Test
    public void fetchWithoutADatabaseStillFillsTheCacheAndTellsTheListener() throws Exception {
        // as when the database could not be created at init
        StrategyManager.db = null;
        // The cache is cleared as well, so the seven spaces checked below must come from this
        // fetch.
        AggregateDBMemoryCache.clearCache();
        boolean[] told = {false};
        // A one-element array lets the callback lambda set a flag while the local itself stays
        // effectively final.
        StrategyManager.asyncUpdateStrategy(RuntimeEnvironment.getApplication(), AggregateAD.getConfig(), () -> told[0] = true);
        idleUntil(() -> told[0]);
        assertEquals(7, AggregateAD.getAdSpaces().size());
    }

    @Test
    public void updateKeepsRemainingFrequencyWhileOriginalUnchanged() throws Exception {
        // The remaining frequency of the cached object is lowered to 2, below its original of 5.
        AdSequence before = AggregateDBMemoryCache.getAdSequenceById(101, "bd-app-1", "bd-banner-1");
        before.frequency = 2;
        AggregateAD.updateOnlineStrategy();
        // The update refills the cache with new objects, so waiting for a different instance shows
        // that the refill has happened.
        idleUntil(() -> AggregateDBMemoryCache.getAdSequenceById(101, "bd-app-1", "bd-banner-1") != before);
        AdSequence after = AggregateDBMemoryCache.getAdSequenceById(101, "bd-app-1", "bd-banner-1");
        // The remaining count survives the refill because the strategy's original frequency did
        // not change.
        assertEquals(2, after.frequency);
        assertEquals(5, after.originalFrequency);
    }

    @Test
    public void aNewDayRestoresFrequencyAndHotZoneCounts() throws Exception {
        AdSequence sequence = AggregateDBMemoryCache.getAdSequenceById(101, "bd-app-1", "bd-banner-1");
        sequence.frequency = 2;
        // Each change goes to both the cache object and its database row, so a restart that
        // reloads from the database sees it.
        StrategyManager.db.getStrategyDao().update(sequence);
        Behavior behavior = AggregateDBMemoryCache.getAllBehavior().get(0);
        behavior.enlargeNum = 0;
        StrategyManager.db.getStrategyDao().update(behavior);
        // This is now minus 86,400,000 ms, one day back, so the next start counts today as a new
        // day.
        long yesterday = System.currentTimeMillis() - 24 * 3600 * 1000L;
        AggregateSp.getSp().edit().putLong("last_frequency_date", yesterday).putLong("last_enlarge_num_date", yesterday).apply();
        // The restart finds the stored dates a day old and restores both counts to their strategy
        // values, 5 and 3.
        start(config().build());
        assertEquals(5, AggregateDBMemoryCache.getAdSequenceById(101, "bd-app-1", "bd-banner-1").frequency);
        assertEquals(3, AggregateDBMemoryCache.getAllBehavior().get(0).enlargeNum);
    }

    @Test
    public void debugUsesOfflineAsset() throws Exception {
        // This uses init rather than start, so it does not wait for the periodic-update message;
        // it polls until the cache holds the one offline space.
        init(config().setDebug(true).setOfflineStrategy("offline_strategy.json").build());
        idleUntil(() -> AggregateAD.getAdSpaces().size() == 1);
        assertEquals("splash (offline)", AggregateAD.getAdSpaces().get(0).spaceName);
    }

    @Test
    public void failedFetchUsesDefaultAssetOnlyWhenNothingStored() throws Exception {
        // The server rejects this authKey, so the fetch fails.
        Config refused = config().setHttpRequestType(HttpRequestType.URL_CONN).setAuthKey("wrong-key")
                .setDefaultStrategy("default_strategy.json").build();
        start(refused);
        // Rows from the earlier start are still stored, so the cache keeps seven spaces and the
        // default asset is not used.
        assertEquals(7, AggregateAD.getAdSpaces().size());
        StrategyManager.db.clearAllTables();
        // With the tables empty, the failed fetch falls back to the default asset's space.
        start(refused);
        assertEquals("splash (default)", AggregateAD.getAdSpaces().get(0).spaceName);
    }

    @Test
    public void cacheUpdateFailureReachesCrashListener() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        start(config().setCrashListener(crashes::add).build());
        // a null list throws inside the refill
        AggregateDBMemoryCache.updateCache(null, null, null, null, null, null, null, null);
        // Exactly one throwable reaches the listener for the single failing refill.
        assertEquals(1, crashes.size());
    }
}
