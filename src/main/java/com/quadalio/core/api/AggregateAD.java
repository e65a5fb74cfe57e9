/*
 * Static entry point of the ad aggregation SDK. init runs only on the main thread and only once.
 * It records a local clock base, corrects that base from a network time source in a background
 * thread, stores the Application and Config, and starts monitoring, the timer and strategy
 * loading; strategy loading calls back to initialise all third-party SDKs. Afterwards the query
 * methods read ad spaces, sequences, shield times and behaviour rules from AggregateDBMemoryCache,
 * using currentTimeMillisOfGuard as their clock. Two nested helpers gate reader-related ads:
 * ReadLockConfig compares reading time stored in SharedPreferences with a daily allowance, and
 * ReadFullScreenConfig checks remaining shows, daily active time and spacing between full-screen
 * shows.
 */
package com.quadalio.core.api;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.utils.DateUtils;
import com.quadalio.common.utils.LogUtils;
import com.quadalio.core.ad.data.ExternalBehavior;
import com.quadalio.core.api.group.GroupManager;
import com.quadalio.core.constant.AdConst;
import com.quadalio.core.database.AggregateDBMemoryCache;
import com.quadalio.core.database.entitys.AdSequence;
import com.quadalio.core.database.entitys.AdSpace;
import com.quadalio.core.database.entitys.Behavior;
import com.quadalio.core.database.entitys.Behavior2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class AggregateAD {

    /**
     * These two fields form one clock base: the wall time and the elapsedRealtime taken at the
     * same moment.
     */
    private static long initStartTimeMillis;
    private static long initStartRealtimeMillis;
    /**
     * Set early in init so that any later call returns at the duplicate check.
     */
    private static boolean isInit = false;

    private static Application application;
    private static Config config;
    private static boolean pause = false;

    public static final String TAG = "AggregateAD";

    public static void init(Application application, Config config) {
        // Compares thread ids and throws on any thread other than the main one.
        if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
            throw new RuntimeException("请在主线程初始化");
        }

        if (application == null) {
            LogUtils.i(TAG, "application 为空");
            return;
        }

        if (config == null) {
            LogUtils.i(TAG, "config 为空");
            return;
        }

        if (isInit) {
            LogUtils.i(TAG, "sdk已经初始化，请勿重复初始化。");
            return;
        }
        isInit = true;

        // The local clock is recorded first so that a base exists even if the network time never
        // arrives.
        initStartTimeMillis = System.currentTimeMillis();
        initStartRealtimeMillis = SystemClock.elapsedRealtime();
        // The network fetch runs off the main thread. Only a positive result replaces the base;
        // otherwise the local clock stays in use.
        new Thread(() -> {
            long newInitStartTimeMillis = DateUtils.currentTimeMillisFromNet(dateHttpUrl);
            if (newInitStartTimeMillis > 0) {
                // Both bases change together, as currentTimeMillisOfGuard reads them.
                synchronized (AggregateAD.class) {
                    initStartTimeMillis = newInitStartTimeMillis;
                    initStartRealtimeMillis = SystemClock.elapsedRealtime();
                }
            }
        }).start();

        AggregateAD.application = application;
        AggregateAD.config = config;
        LogUtils.DEBUG = config.isDebug();
        // AggregateSp must be ready before initReadLockConfig and the preference write below it.
        AggregateSp.init(application);

        // Must run before the next line, because it reads the previous init time that the next
        // line overwrites.
        initReadLockConfig();

        AggregateSp.getSp().edit().putLong("key_last_init_sdk", initStartTimeMillis).apply();

        GroupManager.getInstance().initCacheBlockList();
        AppActiveMonitoring.getInstance().launch(application);
        BaseAdGoods.setAppActiveMotioningProxy(AppActiveMonitoring.getInstance());
        startTimer();

        // All SDKs are initialised through the callback passed to strategy loading, not directly
        // here.
        StrategyManager.init(application, config,
                () -> ThirdSdkManager.initAllSdk(application, config));
    }

    /**
     * Resets the reading durations once per day: if the previous init was not on the same day as
     * now, both the allowance and the used time are set to 0.
     */
    private static void initReadLockConfig() {
        long lastInitTime = AggregateSp.getSp().getLong("key_last_init_sdk", 0L);
        boolean isToday = DateUtils.isSameDay(System.currentTimeMillis(), lastInitTime);
        if (!isToday) {
            ReadLockConfig.setReadEnableDuration(0L);
            ReadLockConfig.setReadUsedDuration(0L);
        }
    }

    public static boolean isInit() {
        return isInit;
    }

    /**
     * Returns true, meaning the ad is blocked, in four cases: before init, for an unknown ad
     * space, when the current guard time matches a shield period, or on any exception, which is
     * also reported through postCrash.
     */
    public static boolean isShieldingAdvertising(int adSpaceId) {
        if (!isInit()) {
            return true;
        }
        try {
            if (AggregateDBMemoryCache.getAdSpaceById(adSpaceId) == null) {
                return true;
            }
            long currentTimeMillis = currentTimeMillisOfGuard();
            return AggregateDBMemoryCache.matchShieldTime(adSpaceId, currentTimeMillis) != null;
        } catch (Throwable e) {
            e.printStackTrace();
            postCrash(e);
            return true;
        }
    }

    public static void pauseTimer() {
        HotZoneTimer.getInstance().pause();
    }

    public static void startTimer() {
        HotZoneTimer.getInstance().start();
    }

    public static void stopTimer() {
        HotZoneTimer.getInstance().stop();
    }

    public static boolean isPause() {
        return pause;
    }

    public static void setPause(boolean pause) {
        AggregateAD.pause = pause;
    }

    /**
     * Unlike the query methods, these group operations throw instead of returning a fallback when
     * called before init.
     */
    public static void setCacheEnable(int adSpaceId, boolean enable) {
        if (!isInit()) {
            throw new RuntimeException("uninitialized");
        }
        GroupManager.getInstance().setEnable(adSpaceId, enable);
    }

    public static void groupBackupActivity(Activity backupActivity) {
        if (!isInit()) {
            throw new RuntimeException("uninitialized");
        }
        GroupManager.getInstance().setBackupActivity(backupActivity);
    }

    public static void rebindingGroup(Activity newBackupActivity) {
        if (!isInit()) {
            throw new RuntimeException("uninitialized");
        }
        GroupManager.getInstance().rebinding(newBackupActivity);
    }

    /**
     * Reloads the strategy; the SDKs are initialised again through the same callback used in init.
     */
    public static void updateOnlineStrategy() {
        if (!isInit()) {
            LogUtils.i(TAG, "updateOnlineStrategy 失败 未初始化");
            return;
        }
        StrategyManager.asyncUpdateStrategy(application, config,
                () -> ThirdSdkManager.initAllSdk(application, config));
    }

    public static List<AdSpace> getAdSpaces() {
        return AggregateDBMemoryCache.getAllAdSpace();
    }

    public static List<AdSequence> getAdSequences() {
        return AggregateDBMemoryCache.getAllAdSequence();
    }

    /**
     * Config is in milliseconds, with a floor of 10 minutes. For example, 300000 ms is raised to
     * 600000 ms.
     */
    public static long getStrategyUpdateIntervalDuration() {
        // Before init the default is returned, because config is not yet set.
        if (!isInit()) {
            return AdConst.DEFAULT_STRATEGY_UPDATE_INTERVAL;
        }

        return Math.max(AdConst.DEFAULT_STRATEGY_UPDATE_INTERVAL, config.getStrategyUpdateIntervalDuration());
    }

    public static void setDateHttpUrl(String url) {
        dateHttpUrl = url;
    }

    public static String getDateHttpUrl() {
        return dateHttpUrl;
    }

    /**
     * Read by the background thread in init, so setDateHttpUrl changes the time source only if it
     * is called before init.
     */
    private static String dateHttpUrl = "http://www.baidu.com";

    /**
     * Synchronized on the class, like the update block in init, so both base values are read as a
     * consistent pair. Example: a base of 1,000,000 ms taken at elapsedRealtime 5,000 gives
     * 1,060,000 at elapsedRealtime 65,000. Because elapsed time is monotonic, changing the device
     * clock after init does not move this value.
     */
    public static synchronized long currentTimeMillisOfGuard() {
        if (isInit()) {
            long currentTimeMillis = initStartTimeMillis + SystemClock.elapsedRealtime() - initStartRealtimeMillis;
            return currentTimeMillis;
        } else {
            return System.currentTimeMillis();
        }
    }

    /**
     * Matches behaviours against today's active duration; matchBehavior2 uses the total active
     * duration since install instead.
     */
    public static Behavior matchBehavior(int adSpaceId, String sdkCode) {
        long nowActiveDuration = AppActiveMonitoring.getInstance().nowActiveDuration();
        return AggregateDBMemoryCache.matchBehaviors(adSpaceId, nowActiveDuration, sdkCode);
    }

    /**
     * Matches without an sdkCode filter value.
     */
    public static Behavior2 matchBehavior2(int adSpaceId) {
        return matchBehavior2(adSpaceId, null);
    }

    public static Behavior2 matchBehavior2(int adSpaceId, String sdkCode) {
        long appActiveInstallTotalDuration = AppActiveMonitoring.getInstance().getAppActiveInstallTotalDuration();
        return AggregateDBMemoryCache.matchBehavior2s(adSpaceId, appActiveInstallTotalDuration, sdkCode);
    }

    /**
     * The stored value is multiplied by 1000, so 5 becomes 5000; an unknown ad space gives 0.
     */
    public static long getDisplayDuration(int adSpaceId) {
        AdSpace adSpace = AggregateDBMemoryCache.getAdSpaceById(adSpaceId);
        long displayDuration = 0;
        if (adSpace != null) {
            displayDuration = adSpace.displayDuration * 1000L;
        }
        return displayDuration;
    }

    /**
     * Returns the stored value unchanged, or 0 for an unknown ad space.
     */
    public static int getPageInternal(int adSpaceId) {
        AdSpace adSpace = AggregateDBMemoryCache.getAdSpaceById(adSpaceId);
        int pageInterval = 0;
        if (adSpace != null) {
            pageInterval = adSpace.pageInterval;
        }
        return pageInterval;
    }

    /**
     * A lookup failure is reported and then treated like an unknown ad space, which gives 0.
     */
    public static long getRouseTimeInterval(int adSpaceId) {
        if (!isInit()) {
            return 0;
        }
        AdSpace adSpace = null;
        try {
            adSpace = AggregateDBMemoryCache.getAdSpaceById(adSpaceId);
        } catch (Throwable e) {
            e.printStackTrace();
            postCrash(e);
        }

        long showInterval = 0;
        if (adSpace != null) {
            showInterval = adSpace.showInterval * 1000L;
        }
        return showInterval;
    }

    public static Config getConfig() {
        return config;
    }

    /**
     * Does nothing before init has stored config, or when no crash listener is set.
     */
    public static void postCrash(Throwable e) {
        if (config == null) {
            return;
        }
        CrashListener crashListener = config.getCrashListener();
        if (crashListener != null) {
            crashListener.uploadException(e);
        }
    }

    public static class ReadLockConfig {

        /**
         * Start of the current reading session. It lives only in memory, so it is 0 after process
         * start until onReadResumed runs.
         */
        private static long startReadRealtime;
        public static final String TAG = "AggregateAD_ReadLockConfig";

        /**
         * Returns an ExternalBehavior when reading time exceeds the allowance, and null otherwise
         * or when no behaviour matches. Example: singleDayFirstSendMinute 30 gives an allowance of
         * 1,800,000 ms, so 1,900,000 ms of reading locks.
         */
        public static ExternalBehavior isLock(int adSpaceId, String sdkCode) {
            Behavior2 behavior2 = AggregateAD.matchBehavior2(adSpaceId, sdkCode);
            if (behavior2 == null) {
                LogUtils.i(TAG, "无法匹配到行为");
                return null;
            }

            long readEnableDuration = getReadEnableDuration();
            // A zero allowance, as after the daily reset, is seeded from the rule and persisted;
            // later calls reuse the stored value, which addReadEnableDuration can raise.
            if (readEnableDuration <= 0) {
                readEnableDuration = behavior2.singleDayFirstSendMinute * 1000L * 60L;
                setReadEnableDuration(readEnableDuration);
            }

            // Includes the session still running since the last onReadResumed.
            long readUsedRealTimeDuration = getReadUsedRealTimeDuration();
            // The comparison is strict, so reading time exactly equal to the allowance does not
            // lock.
            if (readEnableDuration < readUsedRealTimeDuration) {
                float fUsedSecond = readUsedRealTimeDuration / 1000f;
                float fReadEnableSecond = readEnableDuration / 1000f;

                LogUtils.i(TAG, "阅读器锁定,"
                        + " 已经阅读时长：" + fUsedSecond + "秒,"
                        + " 可用阅读时长：" + fReadEnableSecond + "秒");

                return new ExternalBehavior(behavior2.spaceId, behavior2.behaviorId, sdkCode, 0, 0,
                        "", 0, behavior2.onceSendMinute);
            }

            float fUsedSecond = readUsedRealTimeDuration / 1000f;
            float fReadEnableSecond = readEnableDuration / 1000f;
            LogUtils.i(TAG, "无法展示：阅读器可用时间充足,"
                    + " 已经阅读时长：" + fUsedSecond + "秒,"
                    + " 可用阅读时长：" + fReadEnableSecond + "秒");

            return null;
        }

        public static void setReadEnableDuration(long duration) {
            SharedPreferences sp = AggregateSp.getSp();
            SharedPreferences.Editor edit = sp.edit();
            edit.putLong("key_read_enable_duration_day", duration);
            edit.apply();
        }

        public static long getReadEnableDuration() {
            SharedPreferences sp = AggregateSp.getSp();
            return sp.getLong("key_read_enable_duration_day", 0L);
        }

        public static void setReadUsedDuration(long duration) {
            SharedPreferences sp = AggregateSp.getSp();
            SharedPreferences.Editor edit = sp.edit();
            edit.putLong("key_read_use_duration_day", duration);
            edit.apply();
        }

        public static long getReadUsedDuration() {
            SharedPreferences sp = AggregateSp.getSp();
            return sp.getLong("key_read_use_duration_day", 0L);
        }

        /**
         * Adds the stored total to the time elapsed since the last onReadResumed.
         */
        public static long getReadUsedRealTimeDuration() {
            return getReadUsedDuration() + SystemClock.elapsedRealtime() - startReadRealtime;
        }

        public static void addReadUsedDuration(long duration) {
            setReadUsedDuration(getReadUsedDuration() + duration);
        }

        public static void addReadEnableDuration(long duration) {
            setReadEnableDuration(getReadEnableDuration() + duration);
        }

        /**
         * onReadResumed and onReadPause form a pair: pause adds the time since the last resume to
         * the persisted total.
         */
        public static void onReadResumed() {
            startReadRealtime = SystemClock.elapsedRealtime();
        }

        public static void onReadPause() {
            long readUsedDuration = SystemClock.elapsedRealtime() - startReadRealtime;
            addReadUsedDuration(readUsedDuration);
        }

        /**
         * Forwards the sdk count update for the matched behaviour to StrategyManager.
         */
        public static void updateBehavior(int adSpaceId, int behaviorId,
                                          String sdkCode) {
            StrategyManager.updateBehavior2SdkNum(adSpaceId, behaviorId, sdkCode);
        }
    }

    public static class ReadFullScreenConfig {
        /**
         * Checks in order that a behaviour matches, shows remain, today's active minutes reach the
         * rule, and enough time has passed since the last show; any failed check returns null.
         */
        public static ExternalBehavior canShow(int adSpaceId, String sdkCode) {

            Behavior2 behavior2 = AggregateAD.matchBehavior2(adSpaceId, sdkCode);
            if (behavior2 == null) {
                LogUtils.i(TAG, "无法匹配到行为");
                return null;
            }
            if (behavior2.fullShowValidNum <= 0) {
                LogUtils.i(TAG, "无法展示：展示次数不足");
                return null;
            }
            long nowActiveDuration = AppActiveMonitoring.getInstance().nowActiveDuration();
            // Integer division truncates, so 59,999 ms counts as 0 minutes and a 1-minute rule
            // passes only from 60,000 ms.
            if (behavior2.singleDayActiveMinute > nowActiveDuration / 1000 / 60) {
                float fNowActiveDurationSecond = nowActiveDuration / 1000f;
                float fSingleDayActiveDurationSecond = behavior2.singleDayActiveMinute * 60f;

                LogUtils.i(TAG, "无法展示：当天活跃时间小于规定活跃时间,"
                        + " 实时单日活跃时长："
                        + fNowActiveDurationSecond + "秒,"
                        + " 规定单日活跃时长："
                        + fSingleDayActiveDurationSecond + "秒");
                return null;
            }

            // An ad space shown for the first time is recorded with 0, so its interval is the
            // whole elapsedRealtime since boot.
            Long lastShow = lastShowFullScreenMap.get(adSpaceId);
            if (lastShow == null) {
                lastShow = 0L;
                lastShowFullScreenMap.put(adSpaceId, lastShow);
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long showInterval = elapsedRealtime - lastShow;

            // A zero interval skips the check. Example: everyTimeShowIntervalMinute 3 requires
            // 180,000 ms, so a show 100,000 ms ago returns null.
            if (showInterval != 0 && showInterval < behavior2.everyTimeShowIntervalMinute * 1000L * 60L) {
                float fShowIntervalSecond = showInterval / 1000f;
                float fEveryTimeShowIntervalDurationSecond = behavior2.everyTimeShowIntervalMinute * 60f;
                LogUtils.i(TAG, "无法展示：间隔时间不足,"
                        + " 现在间隔时间："
                        + fShowIntervalSecond + "秒,"
                        + " 规定间隔时间："
                        + fEveryTimeShowIntervalDurationSecond + "秒");
                return null;
            }
            LogUtils.i(TAG, "剩余可用次数：" + behavior2.fullShowValidNum);
            return new ExternalBehavior(behavior2.spaceId, behavior2.behaviorId, sdkCode, 0, 0,
                    "", behavior2.noAdvertisementTime);
        }

        /**
         * Passes both the show-count update and the sdk count update to StrategyManager.
         */
        public static void updateBehavior(int adSpaceId, int behaviorId,
                                          String sdkCode) {
            StrategyManager.updateBehavior2FullShowValidNum(adSpaceId, behaviorId);
            StrategyManager.updateBehavior2SdkNum(adSpaceId, behaviorId, sdkCode);
        }

        /**
         * Maps adSpaceId to the elapsedRealtime of its last full-screen show. It is kept in memory
         * only and shared by every method of this class.
         */
        public static Map<Integer, Long> lastShowFullScreenMap = new HashMap<>();

        private static long getLastReadLiftIntervalDuration(int adSpaceId) {
            SharedPreferences sp = AggregateSp.getSp();
            return sp.getLong("key_last_read_lift_interval_duration_" + adSpaceId, 0L);
        }

        private static void setLastReadLiftIntervalDuration(int adSpaceId, long showInterval) {
            SharedPreferences sp = AggregateSp.getSp();
            SharedPreferences.Editor edit = sp.edit();
            edit.putLong("key_last_read_lift_interval_duration_" + adSpaceId, showInterval);
            edit.apply();
        }

        /**
         * Records the show time that the next canShow call measures its interval from.
         */
        public static void updateLastShowFullScreen(int adSpaceId) {
            lastShowFullScreenMap.put(adSpaceId, SystemClock.elapsedRealtime());
        }

        /**
         * For every tracked ad space, saves how long ago its last show was, clamped at 0 or more.
         */
        public static void onReadPause() {
            for (Map.Entry<Integer, Long> entry : lastShowFullScreenMap.entrySet()) {
                long showInterval = SystemClock.elapsedRealtime() - entry.getValue();
                showInterval = Math.max(showInterval, 0);
                setLastReadLiftIntervalDuration(entry.getKey(), showInterval);
            }
        }

        /**
         * Rebases each last-show time so that time spent paused does not count. Example: 120,000
         * ms saved at pause and a resume at elapsedRealtime 500,000 set the last show to 380,000,
         * so canShow sees 120,000 ms. Only spaces already in the map are restored, and each saved
         * value is then cleared.
         */
        public static void onReadResumed(int[] adSpaceIds) {
            for (int adSpaceId : adSpaceIds) {
                if (lastShowFullScreenMap.containsKey(adSpaceId)) {
                    lastShowFullScreenMap.put(adSpaceId, SystemClock.elapsedRealtime() - getLastReadLiftIntervalDuration(adSpaceId));
                    setLastReadLiftIntervalDuration(adSpaceId, 0);
                }
            }
        }


        public static final String TAG = "AggregateAD_ReadFullScreenConfig";
    }
}
