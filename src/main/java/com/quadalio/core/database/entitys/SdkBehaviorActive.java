package com.quadalio.core.database.entitys;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import org.json.JSONObject;

/**
 * The matching Behavior row must exist before insert. Deleting it, or its AdSpace, removes these
 * rows.
 */
@Entity(tableName = "SdkBehaviorActive", primaryKeys = {"spaceId", "behaviorId", "sdkId"}
        , indices = {@Index("behaviorId")}
        , foreignKeys = {
        @ForeignKey(entity = Behavior.class, parentColumns = {"spaceId", "behaviorId"}, childColumns = {"spaceId", "behaviorId"}, onDelete = ForeignKey.CASCADE)
}
)
public class SdkBehaviorActive {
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
     * 构造 SdkBehaviorActive by json
     */
    public static SdkBehaviorActive createFromJson(JSONObject jo, int spaceId, int behaviorId){
        SdkBehaviorActive sdkBehaviorActive = new SdkBehaviorActive();
        sdkBehaviorActive.behaviorId = behaviorId;
        sdkBehaviorActive.spaceId = spaceId;
        sdkBehaviorActive.sdkId = jo.optInt("sdkId", 0);
        sdkBehaviorActive.sdkCode = jo.optString("sdkCode", "");
        // num and originalNum start equal. A missing num gives 0, which means not shown.
        sdkBehaviorActive.originalNum = sdkBehaviorActive.num = jo.optInt("num", 0);
        return sdkBehaviorActive;
    }
}
