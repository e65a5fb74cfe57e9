/*
 * Measures how long the app stays in the front, keeping a per-day total and a since-install total
 * in the AggregateSp preferences, and tells registered observers when the app goes to the back or
 * returns. launch must run first. It registers this singleton for lifecycle and memory callbacks,
 * opens a session at the current time and clears the daily total when the stored day start is not
 * today. onActivityResumed opens a session once a flag marks the app as gone. onActivityPaused and
 * onTrimMemory close a session and call updateAppActiveTotalDuration, which adds the session span
 * to both totals. The public getters add the still-open session to the stored totals.
 */
package com.quadalio.core.api;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadalio.common.listener.IAppActiveObserver;
import com.quadalio.common.proxy.IAppActiveMotioningProxy;
import com.quadalio.common.utils.ActivityUtils;
import com.quadalio.common.utils.DateUtils;
import com.quadalio.common.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 1、app活跃时长，精确到毫秒（本次启动的活跃时长、每天活跃总时长、app安装后活跃总时长）
 * 2、前后台切换的监听
 */
public class AppActiveMonitoring implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2, IAppActiveMotioningProxy {

    private final static String TAG = "AppActiveMonitoring";
    /**
     * appState holds one of these three. Only STATE_FRONT_TO_BACK changes behaviour: it lets
     * updateAppActiveTotalDuration add time and stops onTrimMemory from closing the same session
     * twice.
     */
    public static final int STATE_NORMAL = 0;   // 正常（初始化或者用户完成了一个生命周期）
    public static final int STATE_BACK_TO_FRONT = 1;    // 进入到前台（朝前）
    public static final int STATE_FRONT_TO_BACK = 2;    // 进入到后台（朝后）

    private Application mApplication;
    private long backToFrontTime;   // 本次回到前台的时间戳
    private long frontToBackTime;   // 本次进入后台的时间戳
    private int appState = STATE_NORMAL;   // app的状态
    private boolean background; // app处于后台（非退出）
    /**
     * Set when a pause is taken as leaving the front. Like background, it zeroes the open session
     * and makes the next resume start a new one.
     */
    private boolean pausedToBackground;
    /**
     * Set in launch and used by onActivityPaused to read whether the screen is on.
     */
    private PowerManager mPowerManager;
    /**
     * Formats timestamps for log lines only.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private final Set<IAppActiveObserver> appActiveObserverSet = new HashSet<>();   // app活跃观察者

    private AppActiveMonitoring() {
    }

    /**
     * Returns the single instance created when SingletonHolder is first loaded.
     */
    public static AppActiveMonitoring getInstance() {
        return SingletonHolder.getSingleton();
    }

    public static class SingletonHolder {
        public static final AppActiveMonitoring INSTANCE = new AppActiveMonitoring();

        public static AppActiveMonitoring getSingleton() {
            return INSTANCE;
        }
    }

    /**
     * Start of the current counting day, or 0 if none was ever stored.
     */
    private long getAppActiveStartTimestamp() {
        return AggregateSp.getSp().getLong("key_app_active_start_timestamp_day", 0L);
    }

    private void setAppActiveStartTimestamp(long start) {
        AggregateSp.getSp().edit().putLong("key_app_active_start_timestamp_day", start).apply();
    }

    // 设置每日活跃总时长
    private void setAppActiveTotalDuration(long duration) {
        AggregateSp.getSp().edit().putLong("key_app_active_total_duration_day", duration).apply();
    }

    // 设置安装后的活跃总时长
    private void setAppActiveInstallTotalDuration(long duration) {
        AggregateSp.getSp().edit().putLong("key_app_active_install_total_duration", duration).apply();
    }

    /**
     * Reads, adds and writes the stored daily total; for example, a stored 120000 plus 30000
     * stores 150000.
     */
    private void addAppActiveTotalDuration(long duration) {
        setAppActiveTotalDuration(AggregateSp.getSp().getLong("key_app_active_total_duration_day", 0L) + duration);
    }

    private void addAppActiveInstallTotalDuration(long duration) {
        setAppActiveInstallTotalDuration(duration + AggregateSp.getSp().getLong("key_app_active_install_total_duration", 0L));
    }

    // 安装后的活跃总时长
    public long getAppActiveInstallTotalDuration() {
        // Stored total plus the current session while in the front. The current session is
        // counted but not yet persisted.
        return AggregateSp.getSp().getLong("key_app_active_install_total_duration", 0L) + getThisTimeActiveDuration();
    }

    /**
     * 获取每日活跃总时长（毫秒）
     */
    public long getAppActiveTotalDuration() {
        return AggregateSp.getSp().getLong("key_app_active_total_duration_day", 0L) + getThisTimeActiveDuration();
    }

    // 获取本次启动的活跃时长（毫秒）; 0 while in the background, whose time is not active
    public long getThisTimeActiveDuration() {
        // Example: resumed at 10:00:00.000 and asked at 10:00:05.000 gives 5000.
        return background || pausedToBackground ? 0 : System.currentTimeMillis() - backToFrontTime;
    }

    public void launch(Application application) {
        mApplication = application;
        mPowerManager = (PowerManager) application.getSystemService(Context.POWER_SERVICE);
        application.registerComponentCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);

        // 判断当日活跃是否是同一天
        long appActiveStartTimestamp = getAppActiveStartTimestamp();
        // The session starts here rather than on the first resume. Both flags are false at launch,
        // so that resume takes the else branch and keeps this time.
        backToFrontTime = System.currentTimeMillis();
        // On a new day the day start moves to now and the daily total is cleared. The install
        // total is only ever added to.
        if (!DateUtils.isSameDay(appActiveStartTimestamp, backToFrontTime)) {
            // 非同一天，即跨天，需要重置当日活跃
            setAppActiveStartTimestamp(backToFrontTime);
            setAppActiveTotalDuration(0);
        }

        // apply updates the in-memory preferences at once, so this read already sees a start
        // written just above.
        LogUtils.i(TAG, String.format(Locale.getDefault(), "launch: 当日活跃开始时间 %s", simpleDateFormat.format(getAppActiveStartTimestamp())));
    }

    /**
     * 获取当前的活跃时长（毫秒）
     */
    public long nowActiveDuration() {
        return getAppActiveTotalDuration();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Only a resume after a pause or trim that marked the app as gone opens a new session; a
        // resume after a pause kept as normal does not.
        if (background || pausedToBackground) {
            background = false;
            pausedToBackground = false;
            appState = STATE_BACK_TO_FRONT;

            // Start of the new session; the span up to the next close is added to the totals.
            backToFrontTime = System.currentTimeMillis();
            LogUtils.i(TAG, String.format(Locale.getDefault(), "onActivityResumed: 从后台进入前台: %s", simpleDateFormat.format(System.currentTimeMillis())));
            // Observers run after the flags and time are updated, so during the callback the open
            // session reads as about 0.
            notifyBackToFront();
        } else {
            // 未发生后台切换
            appState = STATE_NORMAL;
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // A screen that went off counts as leaving the front, even if the app is still on top.
        boolean screenOn = mPowerManager.isScreenOn();
        if (ActivityUtils.isCurAppTop(activity) && screenOn) {
            // 未发生后台切换
            appState = STATE_NORMAL;
        } else {
            // 发生了后台切换
            appState = STATE_FRONT_TO_BACK;
            // Close time of the session, used by updateAppActiveTotalDuration below.
            frontToBackTime = System.currentTimeMillis();
            pausedToBackground = true;
            LogUtils.i(TAG, String.format(Locale.getDefault(), "onActivityPaused: 从前台进入后台: %s", simpleDateFormat.format(System.currentTimeMillis())));
            notifyFrontToBack();
        }

        // Runs on every pause but only adds time in the front-to-back case; in the normal case
        // nothing is written.
        updateAppActiveTotalDuration();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    /**
     * ComponentCallbacks2 内存相关的回调
     */
    @Override
    public void onTrimMemory(int level) {
        // UI_HIDDEN and BACKGROUND mark the app as in the back, and COMPLETE is handled below.
        // Other levels leave background as it was.
        if (level == TRIM_MEMORY_UI_HIDDEN || level == TRIM_MEMORY_BACKGROUND) {
            // app 退到后台时
            background = true;
        } else if (level == TRIM_MEMORY_COMPLETE) {
            // app被杀之前的回调
            background = !ActivityUtils.isCurAppTop(mApplication);
        }

        // A pause that already left the front, or an earlier trim, has notified and added the time.
        if (background && appState != STATE_FRONT_TO_BACK) {
            // Closes the session when no pause already did, for example a pause kept as normal
            // followed by a UI_HIDDEN trim.
            frontToBackTime = System.currentTimeMillis();
            appState = STATE_FRONT_TO_BACK;
            LogUtils.i(TAG, String.format(Locale.getDefault(), "onTrimMemory: 从前台进入后台: %s", simpleDateFormat.format(System.currentTimeMillis())));
            notifyFrontToBack();
            updateAppActiveTotalDuration();
        } else if (!background) {
            // A trim while the app is still in the front just resets the state.
            appState = STATE_NORMAL;
        }
    }

    /**
     * 刷新当日活跃时长、安装后的活跃时长
     */
    private void updateAppActiveTotalDuration() {
        if (appState == STATE_FRONT_TO_BACK) {
            // The max stops a clock that was set back from adding a negative span.
            long diff = Math.max(0, frontToBackTime - backToFrontTime);
            // Example: a session from 23:50 to 00:10 is closed on the new day, so the daily total
            // is reset first and all 20 minutes go to the new day.
            if (!DateUtils.isSameDay(getAppActiveStartTimestamp(), frontToBackTime)) {
                // The process lived past midnight: the daily total starts again, as in launch.
                setAppActiveStartTimestamp(frontToBackTime);
                setAppActiveTotalDuration(0);
            }

            addAppActiveTotalDuration(diff);
            addAppActiveInstallTotalDuration(diff);

            // On both paths here background or pausedToBackground is set, so the getters add 0 for
            // the open session and log just the stored totals.
            LogUtils.i(TAG, String.format(Locale.getDefault(), "刷新当日活跃总时长: %d秒", getAppActiveTotalDuration() / 1000));
            LogUtils.i(TAG, String.format(Locale.getDefault(), "刷新安装后活跃总时长: %d秒", getAppActiveInstallTotalDuration() / 1000));

            // Moves the start up to the close time, so a later update before the next resume adds
            // 0 instead of counting the same span again.
            backToFrontTime = frontToBackTime;
        }
    }

    @Override
    public void register(IAppActiveObserver observer) {
        // Null is ignored. The HashSet keeps an observer added twice only once, so one unRegister
        // removes it.
        if (observer != null) {
            appActiveObserverSet.add(observer);
        }
    }

    @Override
    public void unRegister(IAppActiveObserver observer) {
        if (observer != null) {
            appActiveObserverSet.remove(observer);
        }
    }

    private void notifyBackToFront() {
        // Iterates the live set, so an observer must not register or unregister from inside its
        // callback; the call order is not defined.
        for (IAppActiveObserver observer : appActiveObserverSet) {
            observer.onBackToFront();
        }
    }

    private void notifyFrontToBack() {
        for (IAppActiveObserver observer : appActiveObserverSet) {
            observer.onFrontToBack();
        }
    }
}
