package com.quadalio.core.database.entitys;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import org.json.JSONObject;

/**
 * 热区行为. SdkBehaviorActive references this spaceId and behaviorId pair, so its rows are
 * deleted along with this one.
 */
@Entity(tableName = "Behavior", primaryKeys = {"spaceId", "behaviorId"}
        , indices = {@Index("spaceId")}
        , foreignKeys = {
        @ForeignKey(entity = AdSpace.class, parentColumns = "spaceId", childColumns = "spaceId", onDelete = ForeignKey.CASCADE)
}
)
public class Behavior {
    /**
     * 广告空间Id
     */
    public int spaceId;
    /**
     * 行为策略 Id
     */
    public int behaviorId;
    /**
     * 单日活跃时长区间开始(分钟)
     */
    public int singleDayDurationStart;
    /**
     * 单日活跃时长区间结束(分钟)
     */
    public int singleDayDurationEnd;
    /**
     * 热区生效次数
     */
    public int enlargeNum;
    /**
     * 热区生效次数 原始值
     */
    public int originalEnlargeNum;
    /**
     * 生效间隔
     */
    public int timeInterval;
    /**
     * 上次生效时的热区计时(秒)
     */
    public long lastEffectiveTimestamp;
    /**
     * 动画状态 1: 开启
     */
    public int animationState;
    /**
     * 红点状态 1: 开启
     */
    public int redSpotState;
    /**
     * 提示文字
     */
    @ColumnInfo(defaultValue = "")
    public String text;
    /**
     * 不投放广告的时间
     */
    public int noAdvertisementTime;
    /**
     * 动画次数
     */
    public int animationNum;
    /**
     * 动画次数 原始值
     */
    public int animationNumOriginal;


    /**
     * 构造 Behavior by json; keys are the field names, missing keys read as 0 or "".
     */
    public static Behavior createFromJson(JSONObject jo, int spaceId, int behaviorId) {
        Behavior behavior = new Behavior();
        behavior.spaceId = spaceId;
        behavior.behaviorId = behaviorId;
        behavior.singleDayDurationStart = jo.optInt("singleDayDurationStart", 0);
        behavior.singleDayDurationEnd = jo.optInt("singleDayDurationEnd", 0);
        // The original counts are kept while enlargeNum and animationNum count down.
        behavior.originalEnlargeNum = behavior.enlargeNum = jo.optInt("enlargeNum", 0);
        behavior.timeInterval = jo.optInt("timeInterval", 0);
        behavior.animationState = jo.optInt("animationState", 0);
        behavior.redSpotState = jo.optInt("redSpotState", 0);
        behavior.text = jo.optString("text", "");
        behavior.noAdvertisementTime = jo.optInt("noAdvertisementTime", 0);
        behavior.animationNumOriginal = behavior.animationNum = jo.optInt("animationNum", 0);
        return behavior;
    }
}
