/*
 * Holds the ad strategy tables in static concurrent maps keyed by ad space id, so reads do not go
 * to the database. updateCache rebuilds every map, either from AggregateDatabase or from lists
 * passed in. insert, update and delete then adjust single rows, and the get and match methods read
 * them. AdSequence rows sit in a three-level map of space, group and sn, while behavior,
 * SDK-activation, shield-time and group-info rows sit in per-space lists. Lookups that take no
 * group argument read group 0, and all of this state is static and shared by every caller.
 */
package com.quadalio.core.database;

import com.quadalio.common.utils.LogUtils;
import com.quadalio.core.api.AggregateAD;
import com.quadalio.core.api.group.GroupManager;
import com.quadalio.core.database.entitys.AdSequence;
import com.quadalio.core.database.entitys.AdSpace;
import com.quadalio.core.database.entitys.Behavior;
import com.quadalio.core.database.entitys.Behavior2;
import com.quadalio.core.database.entitys.GroupInfo;
import com.quadalio.core.database.entitys.SdkBehaviorActive;
import com.quadalio.core.database.entitys.SdkBehaviorActive2;
import com.quadalio.core.database.entitys.ShieldTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存缓存数据库策略广告数据
 */
public class AggregateDBMemoryCache {

  /**
   * 广告位数据缓存
   */
  private static final Map<Integer, AdSpace> adSpaceMap = new ConcurrentHashMap<>();
  /**
   * spaceId(广告位)->(类型)groupId->(顺序)sn->(数据)广告顺序数据
   */
  private static final Map<Integer, Map<Integer, Map<Integer, AdSequence>>> adSequenceMap = new ConcurrentHashMap<>();
  /**
   * spaceId(广告位)->List广告行为数据
   */
  private static final Map<Integer, List<Behavior>> behaviorMap = new ConcurrentHashMap<>();
  /**
   * spaceId to its list of Behavior2 rows, filled only by updateCache and read by the Behavior2
   * lookups and matchBehavior2s.
   */
  private static final Map<Integer, List<Behavior2>> behavior2Map = new ConcurrentHashMap<>();
  /**
   * spaceId(广告位)->List广告行为-SDK激活数据
   */
  private static final Map<Integer, List<SdkBehaviorActive>> sdkBehaviorActiveMap = new ConcurrentHashMap<>();
  /**
   * spaceId to its list of SdkBehaviorActive2 rows, used by matchBehavior2s to check whether a
   * matched behavior still allows a given SDK.
   */
  private static final Map<Integer, List<SdkBehaviorActive2>> sdkBehaviorActive2Map = new ConcurrentHashMap<>();
  /**
   * spaceId(广告位)->List屏蔽时间
   */
  private static final Map<Integer, List<ShieldTime>> shieldTimeMap = new ConcurrentHashMap<>();
  /**
   * spaceId(广告位)->List分组信息
   */
  private static final Map<Integer, List<GroupInfo>> groupInfoMap = new ConcurrentHashMap<>();


  /**
   * 清空缓存数据库策略广告缓存数据
   */
  public static void clearCache() {
    // Empties all eight maps, so until updateCache refills them every lookup returns null or an
    // empty list.
    adSpaceMap.clear();
    adSequenceMap.clear();
    behaviorMap.clear();
    sdkBehaviorActiveMap.clear();
    shieldTimeMap.clear();
    groupInfoMap.clear();
    behavior2Map.clear();
    sdkBehaviorActive2Map.clear();
  }

  /**
   * A null database is ignored and the current cache stays as it is.
   */
  public static void updateCache(AggregateDatabase aggregateDatabase) {
    if (aggregateDatabase == null) {
      return;
    }
    try {
      // All eight DAO calls run as arguments before the list overload starts, so a DAO failure
      // lands in this catch before clearCache runs, and the previous cache survives.
      updateCache(aggregateDatabase.getStrategyDao().getAdSpaceAll(),
          aggregateDatabase.getStrategyDao().getAdSequenceAll(),
          aggregateDatabase.getStrategyDao().getBehaviorAll(),
          aggregateDatabase.getStrategyDao().getBehavior2All(),
          aggregateDatabase.getStrategyDao().getSdkBehaviorActiveAll(),
          aggregateDatabase.getStrategyDao().getSdkBehaviorActive2All(),
          aggregateDatabase.getStrategyDao().getAllShieldTime(),
          aggregateDatabase.getStrategyDao().getAllGroupInfo());
    } catch (Throwable e) {
      e.printStackTrace();
      AggregateAD.postCrash(e);
    }
  }

  /**
   * 更新缓存数据库策略广告缓存数据
   */
  public static void updateCache(List<AdSpace> adSpaces,
      List<AdSequence> adSequences,
      List<Behavior> behaviors,
      List<Behavior2> behavior2s,
      List<SdkBehaviorActive> sdkBehaviorActives,
      List<SdkBehaviorActive2> sdkBehaviorActive2s,
      List<ShieldTime> shieldTimes,
      List<GroupInfo> groupInfos
  ) {
    // Clearing happens outside the try. If a loop below throws, for example on a null list, the
    // maps keep only what was added before the failure, and GroupManager is not updated.
    clearCache();
    try {
      // Ad spaces are keyed by spaceId, so when two rows share an id the later one in the list
      // replaces the earlier.
      for (AdSpace adSpace : adSpaces) {
        adSpaceMap.put(adSpace.spaceId, adSpace);
      }
      // Builds the space, group and sn nesting on demand. A sequence with spaceId 5, groupId 0 and
      // sn 2 ends up at adSequenceMap[5][0][2].
      for (AdSequence adSequence : adSequences) {
        Map<Integer, Map<Integer, AdSequence>> groupMap = adSequenceMap.get(adSequence.spaceId);
        if (groupMap == null) {
          groupMap = new ConcurrentHashMap<>();
          adSequenceMap.put(adSequence.spaceId, groupMap);
        }
        Map<Integer, AdSequence> snMap = groupMap.get(adSequence.groupId);
        if (snMap == null) {
          snMap = new ConcurrentHashMap<>();
          groupMap.put(adSequence.groupId, snMap);
        }
        // A duplicate sn within the same space and group overwrites the earlier row, so the last
        // one in the list wins.
        snMap.put(adSequence.sn, adSequence);
      }
      // The per-space lists keep the input order, and the first-match lookups below depend on that
      // order.
      for (Behavior behavior : behaviors) {
        List<Behavior> behaviorList = behaviorMap.get(behavior.spaceId);
        if (behaviorList == null) {
          behaviorList = new ArrayList<>();
          behaviorMap.put(behavior.spaceId, behaviorList);
        }
        behaviorList.add(behavior);
      }
      for (Behavior2 behavior : behavior2s) {
        List<Behavior2> behaviorList = behavior2Map.get(behavior.spaceId);
        if (behaviorList == null) {
          behaviorList = new ArrayList<>();
          behavior2Map.put(behavior.spaceId, behaviorList);
        }
        behaviorList.add(behavior);
      }
      for (SdkBehaviorActive sdkBehaviorActive : sdkBehaviorActives) {
        List<SdkBehaviorActive> behaviorActives = sdkBehaviorActiveMap.get(sdkBehaviorActive.spaceId);
        if (behaviorActives == null) {
          behaviorActives = new ArrayList<>();
          sdkBehaviorActiveMap.put(sdkBehaviorActive.spaceId, behaviorActives);
        }
        behaviorActives.add(sdkBehaviorActive);
      }
      for (SdkBehaviorActive2 sdkBehaviorActive : sdkBehaviorActive2s) {
        List<SdkBehaviorActive2> behaviorActives = sdkBehaviorActive2Map.get(sdkBehaviorActive.spaceId);
        if (behaviorActives == null) {
          behaviorActives = new ArrayList<>();
          sdkBehaviorActive2Map.put(sdkBehaviorActive.spaceId, behaviorActives);
        }
        behaviorActives.add(sdkBehaviorActive);
      }
      for (ShieldTime shieldTime : shieldTimes) {
        List<ShieldTime> shieldTimeList = shieldTimeMap.get(shieldTime.spaceId);
        if (shieldTimeList == null) {
          shieldTimeList = new ArrayList<>();
          shieldTimeMap.put(shieldTime.spaceId, shieldTimeList);
        }
        shieldTimeList.add(shieldTime);
      }
      for (GroupInfo groupInfo : groupInfos) {
        List<GroupInfo> infoList = groupInfoMap.get(groupInfo.spaceId);
        if (infoList == null) {
          infoList = new ArrayList<>();
          groupInfoMap.put(groupInfo.spaceId, infoList);
        }
        infoList.add(groupInfo);
      }
      // Runs only after every map has been rebuilt.
      GroupManager.getInstance().update();
      LogUtils.i("AggregateAD", "更新所有缓存广告位");
    } catch (Throwable t) {
      // Errors are printed and reported through AggregateAD.postCrash rather than thrown, so
      // callers never see a failure from a rebuild.
      t.printStackTrace();
      AggregateAD.postCrash(t);
    }

  }

  /**
   * 插入缓存数据库策略广告缓存数据
   */
  public static void insert(AdSpace adSpace) {
    // Nothing is stored when the space id is already cached, so this cannot overwrite an existing
    // entry.
    if (adSpace == null) {
      return;
    }
    AdSpace cachedSpace = adSpaceMap.get(adSpace.spaceId);
    if (cachedSpace == null) {
      cachedSpace = new AdSpace();
      cachedSpace.showInterval = adSpace.showInterval;
      cachedSpace.lastExposureDate = adSpace.lastExposureDate;
      cachedSpace.spaceId = adSpace.spaceId;
      cachedSpace.spaceName = adSpace.spaceName;
      cachedSpace.typeId = adSpace.typeId;
      cachedSpace.typeName = adSpace.typeName;
      adSpaceMap.put(cachedSpace.spaceId, adSpace);
    }
  }

  /**
   * 更新缓存数据库策略广告缓存数据
   */
  public static void update(AdSpace adSpace) {
    // Only spaces that are already cached are updated, and an unknown spaceId is ignored.
    if (adSpace == null) {
      return;
    }
    AdSpace cachedSpace = adSpaceMap.get(adSpace.spaceId);
    if (cachedSpace == null) {
      return;
    }
    // Fields are copied onto the cached instance in place, so any caller holding the object from
    // getAdSpaceById sees the new values. This also covers displayDuration and pageInterval.
    cachedSpace.showInterval = adSpace.showInterval;
    cachedSpace.lastExposureDate = adSpace.lastExposureDate;
    cachedSpace.spaceId = adSpace.spaceId;
    cachedSpace.spaceName = adSpace.spaceName;
    cachedSpace.typeId = adSpace.typeId;
    cachedSpace.typeName = adSpace.typeName;
    cachedSpace.displayDuration = adSpace.displayDuration;
    cachedSpace.pageInterval = adSpace.pageInterval;
  }

  /**
   * 删除缓存数据库策略广告缓存数据
   */
  public static void delete(AdSpace adSpace) {
    if (adSpace == null) {
      return;
    }
    // Removal needs the key to be present and the argument to equal a value held in the map. Only
    // the space and its sequences are dropped, and behavior, shield-time and group-info rows stay.
    if (adSpaceMap.containsKey(adSpace.spaceId)) {
      if (adSpaceMap.containsValue(adSpace)) {
        adSpaceMap.remove(adSpace.spaceId);
        adSequenceMap.remove(adSpace.spaceId);
      }
    }
  }

  /**
   * 插入缓存数据库策略广告缓存数据
   */
  public static void insert(AdSequence adSequence) {
    if (adSequence == null) {
      return;
    }
    // A sequence is accepted only for a space that is already cached, and otherwise it is dropped
    // silently.
    if (!adSpaceMap.containsKey(adSequence.spaceId)) {
      return;
    }
    Map<Integer, Map<Integer, AdSequence>> groupMap = adSequenceMap.get(adSequence.spaceId);
    if (groupMap == null) {
      groupMap = new ConcurrentHashMap<>();
      adSequenceMap.put(adSequence.spaceId, groupMap);
    }
    Map<Integer, AdSequence> snMap = groupMap.get(adSequence.groupId);
    if (snMap == null) {
      snMap = new ConcurrentHashMap<>();
      groupMap.put(adSequence.groupId, snMap);
    }
    // An existing entry at the same space, group and sn is kept unchanged. A new entry is a fresh
    // AdSequence built from the argument's fields rather than the argument itself.
    AdSequence cachedSequence = snMap.get(adSequence.sn);
    if (cachedSequence == null) {
      cachedSequence = new AdSequence();
      cachedSequence.appId = adSequence.appId;
      cachedSequence.sdkName = adSequence.sdkName;
      cachedSequence.frequency = adSequence.frequency;
      cachedSequence.adId = adSequence.adId;
      cachedSequence.name = adSequence.name;
      cachedSequence.originalFrequency = adSequence.originalFrequency;
      cachedSequence.sdkType = adSequence.sdkType;
      cachedSequence.sn = adSequence.sn;
      cachedSequence.spaceId = adSequence.spaceId;
      cachedSequence.typeId = adSequence.typeId;
      cachedSequence.horizontalMargin = adSequence.horizontalMargin;
      cachedSequence.groupId = adSequence.groupId;
      cachedSequence.renderType = adSequence.renderType;
      cachedSequence.ratioW = adSequence.ratioW;
      cachedSequence.ratioH = adSequence.ratioH;
      snMap.put(adSequence.sn, cachedSequence);
    }
  }

  public static List<GroupInfo> getGroupInfoBySpaceId(int spaceId) {
    List<GroupInfo> list = groupInfoMap.get(spaceId);
    // Returns a copy so callers can change the list without touching the cache, or null when the
    // space has no group info.
    return list != null ? new ArrayList<>(list) : null;
  }

  /**
   * 通过sdkType前缀获取AppId，返回第一个匹配项
   */
  public static String getAppIdBySdkType(String sdkType) {
    // Scans every sequence of every space and group in map iteration order, so when several appIds
    // match the prefix, which one is returned is not defined by sn.
    List<AdSequence> list = getAllAdSequence();
    for (AdSequence adSequence : list) {
      if (adSequence.sdkType != null && adSequence.sdkType.startsWith(sdkType)) {
        return adSequence.appId;
      }
    }
    // An empty string rather than null is returned when no sdkType starts with the given prefix.
    return "";
  }

  /**
   * 获取所有缓存数据库策略广告缓存数据
   */
  public static List<Behavior> getAllBehavior() {
    // Flattens all spaces into a new list on every call, in map iteration order.
    List<Behavior> list = new ArrayList<>();
    for (Map.Entry<Integer, List<Behavior>> entry : behaviorMap.entrySet()) {
      list.addAll(entry.getValue());
    }
    return list;
  }

  public static Behavior getBehavior(int spaceId, int behaviorId) {
    // Returns the first row in list order with the given behaviorId, or null when the space or the
    // id is absent.
    List<Behavior> list = getBehaviorsById(spaceId);
    if (list != null) {
      for (Behavior behavior : list) {
        if (behavior.behaviorId == behaviorId) {
          return behavior;
        }
      }
    }
    return null;
  }

  public static Behavior2 getBehavior2(int spaceId, int behaviorId) {
    List<Behavior2> list = getBehaviors2ById(spaceId);
    if (list != null) {
      for (Behavior2 behavior : list) {
        if (behavior.behaviorId == behaviorId) {
          return behavior;
        }
      }
    }
    return null;
  }

  /**
   * Same flattening as getAllBehavior, applied to the Behavior2 rows.
   */
  public static List<Behavior2> getAllBehavior2() {
    List<Behavior2> list = new ArrayList<>();
    for (Map.Entry<Integer, List<Behavior2>> entry : behavior2Map.entrySet()) {
      list.addAll(entry.getValue());
    }
    return list;
  }

  public static List<SdkBehaviorActive> getAllSdkBehaviorActive() {
    List<SdkBehaviorActive> list = new ArrayList<>();
    for (Map.Entry<Integer, List<SdkBehaviorActive>> entry : sdkBehaviorActiveMap.entrySet()) {
      list.addAll(entry.getValue());
    }
    return list;
  }

  public static List<SdkBehaviorActive2> getAllSdkBehaviorActive2() {
    List<SdkBehaviorActive2> list = new ArrayList<>();
    for (Map.Entry<Integer, List<SdkBehaviorActive2>> entry : sdkBehaviorActive2Map.entrySet()) {
      list.addAll(entry.getValue());
    }
    return list;
  }

  /**
   * 获取所有缓存数据库策略广告缓存数据
   */
  public static List<AdSequence> getAllAdSequence() {
    // Walks all three levels, so every group of every space is included, not only group 0.
    List<AdSequence> list = new ArrayList<>();
    for (Map<Integer, Map<Integer, AdSequence>> groupMap : adSequenceMap.values()) {
      for (Map<Integer, AdSequence> snMap : groupMap.values()) {
        list.addAll(snMap.values());
      }
    }
    return list;
  }

  /**
   * 获取所有缓存数据库策略广告缓存数据
   */
  public static List<AdSpace> getAllAdSpace() {
    // A new list of the cached AdSpace objects themselves, so changing an element changes the
    // cache.
    return new ArrayList<>(adSpaceMap.values());
  }

  /**
   * 尝试匹配 广告行为-新版 <br/>
   */
  public static Behavior2 matchBehavior2s(int spaceId, long duration, String sdkCode) {
    // With a null sdkCode the matched behavior is returned without any SDK check. Otherwise the
    // SDK's activation row must have num above 0 or exactly -1. A row with num 0 or -5 therefore
    // yields null.
    Behavior2 behavior = matchBehavior2s(spaceId, duration);
    // 要保证 返回的结果数据  可以被调用方使用
    if (sdkCode == null) {
      return behavior;
    }
    if (behavior != null) {
      SdkBehaviorActive2 sdkBehaviorActive = AggregateDBMemoryCache.getSdkBehaviorActive2ById(behavior.spaceId, behavior.behaviorId, sdkCode);
      if (sdkBehaviorActive != null && (sdkBehaviorActive.num > 0 || sdkBehaviorActive.num == -1)) {
        return behavior;
      }
    }
    return null;
  }

  /**
   * 尝试匹配 广告行为-旧版 <br/>
   */
  public static Behavior matchBehaviors(int spaceId, long duration, String sdkCode) {
    // Unlike the Behavior2 version, a null sdkCode always yields null here, because
    // getSdkBehaviorActiveById never matches a null code.
    Behavior behavior = matchBehaviors(spaceId, duration);
    if (behavior != null) {
      SdkBehaviorActive sdkBehaviorActive = AggregateDBMemoryCache.getSdkBehaviorActiveById(behavior.spaceId, behavior.behaviorId, sdkCode);
      if (sdkBehaviorActive != null && (sdkBehaviorActive.num > 0 || sdkBehaviorActive.num == -1)) {
        return behavior;
      }
    }
    return null;
  }

  /**
   * 尝试匹配 屏蔽时间<br/>
   */
  public static ShieldTime matchShieldTime(int spaceId, long duration) {
    List<ShieldTime> shieldTimeList = shieldTimeMap.get(spaceId);
    // Integer division turns milliseconds into whole seconds. For example, 90500 ms gives 90,
    // which matches start 60 with end 120, and also start 60 with end -1, since a negative end
    // means no upper bound. The first matching row in list order is returned.
    long time = duration / 1000;
    if (shieldTimeList != null) {
      for (ShieldTime shieldTime : shieldTimeList) {
        boolean isOpenMatch = false;
        boolean isCloseMatch = false;
        // 是否已开启 -- start 小于等于 time
        if (shieldTime.start <= time) {
          isOpenMatch = true;
        }
        // 是否未关闭 -- end 小于0 或 大于等于 time
        if (shieldTime.end < 0 || shieldTime.end >= time) {
          isCloseMatch = true;
        }
        if (isOpenMatch && isCloseMatch) {
          // 已开启，未关闭
          return shieldTime;
        }
      }
    }
    return null;
  }

  /**
   * 尝试匹配 广告行为-新版 <br/>
   * 未校验sdk类型是否一致
   */
  public static Behavior2 matchBehavior2s(int spaceId, long duration) {
    // Milliseconds become whole minutes by truncation, so 150000 ms gives 2 and 179999 ms also
    // gives 2.
    return getBehaviors2ById(spaceId, duration / 1000 / 60);
  }

  /**
   * 尝试匹配 广告行为-旧版 <br/>
   * 未校验sdk类型是否一致
   */
  public static Behavior matchBehaviors(int spaceId, long duration) {
    // Same millisecond-to-minute truncation as matchBehavior2s, matched against the
    // singleDayDuration bounds.
    return getBehaviorsById(spaceId, duration / 1000 / 60);
  }

  /**
   * 获取缓存数据库广告顺序数据
   */
  public static List<AdSequence> getAdSequenceById(int spaceId) {
    // Reads group 0 only, and returns null when the space or group 0 is absent.
    return getAdSequenceById(spaceId, 0);
  }

  /**
   * 获取缓存数据库可执行的sdk顺列
   */
  public static List<AdSequence> executableSequence(int spaceId) {
    // Always returns a list, empty when the space has no group 0, in contrast with the
    // two-argument overload, which returns null.
    List<AdSequence> list = getAdSequenceById(spaceId);
    // 先按sn排序
    if (list != null && !list.isEmpty()) {
      // Sorting is needed because getAdSequenceById lists entries in hash-map order rather than by
      // sn.
      Collections.sort(list, (o1, o2) -> Integer.compare(o1.sn, o2.sn));
    }
    List<AdSequence> executableList = new ArrayList<>();
    if (list != null) {
      for (AdSequence sequence : list) {
        /**
         * frequency -1 无限频次
         * frequency 大于 0 可执行
         */
        if (sequence.frequency != -1 && sequence.frequency <= 0) {
          // sdk进入等待
          continue;
        }
        // Keeps frequency -1 and any positive value. With frequencies 3, 0, -1 and -2, only the
        // entries with 3 and -1 are kept.
        executableList.add(sequence);
      }
    }
    return executableList;
  }

  /**
   * 获取缓存数据库可执行的sdk顺列
   */
  public static List<AdSequence> executableSequence(int spaceId, int groupId) {
    List<AdSequence> list = getAdSequenceById(spaceId, groupId);
    // Null, rather than an empty list, signals that the space or the group is not cached.
    if(list == null) {
      return null;
    }
    // 过滤
    List<AdSequence> groupList = new ArrayList<>();
    // Keeps only entries whose own groupId field equals the requested group.
    for(AdSequence adSequence : list) {
      if(adSequence.groupId == groupId) {
        groupList.add(adSequence);
      }
    }
    // 先按sn排序
    if (!groupList.isEmpty()) {
      // Sorted ascending by sn before filtering, so the result runs in sn order, for example sn 1,
      // 2, 4.
      Collections.sort(groupList, (o1, o2) -> Integer.compare(o1.sn, o2.sn));
    }
    List<AdSequence> executableList = new ArrayList<>();
    for (AdSequence sequence : groupList) {
      /**
       * frequency -1 无限频次
       * frequency 大于 0 可执行
       */
      if (sequence.frequency != -1 && sequence.frequency <= 0) {
        // sdk进入等待
        continue;
      }
      executableList.add(sequence);
    }
    return executableList;
  }

  /**
   * 获取缓存数据库广告顺序数据
   */
  public static List<AdSequence> getAdSequenceById(int spaceId, int groupId) {
    // Copies the sn map's values into a new list. Adding to or removing from it does not change
    // the cache, but the AdSequence objects are shared.
    Map<Integer, Map<Integer, AdSequence>> groupMap = adSequenceMap.get(spaceId);
    if (groupMap != null) {
      Map<Integer, AdSequence> snMap = groupMap.get(groupId);
      if (snMap != null) {
        List<AdSequence> list = new ArrayList<>();
        // ConcurrentHashMap iteration order is unspecified, so callers that need sn order must
        // sort.
        for (Map.Entry<Integer, AdSequence> entry : snMap.entrySet()) {
          list.add(entry.getValue());
        }
        return list;
      }
    }
    return null;
  }

  /**
   * 获取缓存数据库广告顺序数据
   */
  public static AdSequence getAdSequenceByIdWithSn(int spaceId, int sn) {
    Map<Integer, Map<Integer, AdSequence>> groupMap = adSequenceMap.get(spaceId);
    if (groupMap != null) {
      // Only group 0 is searched, so a sequence stored under any other group is never found by sn
      // here.
      Map<Integer, AdSequence> snMap = groupMap.get(0);
      if (snMap != null) {
        return snMap.get(sn);
      }
    }
    return null;
  }

  /**
   * 获取缓存数据库广告顺序数据
   */
  public static AdSequence getAdSequenceById(int spaceId, String appId, String adId) {
    List<AdSequence> list = getAdSequenceById(spaceId);
    if (list == null) {
      return null;
    }
    for (AdSequence sequence : list) {
      // Only group 0 entries are searched. An entry matches when its adId and appId are both
      // non-empty and equal to the arguments, and a null argument never matches.
      if (sequence.adId != null && !"".equals(sequence.adId)) {
        if (sequence.adId.equals(adId)) {
          if (sequence.appId != null && !"".equals(sequence.appId)) {
            if (sequence.appId.equals(appId)) {
              return sequence;
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * 获取缓存数据库广告行为数据
   */
  public static Behavior2 getBehaviors2ById(int spaceId, int sumActiveHourStart, int sumActiveHourEnd) {
    // Both range bounds must equal the arguments exactly. A lookup of 0 to 30 does not find a row
    // stored as 0 to 60.
    List<Behavior2> list = getBehaviors2ById(spaceId);
    if (list != null) {
      for (Behavior2 behavior : list) {
        if (behavior.sumActiveHourStart == sumActiveHourStart) {
          if (behavior.sumActiveHourEnd == sumActiveHourEnd) {
            return behavior;
          }
        }
      }
    }
    return null;
  }

  /**
   * 获取缓存数据库广告行为数据
   */
  public static Behavior2 getBehaviors2ById(int spaceId, long activeMinutes) {
    List<Behavior2> list = getBehaviors2ById(spaceId);
    if (list != null) {
      for (Behavior2 behavior : list) {
        // The value activeMinutes is tested against both bounds inclusively. The first entry in list order
        // that covers activeMinutes wins, so overlapping ranges resolve by list order.
        if (behavior.sumActiveHourStart <= activeMinutes) {
          if (behavior.sumActiveHourEnd >= activeMinutes) {
            return behavior;
          }
        }
      }
    }
    return null;
  }

  /**
   * 获取缓存数据库广告行为数据
   */
  public static Behavior getBehaviorsById(int spaceId, int singleDayDurationStart, int singleDayDurationEnd) {
    List<Behavior> list = getBehaviorsById(spaceId);
    if (list != null) {
      for (Behavior behavior : list) {
        if (behavior.singleDayDurationStart == singleDayDurationStart) {
          if (behavior.singleDayDurationEnd == singleDayDurationEnd) {
            return behavior;
          }
        }
      }
    }
    return null;
  }

  /**
   * 获取缓存数据库广告行为数据
   */
  public static Behavior getBehaviorsById(int spaceId, long activeMinutes) {
    // The singleDayDuration bounds are tested inclusively, and the first row in list order wins.
    // With rows 0 to 30 and 30 to 60, a value of 30 returns the first.
    List<Behavior> list = getBehaviorsById(spaceId);
    if (list != null) {
      for (Behavior behavior : list) {
        if (behavior.singleDayDurationStart <= activeMinutes) {
          if (behavior.singleDayDurationEnd >= activeMinutes) {
            return behavior;
          }
        }
      }
    }
    return null;
  }

  /**
   * 获取缓存数据库广告行为-SDK激活数据
   */
  public static SdkBehaviorActive getSdkBehaviorActiveById(int spaceId, int behaviorId, String sdkCode) {
    // Returns the first row with this behaviorId whose sdkCode is non-empty and equal to the
    // argument, so a null argument always yields null.
    List<SdkBehaviorActive> list = sdkBehaviorActiveMap.get(spaceId);
    if (list == null) {
      return null;
    }
    for (SdkBehaviorActive sdkBehaviorActive : list) {
      if (sdkBehaviorActive.behaviorId == behaviorId) {
        if (sdkBehaviorActive.sdkCode != null && !"".equals(sdkBehaviorActive.sdkCode)) {
          if (sdkBehaviorActive.sdkCode.equals(sdkCode)) {
            return sdkBehaviorActive;
          }
        }
      }
    }
    return null;
  }

  /**
   * 获取缓存数据库广告行为-SDK激活数据
   */
  public static SdkBehaviorActive getSdkBehaviorActiveById(int spaceId, int behaviorId, int sdkId) {
    // Matches on the numeric sdkId instead of sdkCode, with the first match in list order
    // returned.
    List<SdkBehaviorActive> list = sdkBehaviorActiveMap.get(spaceId);
    if (list == null) {
      return null;
    }
    for (SdkBehaviorActive sdkBehaviorActive : list) {
      if (sdkBehaviorActive.behaviorId == behaviorId) {
        if (sdkId == sdkBehaviorActive.sdkId) {
          return sdkBehaviorActive;
        }
      }
    }
    return null;
  }

  /**
   * 获取缓存数据库广告行为-SDK激活数据
   */
  public static SdkBehaviorActive2 getSdkBehaviorActive2ById(int spaceId, int behaviorId, int sdkId) {
    // Same lookup by behaviorId and sdkId, over the SdkBehaviorActive2 rows.
    List<SdkBehaviorActive2> list = sdkBehaviorActive2Map.get(spaceId);
    if (list == null) {
      return null;
    }
    for (SdkBehaviorActive2 sdkBehaviorActive : list) {
      if (sdkBehaviorActive.behaviorId == behaviorId) {
        if (sdkId == sdkBehaviorActive.sdkId) {
          return sdkBehaviorActive;
        }
      }
    }
    return null;
  }

  /**
   * Same sdkCode rule as the SdkBehaviorActive version: rows with an empty or null code are
   * skipped, and a null argument finds nothing.
   */
  public static SdkBehaviorActive2 getSdkBehaviorActive2ById(int spaceId, int behaviorId, String sdkCode) {
    List<SdkBehaviorActive2> list = sdkBehaviorActive2Map.get(spaceId);
    if (list == null) {
      return null;
    }
    for (SdkBehaviorActive2 sdkBehaviorActive : list) {
      if (sdkBehaviorActive.behaviorId == behaviorId) {
        if (sdkBehaviorActive.sdkCode != null && !"".equals(sdkBehaviorActive.sdkCode)) {
          if (sdkBehaviorActive.sdkCode.equals(sdkCode)) {
            return sdkBehaviorActive;
          }
        }
      }
    }
    return null;
  }

  public static List<Behavior2> getBehaviors2ById(int spaceId) {
    // Returns the cached list itself rather than a copy, so changing it changes what later lookups
    // see. The result is null when the space has no rows.
    return behavior2Map.get(spaceId);
  }

  /**
   * 获取缓存数据库广告行为数据
   */
  public static List<Behavior> getBehaviorsById(int spaceId) {
    // Returns the live cached list or null, just as getBehaviors2ById does.
    return behaviorMap.get(spaceId);
  }

  /**
   * 获取缓存数据库广告位数据
   */
  public static AdSpace getAdSpaceById(int spaceId) {
    // Returns the cached instance itself, which update changes in place.
    return adSpaceMap.get(spaceId);
  }
}
