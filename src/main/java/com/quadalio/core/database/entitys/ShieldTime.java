/*
 * Stores the blocked time windows of an ad space as start and end values, removed with the AdSpace
 * by cascade.
 */
package com.quadalio.core.database.entitys;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import org.json.JSONObject;

/**
 * 禁止投放时段
 */
@Entity(tableName = "ShieldTime", indices = {@Index("spaceId")}
        , foreignKeys = {
        @ForeignKey(entity = AdSpace.class, parentColumns = "spaceId", childColumns = "spaceId", onDelete = ForeignKey.CASCADE)
}
)
public class ShieldTime {

    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * 广告空间Id
     */
    public int spaceId;
    /**
     * 开始
     */
    public long start;
    /**
     * 结束
     */
    public long end;


    public static ShieldTime createFromJson(int spaceId, JSONObject jsonObject){
        ShieldTime shield = new ShieldTime();
        shield.spaceId = spaceId;
        // Missing startTime or endTime keys become 0.
        shield.start = jsonObject.optLong("startTime", 0);
        shield.end = jsonObject.optLong("endTime", 0);
        return shield;
    }


    @Override
    public @NonNull
    String toString() {
        return "ShieldTime{" +
                "spaceId=" + spaceId +
                ", start=" + start +
                ", end=" + end +
                '}';
    }
}
