/*
 * Holds the ad aggregation settings as immutable values. A caller fills a Config.Builder through
 * chained setters, and build copies each field into a new Config that is then read only through
 * getters. The Builder gives defaults for the update interval, the skip prompt, both strategy URLs
 * and the request type; every other field starts at Java's zero, false or null. ThirdSdkManager
 * reads the crash listener, the debug flag, the channel, the oaid and both ad flags when it starts
 * the ad SDKs.
 */
package com.quadalio.core.api;

import com.quadalio.core.ad.listener.IAggregateGlobalAdListener;
import com.quadalio.core.constant.AdConst;

public class Config {

    /**
     * When set, ThirdSdkManager passes it each exception thrown while starting an ad SDK. When
     * null, such errors are only printed and logged.
     */
    private final CrashListener crashListener;  // 崩溃监听
    /**
     * Passed to each SDK initializer's init call as its debug flag.
     */
    private final boolean debug;    // 是否调试模式
    private final long adTimeout;    // 广告超时时间
    private final int appNo;    //服务端分配给app的编号
    private final int interfaceCode;     // 服务端调用接口验证需要的编号
    /**
     * Written under "channel" into each initializer's Bundle before init.
     */
    private final String channel;    //  允许自定义渠道
    private final String authKey;     //聚合的资源授权码
    private final String offlineStrategy;    //传入App本地策略，用于没有网络时
    private final boolean debugOnlineStrategy;
    private final String defaultStrategy;    //传入App默认策略，用于一开始就需要展示，而没及时获取到线上策略的广告
    private final IAggregateGlobalAdListener globalAdListener;  // 全局广告监听，能解析所有的广告事件
    private final IExtendedAction extendedAction;   // 扩展操作
    /**
     * Written under "notPersonalizedAd" into each initializer's Bundle; true asks for no
     * personalized ads.
     */
    private final boolean isNotPersonalizedAd;  //传值进来表示不开启个性化广告推荐
    private final long strategyUpdateIntervalDuration;   // 策略更新间隔时长（毫秒）
    /**
     * Holds the array given to the Builder itself, not a copy, so later writes to that array show
     * through the getter.
     */
    private final int[] closeGroupCache;    // 关闭组类型的缓存（即阻断显示）
    /**
     * One of the HttpRequestType codes; it is FT_HTTP_CONN unless set.
     */
    private final int httpRequestType;  // 网络请求类型

    /**
     * Written under "tt_full_ad_skip_prompt" into each initializer's Bundle, and true unless the
     * Builder sets it otherwise.
     */
    @SuppressWarnings("all")
    private final boolean displayTTFullAdSkipPrompt; // 是否展示穿山甲全屏广告倒计时结束后点击跳过图标显示关闭关闭提示toast，默认展示

    private final String sensorId;

    /**
     * Written under "oaid" into each initializer's Bundle, next to the channel.
     */
    private final String oaid;

    // 广告策略更新网络地址 release
    private final String strategyReleaseUrl;

    // 广告策略更新网络地址 debug
    private final String strategyDebugUrl;

    /**
     * Copies the builder's current values, so changing the Builder afterwards does not change this
     * Config, except through the shared closeGroupCache array. One Builder can build several
     * Configs.
     */
    public Config(Builder builder) {
        crashListener = builder.crashListener;
        debug = builder.debug;
        adTimeout = builder.adTimeout;
        appNo = builder.appNo;
        interfaceCode = builder.interfaceCode;
        channel = builder.channel;
        sensorId = builder.sensorId;
        oaid = builder.oaid;
        authKey = builder.authKey;
        offlineStrategy = builder.offlineStrategy;
        debugOnlineStrategy = builder.debugOnlineStrategy;
        defaultStrategy = builder.defaultStrategy;
        globalAdListener = builder.globalAdListener;
        extendedAction = builder.extendedAction;
        isNotPersonalizedAd = builder.isNotPersonalizedAd;
        strategyUpdateIntervalDuration = builder.strategyUpdateIntervalDuration;
        closeGroupCache = builder.closeGroupCache;
        displayTTFullAdSkipPrompt = builder.displayTTFullAdSkipPrompt;
        strategyReleaseUrl = builder.strategyReleaseUrl;
        strategyDebugUrl = builder.strategyDebugUrl;
        httpRequestType = builder.httpRequestType;
    }

    public long getAdTimeout() {
        return adTimeout;
    }

    public int getAppNo() {
        return appNo;
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Null when setCloseGroupCache was never called; calling that setter with no arguments gives
     * an empty array instead.
     */
    public int[] getCloseGroupCache() {
        return closeGroupCache;
    }

    /**
     * May be null; ThirdSdkManager checks for that before calling uploadException.
     */
    public CrashListener getCrashListener() {
        return crashListener;
    }

    public String getDefaultStrategy() {
        return defaultStrategy;
    }

    public IExtendedAction getExtendedAction() {
        return extendedAction;
    }

    public IAggregateGlobalAdListener getGlobalAdListener() {
        return globalAdListener;
    }

    public int getHttpRequestType() {
        return httpRequestType;
    }

    public int getInterfaceCode() {
        return interfaceCode;
    }

    public String getOaid() {
        return oaid;
    }

    public String getOfflineStrategy() {
        return offlineStrategy;
    }

    public String getSensorId() {
        return sensorId;
    }

    public String getStrategyDebugUrl() {
        return strategyDebugUrl;
    }

    public String getStrategyReleaseUrl() {
        return strategyReleaseUrl;
    }

    public long getStrategyUpdateIntervalDuration() {
        return strategyUpdateIntervalDuration;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isDebugOnlineStrategy() {
        return debugOnlineStrategy;
    }

    public boolean isDisplayTTFullAdSkipPrompt() {
        return displayTTFullAdSkipPrompt;
    }

    public boolean isNotPersonalizedAd() {
        return isNotPersonalizedAd;
    }

    /**
     * Each setter stores its value and returns this, so calls chain and the last call for a field
     * wins.
     */
    public static class Builder {
        private CrashListener crashListener;
        private boolean debug;
        /**
         * Stays 0 unless set; no unit or lower bound is enforced here.
         */
        private long adTimeout;
        private int appNo;
        private int interfaceCode;
        private String channel;
        private String sensorId;
        private String oaid;
        private String authKey;
        private String offlineStrategy;
        private boolean debugOnlineStrategy;
        private String defaultStrategy;
        private IAggregateGlobalAdListener globalAdListener;
        private IExtendedAction extendedAction;
        private boolean isNotPersonalizedAd;
        /**
         * 10 * 60 * 1000 = 600000 ms.
         */
        private long strategyUpdateIntervalDuration = AdConst.DEFAULT_STRATEGY_UPDATE_INTERVAL;   // 默认十分钟
        private int[] closeGroupCache;
        private boolean displayTTFullAdSkipPrompt = true;   // 默认展示全屏广告倒计时结束后点击跳过图标显示关闭关闭提示toast
        /**
         * Both strategy URLs start from AdConst and can be replaced per build.
         */
        private String strategyReleaseUrl = AdConst.URL_RELEASE;
        private String strategyDebugUrl = AdConst.URL_DEBUG;
        private int httpRequestType = HttpRequestType.FT_HTTP_CONN;

        /**
         * Each call makes a new Config from the values set so far.
         */
        public Config build() {
            return new Config(this);
        }

        public Builder setAdTimeout(long adTimeout) {
            this.adTimeout = adTimeout;
            return this;
        }

        public Builder setAppNo(int appNo) {
            this.appNo = appNo;
            return this;
        }

        public Builder setAuthKey(String authKey) {
            this.authKey = authKey;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Varargs: setCloseGroupCache(1, 2) stores a new array {1, 2}, while passing an existing
         * int[] stores that same array.
         */
        public Builder setCloseGroupCache(int... closeGroupCache) {
            this.closeGroupCache = closeGroupCache;
            return this;
        }

        public Builder setCrashListener(CrashListener crashListener) {
            this.crashListener = crashListener;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setDebugOnlineStrategy(boolean debugOnlineStrategy) {
            this.debugOnlineStrategy = debugOnlineStrategy;
            return this;
        }

        public Builder setDefaultStrategy(String defaultStrategy) {
            this.defaultStrategy = defaultStrategy;
            return this;
        }

        public Builder setDisplayTTFullAdSkipPrompt(boolean displayTTFullAdSkipPrompt) {
            this.displayTTFullAdSkipPrompt = displayTTFullAdSkipPrompt;
            return this;
        }

        public Builder setExtendedAction(IExtendedAction extendedAction) {
            this.extendedAction = extendedAction;
            return this;
        }

        public Builder setGlobalAdListener(IAggregateGlobalAdListener globalAdListener) {
            this.globalAdListener = globalAdListener;
            return this;
        }

        public Builder setHttpRequestType(int httpRequestType) {
            this.httpRequestType = httpRequestType;
            return this;
        }

        public Builder setInterfaceCode(int interfaceCode) {
            this.interfaceCode = interfaceCode;
            return this;
        }

        public Builder setNotPersonalizedAd(boolean notPersonalizedAd) {
            this.isNotPersonalizedAd = notPersonalizedAd;
            return this;
        }

        public Builder setOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder setOfflineStrategy(String offlineStrategy) {
            this.offlineStrategy = offlineStrategy;
            return this;
        }

        public Builder setSensorId(String sensorId) {
            this.sensorId = sensorId;
            return this;
        }

        public Builder setStrategyDebugUrl(String strategyDebugUrl) {
            this.strategyDebugUrl = strategyDebugUrl;
            return this;
        }

        public Builder setStrategyReleaseUrl(String strategyReleaseUrl) {
            this.strategyReleaseUrl = strategyReleaseUrl;
            return this;
        }

        /**
         * Replaces the default interval; the value is taken as given, with no range check.
         */
        public Builder setStrategyUpdateIntervalDuration(long strategyUpdateIntervalDuration) {
            this.strategyUpdateIntervalDuration = strategyUpdateIntervalDuration;
            return this;
        }
    }
}
