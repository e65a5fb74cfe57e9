/*
 * Holds one timing and exposure rule set for an ad space, keyed by spaceId and behaviorId, and
 * removed with its AdSpace by cascade. createFromJson copies each numeric setting from JSON and
 * defaults absent keys to 0. SdkBehaviorActive2 rows hang off this table through a composite
 * foreign key.
 */
package com.quadalio.core.database.entitys;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import org.json.JSONObject;

@Entity(tableName = "Behavior2", primaryKeys = {"spaceId", "behaviorId"}
        , indices = {@Index("spaceId")}
        , foreignKeys = {
        @ForeignKey(entity = AdSpace.class, parentColumns = "spaceId", childColumns = "spaceId", onDelete = ForeignKey.CASCADE)
}
)
public class Behavior2 {
    /**
     * 广告空间Id
     */
    public int spaceId;
    /**
     * 行为策略 Id
     */
    public int behaviorId;

    /**
     * 总活跃时间区间开始
     */
    public int sumActiveHourStart;
    /**
     * 总活跃时间区间结束
     */
    public int sumActiveHourEnd;
    /**
     * 单日首次发送间隔
     */
    public int singleDayFirstSendMinute;
    /**
     * 单次发送间隔
     */
    public int onceSendMinute;
    /**
     * 单日累计时长
     */
    public int singleDayActiveMinute;

    /**
     * 全屏类型曝光数
     */
    public int fullShowValidNum;
    /**
     * 全屏类型曝光数 原始值
     */
    public int fullShowValidNumOriginal;
    /**
     * 同一类型多次展示时间间隔(min)
     */
    public int everyTimeShowIntervalMinute;
    /**
     * 不投放广告的时间(开机时长)
     */
    public int noAdvertisementTime;


    /**
     * 构造 Behavior2 by json
     */
    public static Behavior2 createFromJson(JSONObject jo, int spaceId, int behaviorId){
        // jo must be non-null. Unlike AdSequence.createFromJson, there is no null check, so a null
        // object throws NullPointerException at the first optInt.
        Behavior2 behavior = new Behavior2();
        behavior.spaceId = spaceId;
        behavior.behaviorId = behaviorId;
        behavior.sumActiveHourStart = jo.optInt("sumActiveHourStart", 0);
        behavior.sumActiveHourEnd = jo.optInt("sumActiveHourEnd", 0);
        behavior.singleDayFirstSendMinute = jo.optInt("singleDayFirstSendMinute", 0);
        behavior.onceSendMinute = jo.optInt("onceSendMinute", 0);
        behavior.singleDayActiveMinute = jo.optInt("singleDayActiveMinute", 0);
        behavior.fullShowValidNum = jo.optInt("fullShowValidNum", 0);
        // The received exposure count is kept in a second field, so fullShowValidNum can change
        // while the original value stays available.
        behavior.fullShowValidNumOriginal = behavior.fullShowValidNum;
        behavior.everyTimeShowIntervalMinute = jo.optInt("everyTimeShowIntervalMinute", 0);
        behavior.noAdvertisementTime = jo.optInt("noAdvertisementTime", 0);
        return behavior;
    }

}
