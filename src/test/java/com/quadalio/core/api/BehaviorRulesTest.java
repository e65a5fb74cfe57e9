package com.quadalio.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.PowerManager;

import com.quadalio.common.listener.IAppActiveObserver;
import com.quadalio.core.ad.data.ExternalBehavior;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class BehaviorRulesTest extends AdTestBase {

    @Test
    public void readLockLocksOnceTheDailyBudgetIsRead() {
        AggregateAD.ReadLockConfig.onReadResumed();
        assertNull(AggregateAD.ReadLockConfig.isLock(109, "baidu"));
        // singleDayFirstSendMinute 1: past one minute of reading the reader locks.
        idle(60_001);
        ExternalBehavior lock = AggregateAD.ReadLockConfig.isLock(109, "baidu");
        assertEquals(2, lock.getReadDuration());
        // Another minute granted: reading on is allowed again.
        AggregateAD.ReadLockConfig.onReadPause();
        AggregateAD.ReadLockConfig.addReadEnableDuration(60_000);
        AggregateAD.ReadLockConfig.onReadResumed();
        assertNull(AggregateAD.ReadLockConfig.isLock(109, "baidu"));
    }

    @Test
    public void fullScreenShowsOncePerIntervalWhileShowsRemain() {
        AggregateAD.ReadFullScreenConfig.lastShowFullScreenMap.clear();
        idle(60_001);
        ExternalBehavior show = AggregateAD.ReadFullScreenConfig.canShow(109, "baidu");
        assertEquals(4, show.getNoAdvertisementTime());
        AggregateAD.ReadFullScreenConfig.updateLastShowFullScreen(109);
        idle(1_000);
        assertNull(AggregateAD.ReadFullScreenConfig.canShow(109, "baidu"));
        // After the one-minute interval only the spent show count (1) still refuses.
        AggregateAD.ReadFullScreenConfig.updateBehavior(109, show.getBehaviorId(), "baidu");
        idle(60_001);
        assertNull(AggregateAD.ReadFullScreenConfig.canShow(109, "baidu"));
    }

    @Test
    public void appActiveMonitoringCountsActiveTimeAndTellsObservers() throws Exception {
        List<String> seen = new ArrayList<>();
        AppActiveMonitoring.getInstance().register(new IAppActiveObserver() {
            @Override
            public void onBackToFront() {
                seen.add("front");
            }

            @Override
            public void onFrontToBack() {
                seen.add("back");
            }
        });
        long before = AggregateSp.getSp().getLong("key_app_active_total_duration_day", 0L);
        Thread.sleep(20);
        // With the screen off a pause counts as leaving the app.
        shadowOf((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        activityController.pause();
        assertTrue(AggregateSp.getSp().getLong("key_app_active_total_duration_day", 0L) >= before + 20);
        // The trim that follows tells of the same leave, and time away is not active time.
        AppActiveMonitoring.getInstance().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        long away = AppActiveMonitoring.getInstance().getAppActiveTotalDuration();
        Thread.sleep(20);
        assertEquals(away, AppActiveMonitoring.getInstance().getAppActiveTotalDuration());
        shadowOf((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);
        activityController.resume();
        assertEquals(List.of("back", "front"), seen);
        // Home pressed on a later day of the same process: the pause still sees the app on top, the trim
        // tells of the leave, and the day's total starts again from this session.
        AggregateSp.getSp().edit().putLong("key_app_active_start_timestamp_day", System.currentTimeMillis() - 86_400_000L)
                .putLong("key_app_active_total_duration_day", 3_600_000L).apply();
        Thread.sleep(20);
        activityController.pause();
        AppActiveMonitoring.getInstance().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        long today = AggregateSp.getSp().getLong("key_app_active_total_duration_day", 0L);
        assertTrue(today >= 20 && today < 3_600_000L);
        assertEquals(List.of("back", "front", "back"), seen);
    }
}
