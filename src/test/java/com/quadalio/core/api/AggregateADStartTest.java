package com.quadalio.core.api;

import static com.quadalio.core.api.AdTestBase.field;
import static com.quadalio.core.api.AdTestBase.idle;
import static com.quadalio.core.api.AdTestBase.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.quadalio.common.base.BaseADInitializer;
import com.quadalio.core.database.AggregateDBMemoryCache;
import com.quadalio.core.database.dao.StrategyDao;
import com.quadalio.core.database.entitys.AdSequence;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import lib.net.core.FtHttpCore;
import stubs.server.StrategyServer;

/**
 * AggregateAD.init against the strategy stand-in serving strategy-start.json. The SDK keeps its
 * state in statics, so every start resets it.
 */
@RunWith(RobolectricTestRunner.class)
public class AggregateADStartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StrategyServer server;

    @Before
    public void setUp() {
        server = StrategyServer.start(0, "/stubs/strategy-start.json");
        FtHttpCore.init(app);
        AggregateAD.setDateHttpUrl(server.url("/date"));
        StrategyManager.db = null;
        // the timer is a process-wide singleton; Robolectric's clock starts anew for each test
        AggregateAD.stopTimer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initStoresFetchedStrategyAndInitsNetworksWithTheirAppId() throws Exception {
        for (Object entry : (Iterable<?>) field(ThirdSdkManager.class, "initializerSet").get(null)) {
            field(BaseADInitializer.class, "inited").set(((Map.Entry<?, ?>) entry).getValue(), false);
        }
        start(config(HttpRequestType.FT_HTTP_CONN, "start-auth-key").build());
        StrategyDao dao = StrategyManager.db.getStrategyDao();
        assertEquals(7, dao.getAdSpaceAll().size());
        assertEquals(10, dao.getAdSequenceAll().size());
        assertEquals(1, dao.getAllGroupInfo().size());
        assertEquals(2, dao.getAllShieldTime().size());
        assertEquals(1, dao.getBehaviorAll().size());
        assertEquals(1, dao.getBehavior2All().size());
        assertEquals(1, dao.getSdkBehaviorActiveAll().size());
        assertEquals(10, AggregateAD.getAdSequences().size());
        assertEquals(2, AggregateDBMemoryCache.getAdSequenceById(103, 1).size());
        assertEquals(3, AggregateDBMemoryCache.getAllBehavior().get(0).enlargeNum);
        assertEquals(1, AggregateDBMemoryCache.getAllSdkBehaviorActive2().size());
        assertEquals("bd-app-1", field(BDAdConfig.class, "initedAppsid").get(null));
        // init started the hot-zone timer
        long second = HotZoneTimer.getInstance().getSecond();
        idle(2000);
        assertEquals(second + 2, HotZoneTimer.getInstance().getSecond());
    }

    @Test
    public void urlConnectionPostsSignedBody() throws Exception {
        start(config(HttpRequestType.URL_CONN, "start-auth-key").build());
        assertEquals(7, StrategyManager.db.getStrategyDao().getAdSpaceAll().size());
        assertEquals(7, AggregateAD.getAdSpaces().size());
    }

    @Test
    public void spaceQueriesAnswerFromStoredSpace() throws Exception {
        start(config(HttpRequestType.FT_HTTP_CONN, "start-auth-key").build());
        assertTrue(AggregateAD.isShieldingAdvertising(104));
        assertFalse(AggregateAD.isShieldingAdvertising(101));
        assertTrue(AggregateAD.isShieldingAdvertising(999));
        assertEquals(5000, AggregateAD.getDisplayDuration(101));
        assertEquals(2, AggregateAD.getPageInternal(101));
        assertEquals(30000, AggregateAD.getRouseTimeInterval(101));
    }

    @Test
    public void updateKeepsRemainingFrequencyWhileOriginalUnchanged() throws Exception {
        start(config(HttpRequestType.FT_HTTP_CONN, "start-auth-key").build());
        AdSequence before = AggregateDBMemoryCache.getAdSequenceById(101, "bd-app-1", "bd-banner-1");
        before.frequency = 2;
        AggregateAD.updateOnlineStrategy();
        idleUntil(() -> AggregateDBMemoryCache.getAdSequenceById(101, "bd-app-1", "bd-banner-1") != before);
        AdSequence after = AggregateDBMemoryCache.getAdSequenceById(101, "bd-app-1", "bd-banner-1");
        assertEquals(2, after.frequency);
        assertEquals(5, after.originalFrequency);
    }

    @Test
    public void debugUsesOfflineAsset() throws Exception {
        init(config(HttpRequestType.FT_HTTP_CONN, "start-auth-key").setDebug(true)
                .setOfflineStrategy("offline_strategy.json").build());
        idleUntil(() -> AggregateAD.getAdSpaces().size() == 1);
        assertEquals("splash (offline)", AggregateAD.getAdSpaces().get(0).spaceName);
    }

    @Test
    public void failedFetchUsesDefaultAssetOnlyWhenNothingStored() throws Exception {
        start(config(HttpRequestType.FT_HTTP_CONN, "start-auth-key").build());
        Config refused = config(HttpRequestType.URL_CONN, "wrong-key").setDefaultStrategy("default_strategy.json").build();
        start(refused);
        assertEquals(7, AggregateAD.getAdSpaces().size());
        StrategyManager.db.clearAllTables();
        start(refused);
        assertEquals("splash (default)", AggregateAD.getAdSpaces().get(0).spaceName);
    }

    private Config.Builder config(int requestType, String authKey) {
        return new Config.Builder().setAppNo(1001).setAuthKey(authKey).setChannel("test").setSensorId("sensor")
                .setHttpRequestType(requestType)
                .setStrategyReleaseUrl(server.url("/getAdConfigV2")).setStrategyDebugUrl(server.url("/getAdConfigV2"));
    }

    /**
     * Starts the SDK and waits until the first strategy update has queued the periodic one.
     */
    private void start(Config config) throws Exception {
        init(config);
        idleUntil(() -> mainHandler().hasMessages(1));
    }

    private void init(Config config) throws Exception {
        field(AggregateAD.class, "isInit").set(null, false);
        mainHandler().removeMessages(1);
        AggregateDBMemoryCache.clearCache();
        AggregateAD.init(app, config);
    }

    private static Handler mainHandler() {
        try {
            return (Handler) field(StrategyManager.class, "mainHandler").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
