package com.quadalio.core.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.quadalio.common.base.BaseADInitializer;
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
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import lib.net.core.FtHttpCore;
import stubs.server.StrategyServer;

/**
 * Starts the SDK as a host app does, against the strategy stand-in serving strategy-engine.json,
 * with a global listener that logs every event as "event adId" into events. The SDK keeps its state in
 * statics while each test gets a new Application, so every test starts it afresh, whatever ran before.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {

    protected final List<String> events = new ArrayList<>();
    protected final List<IAdGoods> feeds = new ArrayList<>();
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
        StrategyManager.db = null;
        // The timer is a process-wide singleton; Robolectric's clock starts anew for each test.
        AggregateAD.stopTimer();
        start(config().build());
        activityController = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = activityController.get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * The strategy data file the stand-in server serves; its authKey must be the one config() sets.
     */
    protected String strategyResource() {
        return "/stubs/strategy-engine.json";
    }

    /**
     * The config every test starts the SDK with; a test overrides it for another authKey or setting.
     */
    protected Config.Builder config() {
        return new Config.Builder().setAppNo(1001).setAuthKey("engine-test-key")
                .setStrategyReleaseUrl(server.url("/getAdConfigV2")).setGlobalAdListener(new EventLog(events));
    }

    /**
     * Starts the SDK afresh and waits until the first strategy update has queued the periodic one.
     */
    protected void start(Config config) throws Exception {
        init(config);
        Handler strategyHandler = (Handler) field(StrategyManager.class, "mainHandler").get(null);
        idleUntil(() -> strategyHandler.hasMessages(1));
    }

    /**
     * Resets the SDK's statics, the networks' inited flags among them, and inits it.
     */
    protected void init(Config config) throws Exception {
        field(AggregateAD.class, "isInit").set(null, false);
        ((Handler) field(StrategyManager.class, "mainHandler").get(null)).removeMessages(1);
        for (Object entry : (Iterable<?>) field(ThirdSdkManager.class, "initializerSet").get(null)) {
            field(BaseADInitializer.class, "inited").set(((Map.Entry<?, ?>) entry).getValue(), false);
        }
        // Drops the groups an earlier start left: its real-time ones, then (with an empty cache) the cache groups.
        for (AdSpace space : AggregateDBMemoryCache.getAllAdSpace()) {
            GroupManager.getInstance().removeExecuteLoader(space.spaceId);
        }
        AggregateDBMemoryCache.clearCache();
        GroupManager.getInstance().update();
        idle(0);
        AggregateAD.init(RuntimeEnvironment.getApplication(), config);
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

    protected ViewGroup box() {
        FrameLayout box = new FrameLayout(activity);
        container.addView(box);
        return box;
    }

    /** The events of one ad, without its id. */
    protected List<String> of(String adId) {
        return events.stream().filter(e -> e.endsWith(" " + adId)).map(e -> e.substring(0, e.indexOf(' ')))
                .collect(Collectors.toList());
    }

    /** A feeds listener keeping the goods it receives in feeds. */
    protected EventLog feedsListener() {
        return new EventLog(new ArrayList<>()) {
            @Override
            public void onReceived(AdInfo info, List<IAdGoods> goods) {
                feeds.addAll(goods);
            }
        };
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
