package com.quadalio.core.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.ad.listener.IAggregateGlobalAdListener;
import com.quadalio.core.ad.listener.IFeedsAdListener;
import com.quadalio.core.ad.listener.ISplashAdListener;
import com.quadalio.core.api.group.GroupManager;
import com.quadalio.core.database.AggregateDBMemoryCache;
import com.quadalio.core.database.entitys.AdSpace;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lib.net.core.FtHttpCore;
import stubs.server.StrategyServer;

/**
 * Starts the SDK as a host app does, against the strategy stand-in serving strategy-engine.json,
 * with a global listener that logs every event as "event adId" into events. The SDK keeps its state in
 * statics while each test gets a new Application, so every test starts it afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {

    protected final List<String> events = new ArrayList<>();
    protected StrategyServer server;
    protected ActivityController<FragmentActivity> activityController;
    protected FragmentActivity activity;
    protected FrameLayout container;

    @Before
    public void startSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StrategyServer.start(0, strategyResource());
        FtHttpCore.init(app);
        AggregateAD.setDateHttpUrl(server.url("/date"));
        field(AggregateAD.class, "isInit").set(null, false);
        StrategyManager.db = null;
        // Drops the groups an earlier test left: its real-time ones, then (with an empty cache) the cache groups.
        for (AdSpace space : AggregateDBMemoryCache.getAllAdSpace()) {
            GroupManager.getInstance().removeExecuteLoader(space.spaceId);
        }
        AggregateDBMemoryCache.clearCache();
        GroupManager.getInstance().update();
        idle(0);
        AggregateAD.init(app, new Config.Builder().setAppNo(1001).setAuthKey("engine-test-key")
                .setStrategyReleaseUrl(server.url("/getAdConfigV2")).setGlobalAdListener(new EventLog(events)).build());
        // The first strategy update has run once it queued the periodic one.
        Handler strategyHandler = (Handler) field(StrategyManager.class, "mainHandler").get(null);
        idleUntil(() -> strategyHandler.hasMessages(1));
        activityController = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = activityController.get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * The strategy data file the stand-in server serves; its authKey must be "engine-test-key".
     */
    protected String strategyResource() {
        return "/stubs/strategy-engine.json";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        idle(0);
        assertTrue(done.getAsBoolean());
    }

    protected static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Logs each event as "event adId" into a list; the global listener logs into events.
     */
    protected static class EventLog implements IAggregateGlobalAdListener, ISplashAdListener, IFeedsAdListener {
        private final List<String> log;

        public EventLog(List<String> log) {
            this.log = log;
        }

        private void log(String event, AdInfo info) {
            log.add(event + " " + info.getAdId());
        }

        @Override
        public void onStartLoad(int adType) {
            log.add("start " + adType);
        }

        @Override
        public void onReceived(AdInfo info) {
            log("received", info);
        }

        @Override
        public void onReceived(AdInfo info, List<IAdGoods> goods) {
            log("received " + goods.size(), info);
        }

        @Override
        public void onError(AdInfo info, AdError error) {
            log("error " + error.getCode(), info);
        }

        @Override
        public void onExposure(AdInfo info) {
            log("exposure", info);
        }

        @Override
        public void onFinish(AdInfo info) {
            log("finish", info);
        }

        @Override
        public void onRenderError(AdInfo info, AdError error) {
            log("renderError", info);
        }

        @Override
        public void onReward(AdInfo info) {
            log("reward", info);
        }

        @Override
        public void onVideoCached(AdInfo info) {
            log("videoCached", info);
        }

        @Override
        public void onVideoComplete(AdInfo info) {
            log("videoComplete", info);
        }

        @Override
        public void onVideoError(AdInfo info, AdError error) {
            log("videoError", info);
        }

        @Override
        public void onClickClose(AdInfo info) {
            log("close", info);
        }

        @Override
        public void onClickEnter(AdInfo info) {
            log("click", info);
        }
    }
}
