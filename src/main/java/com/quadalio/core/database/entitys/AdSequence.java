/*
 * Stores one ad source entry of an ad space, keyed by space, group and sequence number, and builds
 * it from a JSON object. createFromJson fills every column from the JSON plus the ids passed in.
 * md5 hashes all columns into one fingerprint, so a caller can tell whether a stored entry
 * changed. Deleting the parent AdSpace removes its rows through the cascading foreign key.
 */
package com.quadalio.core.database.entitys;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import com.quadalio.common.utils.Util;

import org.json.JSONObject;

/**
 * 广告空间序列
 */
@Entity(tableName = "AdSequence", primaryKeys = {"sn", "spaceId", "groupId"}
        , indices = {@Index("spaceId")}
        , foreignKeys = {
            @ForeignKey(entity = AdSpace.class, parentColumns = "spaceId", childColumns = "spaceId", onDelete = ForeignKey.CASCADE)
        }
)
public class AdSequence {

    /**
     * 广告空间Id
     * 空间、分组与序号组合为主键 保证广告位序号唯一
     */
    public int spaceId;
    /**
     * 广告类型 1预加载2实时加载
     */
    public int typeId;
    /**
     * 分组 Id
     */
    public int groupId;

    @ColumnInfo(defaultValue = "")
    public String name;

    /**
     * 频次
     * -1: 永久展示( [点击屏蔽]该字段无效 )
     * 0: [禁止展示]
     * >0: 展示
     */
    public int frequency;
    /**
     * 原始的 frequency
     */
    public int originalFrequency;

    /**
     * SDK类型码
     */
    @ColumnInfo(defaultValue = "")
    public String sdkType;

    @ColumnInfo(defaultValue = "")
    public String sdkName;

    /**
     * AppId
     */
    @ColumnInfo(defaultValue = "")
    public String appId;
    /**
     * 广告位Id
     */
    @ColumnInfo(defaultValue = "")
    public String adId;

    /**
     * 展示类型
     * 格式type码，参加广告类型定义  RenderType
     */
    public int renderType;

    /**
     * 序号
     */
    public int sn;

    /**
     * 比例-宽
     */
    public int ratioW;
    /**
     * 比例-高
     */
    public int ratioH;

    /**
     * 左右留白：单位像素（px）
     */
    public float horizontalMargin;


    /**
     * 构造 AdSequence by json，jo 为空时返回 null
     */
    public static AdSequence createFromJson(JSONObject jo, int sn, int spaceId, int typeId, int groupId){
        // A null object yields null, so callers must check before inserting. Missing keys fall
        // back to empty strings and zeros; for frequency, 0 means executableSequence excludes the
        // entry.
        if (jo == null) return null;
        String name = jo.optString("adName", "");
        String sdkType = jo.optString("sdkCode", "");
        String sdkName = jo.optString("sdkName", "");
        String appId = jo.optString("appId", "");
        String adId = jo.optString("adId", "");
        int frequency = jo.optInt("frequency", 0);
        int renderType = jo.optInt("renderType", 0);
        int lengthRatio = jo.optInt("lengthRatio", 0);
        int widthRatio = jo.optInt("widthRatio", 0);
        // Read with optInt, so a fractional value is truncated before widening to float: 12.7 in
        // the JSON is stored as 12.0.
        float horizontalMargin = jo.optInt("horizontalMargin", 0);

        AdSequence adSequence = new AdSequence();
        adSequence.adId = adId;
        adSequence.appId = appId;
        adSequence.spaceId = spaceId;
        adSequence.name = name;
        adSequence.sdkType = sdkType;
        adSequence.sdkName = sdkName;
        adSequence.renderType = renderType;
        adSequence.sn = sn;
        adSequence.frequency = frequency;
        // originalFrequency keeps the received value, while frequency is the copy that
        // StrategyDao.executableSequence filters on.
        adSequence.originalFrequency = frequency;
        adSequence.typeId = typeId;
        // lengthRatio feeds ratioH and widthRatio feeds ratioW.
        adSequence.ratioW = widthRatio;
        adSequence.ratioH = lengthRatio;
        adSequence.horizontalMargin = horizontalMargin;
        adSequence.groupId = groupId;
        return adSequence;
    }


    /**
     * 计算MD5值 用来判断广告位置序列发生改变
     * @return String
     */
    public String md5(){
        // Starting with String.valueOf forces string concatenation from the first operand.
        // Otherwise spaceId + groupId + typeId would be summed as ints, so 1, 2 and 3 would give 6
        // instead of "123". Fields are joined without separators, and a null string adds "null".
        String source = String.valueOf(spaceId) + groupId + typeId + name + frequency + originalFrequency + sdkType + sdkName + appId + adId
                + renderType + sn + ratioW + ratioH + horizontalMargin;
        return Util.stringToMD5(source);
    }


    @Override
    public String toString() {
        return "AdSequence{" +
                "spaceId=" + spaceId +
                ", typeId=" + typeId +
                ", groupId=" + groupId +
                ", name='" + name + '\'' +
                ", frequency=" + frequency +
                ", originalFrequency=" + originalFrequency +
                ", sdkType='" + sdkType + '\'' +
                ", sdkName='" + sdkName + '\'' +
                ", appId='" + appId + '\'' +
                ", adId='" + adId + '\'' +
                ", renderType=" + renderType +
                ", sn=" + sn +
                ", ratioW=" + ratioW +
                ", ratioH=" + ratioH +
                ", horizontalMargin=" + horizontalMargin +
                '}';
    }
}
