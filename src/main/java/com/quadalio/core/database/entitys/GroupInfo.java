/*
 * Holds the cache and timing settings of one group within an ad space, keyed by spaceId and
 * groupId, and deleted with its AdSpace by cascade. createFromJson converts the JSON values and
 * scales every duration by 1000 into long fields.
 */
package com.quadalio.core.database.entitys;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import org.json.JSONObject;

/**
 * 分组策略
 */
@Entity(tableName = "GroupInfo", primaryKeys = {"spaceId", "groupId"}
        , indices = {@Index("spaceId")}
        , foreignKeys = {
        @ForeignKey(entity = AdSpace.class, parentColumns = "spaceId", childColumns = "spaceId", onDelete = ForeignKey.CASCADE)
}
)
public class GroupInfo {
    /**
     * 分组Id
     */
    public int groupId;

    /**
     * 广告空间Id
     */
    public int spaceId;

    /**
     * 是否开启缓存
     */
    public int cacheState;

    /**
     * 缓存数量
     */
    public int cacheNum;

    /**
     * 超时时长
     */
    public long timeoutDuration;

    /**
     * 间隔时长
     */
    public long cacheInterval;

    /**
     * 缓存时长
     */
    public long cacheDuration;

    /**
     * 展示时长
     */
    public long displayDuration;

    public static GroupInfo createFromJson(int spaceId, int groupId, JSONObject jsonObject) {
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.spaceId = spaceId;
        groupInfo.groupId = groupId;
        // optInt without a default returns 0 for a missing or non-numeric key; jsonObject itself
        // must be non-null.
        groupInfo.cacheState = jsonObject.optInt("cacheState");
        groupInfo.cacheNum = jsonObject.optInt("cacheNum");
        // optDouble returns NaN for a missing key, and casting NaN to long gives 0; a value of 1.5
        // becomes 1500.
        groupInfo.timeoutDuration = (long) (jsonObject.optDouble("timeoutDuration") * 1000);
        groupInfo.cacheInterval = (long) (jsonObject.optDouble("cacheInterval") * 1000);
        // These two go through optInt, so a fractional 2.5 is truncated to 2 before scaling to
        // 2000. Multiplying by 1000L does the product in long, which avoids int overflow for
        // values above 2147483.
        groupInfo.cacheDuration = jsonObject.optInt("cacheDuration") * 1000L;
        groupInfo.displayDuration = jsonObject.optInt("displayDuration") * 1000L;
        return groupInfo;
    }

    @NonNull
    @Override
    public String toString() {
        return "GroupInfo{" +
                "groupId=" + groupId +
                ", spaceId=" + spaceId +
                ", cacheState=" + cacheState +
                ", cacheNum=" + cacheNum +
                ", timeoutDuration=" + timeoutDuration +
                ", cacheInterval=" + cacheInterval +
                ", cacheDuration=" + cacheDuration +
                ", displayDuration=" + displayDuration +
                '}';
    }
}
