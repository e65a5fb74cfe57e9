/*
 * Drives one ad space's load across a list of AdSequence entries, with index marking the source
 * now loading. load() chooses between the space's ungrouped sequence and GroupManager; start
 * resets index and lock and loads the first entry, and next() moves on one entry at a time. Each
 * entry becomes an AdEntity and a BaseThirdAd whose callbacks all go to the one station built in
 * the constructor. As IDataProxy it matches the space and sdk to a hot-zone Behavior, and clickAd
 * spends that behaviour's counts.
 */
package com.quadalio.core.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.InternalBehavior;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.proxy.IDataProxy;
import com.quadalio.core.ad.listener.AggregateListenerTransferStation;
import com.quadalio.core.ad.listener.IAdListener;
import com.quadalio.core.ad.listener.SimpleAggregateListenerTransferStation;
import com.quadalio.core.api.AggregateAD;
import com.quadalio.core.api.Config;
import com.quadalio.core.api.HotZoneTimer;
import com.quadalio.core.api.StrategyManager;
import com.quadalio.core.api.ThirdSdkManager;
import com.quadalio.core.api.group.GroupManager;
import com.quadalio.core.database.AggregateDBMemoryCache;
import com.quadalio.core.database.entitys.AdSequence;
import com.quadalio.core.database.entitys.AdSpace;
import com.quadalio.core.database.entitys.Behavior;
import com.quadalio.core.database.entitys.GroupInfo;
import com.quadalio.core.database.entitys.SdkBehaviorActive;

import java.util.List;

/**
 * 聚合广告基类：按顺序一次只请求一个广告源，失败或超时再请求下一个，第一个收到的广告加锁。
 * 有分组的广告位交给 GroupManager（缓存类型先取缓存）。
 */
public abstract class BaseAggregateAd implements IDataProxy {

    /**
     * Keys every memory cache lookup here: sequences, groups, the AdSpace row and behaviours.
     */
    public final int spaceId;
    /**
     * Set by each subclass constructor after super returns; passed to the global listener's
     * onStartLoad and to the simple station for cached loads.
     */
    public int aggregateType;
    /**
     * picWidth and picHeight are copied into each AdEntity; nothing here sets them, so they stay 0
     * unless a caller assigns them.
     */
    public int picWidth;
    public int picHeight;
    /**
     * Per-load settings handed to the third-party ad: load_count, banner_auto_refresh_interval,
     * download_type, tt_full_ad_skip_prompt.
     */
    protected final Bundle bundle = new Bundle();
    /**
     * Cleared by destroy, after which getContext returns null.
     */
    protected Activity activity;
    protected ViewGroup container;
    protected final IAdListener listener;
    /**
     * Receives every third-party callback; it is built before any load so start can report errors
     * through it, and lives until destroy.
     */
    private final AggregateListenerTransferStation station;
    /**
     * The list in use, taken from the memory cache; null or empty is reported as error 2002 by
     * start.
     */
    private List<AdSequence> sequences;
    /**
     * Position in sequences of the source now loading; start sets it to 0 and only next() raises
     * it.
     */
    private int index;
    /**
     * Index pinned by lock(), or -1 when nothing is locked; start resets it so each load starts
     * unlocked.
     */
    private int lockIndex = -1;
    /**
     * Timeout given to start, copied into each AdEntity as loadTimeOut; 0 when no Config exists.
     */
    private long timeout;
    /**
     * Entity of the current source, read by clickAd and queryBehavior(); null until start runs.
     */
    private AdEntity entity;
    /**
     * Third-party ad for the current entity; the previous one is destroyed before the next is
     * made, so at most one is held.
     */
    private BaseThirdAd thirdAd;
    /**
     * Once set, next() does nothing.
     */
    private boolean destroy;
    /**
     * Set when load() went through GroupManager, so destroy drops the space's real-time group.
     */
    private boolean grouped;
    /**
     * Like the ratio and night mode below, copied into each entity at creation, so set it before
     * load for the first source to see it.
     */
    private int containerWidth;
    private boolean nightMode;
    /**
     * Fallback ratio, used per dimension only when the sequence's own value is not positive.
     */
    private int widthRatio;
    private int heightRatio;
    private boolean supportFree;

    public BaseAggregateAd(Activity activity, int spaceId, ViewGroup container, IAdListener listener) {
        this.activity = activity;
        this.spaceId = spaceId;
        this.container = container;
        this.listener = listener;
        // The station is handed this ad twice plus the caller's listener.
        station = new AggregateListenerTransferStation(this, this, listener, null);
    }

    /**
     * 加载广告：有分组时走 GroupManager，否则按未分组的序列逐个请求。
     */
    public void load() {
        // A null Config means no onStartLoad call and a timeout of 0.
        Config config = AggregateAD.getConfig();
        if (config != null && config.getGlobalAdListener() != null) {
            config.getGlobalAdListener().onStartLoad(aggregateType);
        }
        // A null or empty group list means the space loads straight from its ungrouped executable
        // sequence.
        List<GroupInfo> groupInfoList = AggregateDBMemoryCache.getGroupInfoBySpaceId(spaceId);
        if (groupInfoList == null || groupInfoList.isEmpty()) {
            start(config == null ? 0 : config.getAdTimeout(), AggregateDBMemoryCache.executableSequence(spaceId));
            return;
        }
        grouped = true;
        // Cached goods report to a simple station; a cache miss falls back to real-time loading.
        if (GroupManager.getInstance().isContain(spaceId)) {
            // load_count defaults to 1 when no caller has put it in the bundle.
            GroupManager.getInstance().request(spaceId, this, activity, container, bundle.getInt("load_count", 1), listener,
                    new SimpleAggregateListenerTransferStation(listener, aggregateType));
        } else {
            // This ad is handed over as the space's real-time loader.
            GroupManager.getInstance().execute(spaceId, this, activity, container, listener);
        }
    }

    /**
     * 加载一个分组的序列（由分组的层调用）
     */
    public void load(long timeoutMs, int groupId) {
        // Same reset-and-start path as the ungrouped case, with this group's sequence.
        start(timeoutMs, AggregateDBMemoryCache.executableSequence(spaceId, groupId));
    }

    private void start(long timeoutMs, List<AdSequence> list) {
        Config config = AggregateAD.getConfig();
        if (config != null) {
            // Written on every start, so a Config change shows up on the next load; without Config
            // any earlier value stays.
            bundle.putBoolean("tt_full_ad_skip_prompt", config.isDisplayTTFullAdSkipPrompt());
        }
        timeout = timeoutMs;
        sequences = list;
        index = 0;
        // Resetting index and lock lets one instance be loaded again from the first source.
        lockIndex = -1;
        if (list == null || list.isEmpty()) {
            // An empty list still ends in onError.
            entity = new AdEntity();
            // The error entity carries only the space id, since no sequence exists to fill the sdk
            // fields.
            entity.adPosition = spaceId;
            station.onThirdError(entity, new ThirdAdError("2002", "no executable ad sequence"));
            return;
        }
        loadCurrent();
    }

    /**
     * Requires a non-empty sequences with index in range; every caller checks this first.
     */
    private void loadCurrent() {
        // Releases the previous source before its replacement is built.
        if (thirdAd != null) {
            thirdAd.destroy();
        }
        entity = createEntity(sequences.get(index));
        thirdAd = ThirdSdkManager.createThirdAd(activity, container, entity, station);
        // A null result is reported as error 2001 naming entity.adSdk, and nothing is loaded for
        // this entry.
        if (thirdAd == null) {
            station.onThirdError(entity, new ThirdAdError("2001", "no ad for sdk " + entity.adSdk));
            return;
        }
        // The start notice goes out before load(bundle), so it precedes any callback the source
        // fires.
        station.notifyStartLoad(entity);
        thirdAd.load(bundle);
    }

    private AdEntity createEntity(AdSequence sequence) {
        AdEntity adEntity = new AdEntity();
        // A missing AdSpace row leaves both name fields unset.
        AdSpace adSpace = AggregateDBMemoryCache.getAdSpaceById(spaceId);
        if (adSpace != null) {
            adEntity.adPositionName = adSpace.spaceName;
            adEntity.adTypeName = adSpace.typeName;
        }
        adEntity.adPosition = spaceId;
        adEntity.adSdk = sequence.sdkType;
        adEntity.adSdkName = sequence.sdkName;
        adEntity.appId = sequence.appId;
        adEntity.adId = sequence.adId;
        adEntity.adType = sequence.typeId;
        adEntity.renderType = sequence.renderType;
        adEntity.sn = sequence.sn;
        // Example: sequence ratio 0:0 with setRatio(16, 9) gives 16:9, while a sequence ratio of
        // 640:100 wins over setRatio.
        adEntity.ratioW = sequence.ratioW > 0 ? sequence.ratioW : widthRatio;
        adEntity.ratioH = sequence.ratioH > 0 ? sequence.ratioH : heightRatio;
        adEntity.containerWidth = containerWidth;
        adEntity.picWidth = picWidth;
        adEntity.picHeight = picHeight;
        adEntity.isNightMode = nightMode;
        adEntity.loadTimeOut = timeout;
        return adEntity;
    }

    public boolean isLast() {
        // With 3 entries index 2 is last; an empty list gives size - 1 = -1, so any index counts
        // as last.
        return sequences == null || index >= sequences.size() - 1;
    }

    public void next() {
        // Guards keep index inside the list and stop a destroyed ad from loading again.
        if (destroy || isLast()) {
            return;
        }
        index++;
        loadCurrent();
    }

    public void lock() {
        // Pins the current index until the next start clears it.
        lockIndex = index;
    }

    public boolean isLock() {
        return lockIndex >= 0;
    }

    /**
     * True when the current source holds the lock.
     */
    public boolean equalLockAd() {
        // Example: lock at index 1 then next() to index 2 gives false, since the locked source is
        // no longer current.
        return lockIndex >= 0 && lockIndex == index;
    }

    /**
     * 点击时热区生效：行为的生效次数和该SDK的生效次数各减一
     */
    public void clickAd() {
        // Nothing happens before the first entity exists or when no behaviour matches the space
        // and current sdk.
        Behavior behavior = entity == null ? null : AggregateAD.matchBehavior(spaceId, entity.adSdk);
        if (behavior == null) {
            return;
        }
        SdkBehaviorActive sdkBehaviorActive = AggregateDBMemoryCache.getSdkBehaviorActiveById(spaceId, behavior.behaviorId, entity.adSdk);
        // Both counters stop at 0, so a click after they are spent only refreshes the timestamp.
        if (behavior.enlargeNum > 0) {
            behavior.enlargeNum--;
        }
        if (sdkBehaviorActive.num > 0) {
            sdkBehaviorActive.num--;
        }
        // Records the hot-zone timer's running seconds, not wall-clock time.
        behavior.lastEffectiveTimestamp = HotZoneTimer.getInstance().getSecond();
        // A failed update is only printed; the cached objects stay decremented.
        try {
            StrategyManager.db.getStrategyDao().update(behavior);
            StrategyManager.db.getStrategyDao().update(sdkBehaviorActive);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前广告源的行为配置，无匹配时为 null
     */
    public InternalBehavior queryBehavior() {
        // Reads the current entity, so the answer changes as next() moves through the sources.
        return queryBehavior(entity);
    }

    /**
     * An empty behaviour text becomes null, so the goods fall back to their own hint text.
     */
    @Override
    public InternalBehavior queryBehavior(AdEntity adEntity) {
        // Matched on the entity's own position and sdk rather than this ad's spaceId, so any
        // entity can be queried.
        Behavior behavior = adEntity == null ? null : AggregateAD.matchBehavior(adEntity.adPosition, adEntity.adSdk);
        // The sdk id comes from the entity, as a Behavior row carries none.
        return behavior == null ? null : new InternalBehavior(behavior.spaceId, behavior.behaviorId, adEntity.adSdk, behavior.animationState,
                behavior.redSpotState, TextUtils.isEmpty(behavior.text) ? null : behavior.text, behavior.noAdvertisementTime);
    }

    public Context getContext() {
        return activity;
    }

    public void destroy() {
        // Set first so a next() arriving during teardown does nothing; the station goes before the
        // third-party ad.
        destroy = true;
        station.destroy();
        if (thirdAd != null) {
            thirdAd.destroy();
            thirdAd = null;
        }
        activity = null;
        container = null;
        if (grouped) {
            GroupManager.getInstance().removeExecuteLoader(spaceId);
        }
    }

    public boolean isDestroy() {
        return destroy;
    }

    public void setContainerWidth(int containerWidth) {
        this.containerWidth = containerWidth;
    }

    public int getContainerWidth() {
        return containerWidth;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setRatio(int widthRatio, int heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    public int getWidthRatio() {
        return widthRatio;
    }

    public int getHeightRatio() {
        return heightRatio;
    }

    public void setNotAutoDownload(boolean notAutoDownload) {
        // Kept only in the bundle for the sources; the getter reads it back with false as default.
        bundle.putBoolean("download_type", notAutoDownload);
    }

    public boolean isNotAutoDownload() {
        return bundle.getBoolean("download_type", false);
    }

    public void setSupportFree(boolean supportFree) {
        this.supportFree = supportFree;
    }

    public boolean isSupportFree() {
        return supportFree;
    }
}
