/*
 * Holds how many times one channel SDK may be shown under a Behavior2 rule, keyed by space,
 * behavior and sdkId. Its composite foreign key points at Behavior2, so deleting that rule, or the
 * AdSpace above it, removes these rows. An insert needs the matching Behavior2 row to exist first.
 */
package com.quadalio.core.database.entitys;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import org.json.JSONObject;

@Entity(tableName = "SdkBehaviorActive2", primaryKeys = {"spaceId", "behaviorId", "sdkId"}
        , indices = {@Index("behaviorId")}
        , foreignKeys = {
        @ForeignKey(entity = Behavior2.class, parentColumns = {"spaceId", "behaviorId"}, childColumns = {"spaceId", "behaviorId"}, onDelete = ForeignKey.CASCADE)
}
)
public class SdkBehaviorActive2 {
    /**
     * 广告空间Id
     */
    public int spaceId;
    /**
     * 行为策略 Id
     */
    public int behaviorId;
    /**
     * 通道SDK Id
     */
    public int sdkId;

    /**
     * 通道SDK类型码
     */
    @ColumnInfo(defaultValue = "")
    public String sdkCode;

    /**
     * 展示次数
     * 0: 不投放
     * >0: 投放
     */
    public int num;

    /**
     * 展示次数 原始值
     * 0: 不投放
     * >0: 投放
     */
    public int originalNum;


    /**
     * 构造 SdkBehaviorActive2 by json
     */
    public static SdkBehaviorActive2 createFromJson(JSONObject jo, int spaceId, int behaviorId){
        SdkBehaviorActive2 sdkBehaviorActive2 = new SdkBehaviorActive2();
        sdkBehaviorActive2.behaviorId = behaviorId;
        sdkBehaviorActive2.spaceId = spaceId;
        sdkBehaviorActive2.sdkId = jo.optInt("sdkId", 0);
        sdkBehaviorActive2.sdkCode = jo.optString("sdkCode", "");
        // The chained assignment sets num and originalNum to the same value; a missing key gives
        // 0, which means the SDK is not shown.
        sdkBehaviorActive2.originalNum = sdkBehaviorActive2.num = jo.optInt("num", 0);
        return sdkBehaviorActive2;
    }
}
