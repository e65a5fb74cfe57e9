package com.quadalio.core.database.entitys;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import org.json.JSONObject;

/**
 * 广告空间. Deleting a space removes its sequences, groups, shield times and behaviours.
 */
@Entity(tableName = "AdSpace", indices = {@Index(value = "spaceId", unique = true)})
public class AdSpace {
    /**
     * 广告空间Id
     */
    @PrimaryKey
    public int spaceId;

    @ColumnInfo(defaultValue = "")
    public String spaceName;

    /**
     * 广告类型码 (1 banner, 2 feeds, 3 splash, 4 interstitial, 5 reward video, 9 full-screen video,
     * 12 full-screen video interstitial)
     */
    public int typeId;

    @ColumnInfo(defaultValue = "")
    public String typeName;

    /**
     * 唤醒展示间隔(秒)
     */
    public int showInterval;

    /**
     * 上次曝光日期, kept on the device across strategy updates
     */
    public long lastExposureDate;

    /**
     * 展示时长(秒)
     */
    public int displayDuration;

    /**
     * 翻页间隔
     */
    public int pageInterval;

    /**
     * 滑动点击状态, from behaviorConf
     */
    public int slideClickState;

    /**
     * 关闭按钮触摸点击率, from behaviorConf
     */
    public int closeTouchClickRate;


    /**
     * 构造 AdSpace by json; keys are the field names, missing keys read as 0 or "".
     */
    public static AdSpace createFromJson(JSONObject jo) {
        AdSpace adSpace = new AdSpace();
        adSpace.spaceId = jo.optInt("spaceId", 0);
        adSpace.spaceName = jo.optString("spaceName", "");
        adSpace.typeId = jo.optInt("typeId", 0);
        adSpace.typeName = jo.optString("typeName", "");
        adSpace.showInterval = jo.optInt("showInterval", 0);
        adSpace.displayDuration = jo.optInt("displayDuration", 0);
        adSpace.pageInterval = jo.optInt("pageInterval", 0);
        return adSpace;
    }
}
