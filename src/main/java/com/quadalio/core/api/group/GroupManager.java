/*
 * Routes ad requests for each ad space between cached goods and real-time loading. request first
 * takes goods from the space's CacheGroup and hands them to the caller's listener. If there are
 * none, it falls back to execute, which builds or reuses a RealTimeGroup and starts its first
 * layer. update() runs on the main thread and matches the cache group map to the ad spaces in
 * AggregateDBMemoryCache, creating groups for spaces with certain type ids and destroying the
 * rest. A block set of space ids decides whether a space's cache layers are enabled, and the last
 * activity passed to rebinding is applied to every cache group, including ones created later.
 */
package com.quadalio.core.api.group;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.base.IAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.LogUtils;
import com.quadalio.core.ad.BaseAggregateAd;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.ad.listener.IAdListener;
import com.quadalio.core.ad.listener.IFeedsAdListener;
import com.quadalio.core.ad.listener.IFullScreenVideoAdListener;
import com.quadalio.core.ad.listener.IInterstitialAdListener;
import com.quadalio.core.ad.listener.IRewardVideoAdListener;
import com.quadalio.core.api.AggregateAD;
import com.quadalio.core.api.group.layer.BaseCacheLayer;
import com.quadalio.core.database.AggregateDBMemoryCache;
import com.quadalio.core.database.entitys.AdSpace;
import com.quadalio.core.database.entitys.GroupInfo;

import app.group.cache.CacheGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GroupManager {

    /**
     * Also used by RealTimeGroup as its log tag.
     */
    public static final String TAG = "GroupManager";

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private Activity   backupActivity;
    /**
     * Last activity accepted by rebinding; update binds newly created cache groups to it so they
     * match groups that were rebound earlier.
     */
    private Activity   activity;
    /**
     * Message code for the debug dump loop run by mMainHandler.
     */
    private static final int WHAT_PRINT = 2;

    /**
     * Space ids whose cache is disabled; isEnable treats an id that is absent as enabled, so every
     * space starts enabled until it is added here.
     */
    private final Set<Integer> groupCacheBlockSet = new LinkedHashSet<>();
    /**
     * One CacheGroup per space id, added and pruned only inside update's posted task.
     */
    private final Map<Integer, CacheGroup> cacheGroupMap = new ConcurrentHashMap<>();
    /**
     * One RealTimeGroup per space id, created lazily by execute and dropped by
     * removeExecuteLoader.
     */
    private final Map<Integer, RealTimeGroup> realTimeGroupMap = new ConcurrentHashMap<>();

    /**
     * Bound to the main looper, so the debug dump and update's body run on the main thread; each
     * WHAT_PRINT message schedules the next one 3000 ms later, and nothing in this class stops the
     * loop once started.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_PRINT) {
                printCacheGroupInfo();
                sendEmptyMessageDelayed(WHAT_PRINT, 3000);
            }
        }
    };

    /**
     * The debug check runs once, when the singleton is built; if the config is still null then,
     * the print loop never starts.
     */
    private GroupManager() {
        if (AggregateAD.getConfig() != null && AggregateAD.getConfig().isDebug()) {
            mMainHandler.sendEmptyMessageDelayed(WHAT_PRINT, 0);
        }
    }

    /**
     * INSTANCE is created on first access to this holder, which is when the constructor's config
     * check happens.
     */
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final GroupManager INSTANCE = new GroupManager();
    }

    public static GroupManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setBackupActivity(Activity backupActivity) {
        this.backupActivity = backupActivity;
    }

    public Activity getBackupActivity() {
        return backupActivity;
    }

    /**
     * 初始化不启用缓存的AdSpace
     */
    public void initCacheBlockList() {
        if (AggregateAD.getConfig() == null) {
            return;
        }
        // Ids are only added, so repeated calls never re-enable a space; a null array leaves the
        // set as it is.
        int[] groupCache = AggregateAD.getConfig().getCloseGroupCache();
        if (groupCache != null) {
            for (int adSpaceId : groupCache) {
                groupCacheBlockSet.add(adSpaceId);
            }
        }
    }

    /**
     * 改变是否启用聚合缓存
     */
    public void setEnable(int adSpace, boolean enable) {
        // The block set changes even when no group exists yet, so a group that update creates
        // later picks up this state through isEnable.
        CacheGroup cacheGroup = cacheGroupMap.get(adSpace);
        if (enable) {
            groupCacheBlockSet.remove(adSpace);
        } else {
            groupCacheBlockSet.add(adSpace);
        }
        if (cacheGroup != null) {
            cacheGroup.setLayersEnable(enable);
        }
    }

    /**
     * 如果GroupCache被启用, 将返回true
     */
    public boolean isEnable(int adSpace) {
        // For example, after setEnable(7, false) this returns false for 7 until setEnable(7, true)
        // removes it.
        return !groupCacheBlockSet.contains(adSpace);
    }

    /**
     * 更新缓存数据
     */
    public void update() {
        // The work is posted, not run inline, so a caller checking isContain right after update
        // may not see new groups yet.
        mMainHandler.post(() -> {
            List<AdSpace> allAdSpace = AggregateDBMemoryCache.getAllAdSpace();
            // 创建缓存
            Map<Integer, AdSpace> needCacheMap = new HashMap<>();
            // Only spaces with these type ids get a cache; if two entries share a spaceId, the
            // later one wins.
            for (AdSpace adSpace : allAdSpace) {
                if (adSpace.typeId == 2
                        || adSpace.typeId == 9
                        || adSpace.typeId == 12
                        || adSpace.typeId == 5
                        || adSpace.typeId == 4
                        || adSpace.typeId == 11) {
                    needCacheMap.put(adSpace.spaceId, adSpace);
                }
            }
            for (AdSpace adSpace : needCacheMap.values()) {
                CacheGroup groupCache = cacheGroupMap.get(adSpace.spaceId);
                // Existing groups are not rebuilt here; the second loop refreshes them. Spaces
                // without group info are skipped and tried again on the next update.
                if (groupCache == null) {
                    List<GroupInfo> groupInfoList = AggregateDBMemoryCache.getGroupInfoBySpaceId(adSpace.spaceId);
                    if (groupInfoList == null || groupInfoList.isEmpty()) {
                        continue;
                    }
                    groupCache = new CacheGroup(adSpace.spaceId, adSpace.typeId, groupInfoList);

                    // Apply the block set before rebinding so the new group starts in the state
                    // chosen by setEnable.
                    groupCache.setLayersEnable(isEnable(adSpace.spaceId));

                    if (activity != null) {
                        groupCache.rebind(activity);
                    }
                    cacheGroupMap.put(adSpace.spaceId, groupCache);
                    LogUtils.i(TAG, String.format(Locale.getDefault(), "Create a cache group for AD space %d", adSpace.spaceId));
                }
            }
            // 移除无效缓存

            Set<Integer> needRemoveSet = new HashSet<>();
            // Groups created just above are also visited here, so they get update() on the same
            // pass; groups whose space no longer qualifies are destroyed instead.
            for (Map.Entry<Integer, CacheGroup> entry : cacheGroupMap.entrySet()) {
                int spaceId = entry.getKey();
                CacheGroup groupCache = entry.getValue();
                // 移除无效缓存
                if (needCacheMap.get(spaceId) == null) {
                    needRemoveSet.add(spaceId);
                    groupCache.destroy();
                    continue;
                }
                groupCache.update();
            }
            // Removal happens after the iteration, using the ids collected above.
            for (Integer spaceId : needRemoveSet) {
                cacheGroupMap.remove(spaceId);
            }
        });

    }

    /**
     * True only after update's posted task has created a group for the space.
     */
    public boolean isContain(int adSpace) {
        return cacheGroupMap.containsKey(adSpace);
    }

    /**
     * 执行实时聚合轮询
     */
    public void execute(int adSpace, BaseAggregateAd proxy, Activity activity, ViewGroup loadView, IAdListener listener) {
        // If a group already exists, the proxy, activity, view and listener passed now are ignored
        // and the old group's first layer is started again.
        RealTimeGroup group = realTimeGroupMap.get(adSpace);
        if (group == null) {
            List<GroupInfo> groupInfoList = AggregateDBMemoryCache.getGroupInfoBySpaceId(adSpace);
            group = new RealTimeGroup(activity, proxy, adSpace, loadView, listener, groupInfoList);
            realTimeGroupMap.put(adSpace, group);
        }

        group.startLoadLayer();
    }

    /**
     * 移除实时聚合轮询
     */
    public void removeExecuteLoader(int adSpace) {
        // Dropping the group lets the next execute build a fresh one with its current arguments.
        RealTimeGroup group = realTimeGroupMap.get(adSpace);
        if (group != null) {
            realTimeGroupMap.remove(adSpace);
            group.destroy();
        }
    }

    /**
     * 请求广告
     */
    public void request(int adSpace, BaseAggregateAd proxy, Activity activity, ViewGroup viewGroup, int count, IAdListener listener, IThirdAdListener ownAdListener) {
        // A non-positive count is reported through onError with code "2000" and an AdInfo built
        // from an empty AdEntity; no real-time load is tried.
        if (count <= 0) {
            if (listener != null) {
                listener.onError(createAdInfo(new AdEntity(), proxy), new AdError("2000", "count == 0"));
            }
            return;
        }
        // If the space has no cache group or the cache is empty, the request goes to real-time
        // loading with the same listener; ownAdListener is not used on that path.
        List<IAdGoods> goodsList = getAdGoods(adSpace, count);
        if (goodsList == null || goodsList.isEmpty()) {
            execute(adSpace, proxy, activity, viewGroup, listener);
            return;
        }
        // Each cached goods reports its later events to ownAdListener.
        for (IAdGoods goods : goodsList) {
            goods.setAdListener(ownAdListener);
        }

        AdEntity entity = new AdEntity();
        // Feeds listeners get the whole list; full-screen, reward and interstitial listeners get
        // only the first item. Any other listener type ends in a RuntimeException after the goods
        // have had their listener set. The AdInfo comes from a new AdEntity, so only aggregateType
        // comes from real data.
        if (listener instanceof IFeedsAdListener) {
            ((IFeedsAdListener) listener).onReceived(createAdInfo(entity, proxy), goodsList);
        } else if (listener instanceof IFullScreenVideoAdListener) {
            ((IFullScreenVideoAdListener) listener).onReceived(createAdInfo(entity, proxy), goodsList.get(0));
        } else if (listener instanceof IRewardVideoAdListener) {
            ((IRewardVideoAdListener) listener).onReceived(createAdInfo(entity, proxy), goodsList.get(0));
        } else if (listener instanceof IInterstitialAdListener){
            ((IInterstitialAdListener) listener).onReceived(createAdInfo(entity, proxy), goodsList.get(0));
        } else {
            throw new RuntimeException("unknown listener");
        }
    }

    /**
     * Returns null when the space has no cache group; otherwise whatever collectAdGoods(count)
     * returns.
     */
    public List<IAdGoods> getAdGoods(int adSpace, int count) {
        CacheGroup groupCache = cacheGroupMap.get(adSpace);
        if (groupCache != null) {
            return groupCache.collectAdGoods(count);
        }
        return null;
    }


    /**
     * Null is ignored, and the same activity reference is not bound twice; otherwise it is stored
     * for future groups and applied to every current one.
     */
    public void rebinding(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity == this.activity) {
            return;
        }
        this.activity = activity;
        for (CacheGroup groupCache : cacheGroupMap.values()) {
            groupCache.rebind(activity);
        }
    }

    /**
     * Copies the entity's fields and adds proxy.aggregateType, so proxy must not be null.
     */
    private AdInfo createAdInfo(AdEntity entity, BaseAggregateAd proxy) {
        return new AdInfo(entity.adSdk, entity.adSdkName, entity.adType, entity.adTypeName, entity.adPosition, entity.adPositionName, entity.appId, entity.adId, entity.getEcpm(), proxy.aggregateType);
    }

    /**
     * Logs one block per group, tagged e.g. "groupRealTime1001" for space 1001. Each layer is
     * numbered from 1 with its cached and expected counts, flags and durations, followed by one
     * line per goods. The cast assumes every queued goods is a BaseAdGoods.
     */
    public void printCacheGroupInfo() {
        for (CacheGroup group : cacheGroupMap.values()) {
            StringBuilder builder = new StringBuilder();
            builder.append("--------");
            int num = 1;
            for (BaseCacheLayer layer : group.layerList) {
                builder.append("\n第").append(num).append("组: 已缓存数: ").append(layer.size()).append(", 期望缓存数: ").append(layer.getGroupInfo().cacheNum)
                        .append(", destroy: ").append(layer.isAggregateDestroy())
                        .append(", 是否启用缓存：").append(layer.isEnable())
                        .append(", 超时时长：").append(layer.getGroupInfo().timeoutDuration)
                        .append(", 存活时长：").append(layer.getGroupInfo().cacheDuration)
                ;
                for (IAdGoods goods : layer.getGoodsQueue()) {
                    AdEntity entity = ((BaseAdGoods) goods).getEntity();
                    builder.append("\n")
                            .append("\tSDK: ").append(entity.adSdk)
                            .append("\t广告位ID: ").append(entity.adId)
                            .append("\tecpm: ").append(goods.getPrice())
                    ;
                }
                num++;
            }
            builder.append("\n---------------");
            LogUtils.i("groupRealTime" + group.spaceId, builder.toString());
        }
    }

}
