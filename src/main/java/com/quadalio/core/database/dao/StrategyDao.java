/*
 * Room generates this DAO's implementation. Its abstract methods become SQL queries, and inserts,
 * updates and deletes by primary key, on each strategy table. reset is the one written-out method:
 * it chains the generated calls inside a single transaction to replace the whole stored strategy
 * at once. It relies on foreign-key cascades from AdSpace to clear the dependent tables it does
 * not delete directly.
 */
package com.quadalio.core.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.quadalio.core.database.entitys.AdSequence;
import com.quadalio.core.database.entitys.AdSpace;
import com.quadalio.core.database.entitys.Behavior;
import com.quadalio.core.database.entitys.Behavior2;
import com.quadalio.core.database.entitys.GroupInfo;
import com.quadalio.core.database.entitys.SdkBehaviorActive;
import com.quadalio.core.database.entitys.SdkBehaviorActive2;
import com.quadalio.core.database.entitys.ShieldTime;

import java.util.List;

@Dao
public abstract class StrategyDao {


    /* ----------- AdSpace ----------- */

    @Query("select * from AdSpace where :spaceId = spaceId")
    public abstract AdSpace getAdSpace(int spaceId);

    @Query("select * from AdSpace")
    public abstract List<AdSpace> getAdSpaceAll();

    @Insert
    public abstract void insert(AdSpace adSpace);

    @Insert
    public abstract void insertAdSpace(List<AdSpace> adSpaces);

    @Update
    public abstract void update(AdSpace adSpace);

    @Delete
    public abstract void delete(AdSpace adSpace);

    /**
     * Deleting every AdSpace also removes AdSequence, Behavior2, GroupInfo and ShieldTime rows
     * through their ON DELETE CASCADE foreign keys, and in turn SdkBehaviorActive2 rows through
     * Behavior2.
     */
    @Query("delete from AdSpace")
    public abstract void deleteAllOfAdSpace();

    /* ----------- ! AdSpace ----------- */



    /* ----------- AdSequence ----------- */

    @Query("select * from AdSequence where spaceId = :spaceId and (frequency > 0 or frequency = -1) order by sn asc")
    public abstract List<AdSequence> executableSequence(int spaceId);

    /**
     * Returns null when no row has this spaceId and sn. Because groupId is also part of the key,
     * several rows can match, and Room then returns the first one.
     */
    @Query("select * from AdSequence where :spaceId = spaceId and sn = :sn")
    public abstract AdSequence getAdSequence(int spaceId, int sn);

    /**
     * Unlike executableSequence, which keeps only rows with frequency above 0 or exactly -1, this
     * returns every sequence row of the space, still ordered by sn.
     */
    @Query("select * from AdSequence where :spaceId = spaceId order by sn asc")
    public abstract List<AdSequence> getAdSequences(int spaceId);

    @Query("select * from AdSequence")
    public abstract List<AdSequence> getAdSequenceAll();

    /**
     * When several rows share this sdkType, limit 1 without an order by yields whichever row
     * SQLite reads first; no match returns null.
     */
    @Query("select appId from AdSequence where :sdkType = sdkType limit 1")
    public abstract String getAppIdBySdkType(String sdkType);

    @Insert
    public abstract void insert(AdSequence adSequence);

    @Insert
    public abstract void insertAdSequence(List<AdSequence> adSequences);

    @Update
    public abstract void update(AdSequence adSequence);

    @Delete
    public abstract void delete(AdSequence adSequence);

    /* ----------- ! AdSequence ----------- */



    /* ----------- GroupInfo ----------- */

    @Query("select * from GroupInfo")
    public abstract List<GroupInfo> getAllGroupInfo();

    @Insert
    public abstract void insertGroupInfo(List<GroupInfo> groupInfos);


    /* ----------- !GroupInfo ----------- */


    /* ----------- ShieldTime ----------- */

    @Query("select * from ShieldTime")
    public abstract List<ShieldTime> getAllShieldTime();

    @Insert
    public abstract void insert(ShieldTime shieldTime);

    @Insert
    public abstract void insert(List<ShieldTime> shieldTimes);

    @Insert
    public abstract void insertShieldTimes(List<ShieldTime> shieldTimes);

    /* ----------- !ShieldTime ----------- */

    /* ----------- Behavior ----------- */

    @Query("select * from Behavior")
    public abstract List<Behavior> getBehaviorAll();

    @Update
    public abstract void update(Behavior behavior);

    @Insert
    public abstract void insertBehavior(List<Behavior> behaviorList);

    /* ----------- !Behavior ----------- */

    /* ----------- Behavior2 ----------- */

    @Query("select * from Behavior2")
    public abstract List<Behavior2> getBehavior2All();

    @Update
    public abstract void update(Behavior2 behavior2);

    @Insert
    public abstract void insertBehavior2(List<Behavior2> behavior2s);

    /* ----------- !Behavior2 ----------- */

    /* ----------- SdkBehaviorActive ----------- */

    @Query("select * from SdkBehaviorActive")
    public abstract List<SdkBehaviorActive> getSdkBehaviorActiveAll();

    @Update
    public abstract void update(SdkBehaviorActive sdkBehaviorActive);

    @Insert
    public abstract void insertSdkBehaviorActive(List<SdkBehaviorActive> sdkBehaviorActiveList);

    /* ----------- SdkBehaviorActive ----------- */

    /* ----------- SdkBehaviorActive2 ----------- */

    @Query("select * from SdkBehaviorActive2")
    public abstract List<SdkBehaviorActive2> getSdkBehaviorActive2All();

    @Update
    public abstract void update(SdkBehaviorActive2 sdkBehaviorActive);

    @Insert
    public abstract void insertSdkBehaviorActive2(List<SdkBehaviorActive2> sdkBehaviorActive2s);

    /* ----------- SdkBehaviorActive2 ----------- */


    /* ----------- Transaction ----------- */

    /**
     * 事务执行reset：清空 AdSpace 后写入非空列表
     */
    @Transaction
    public void reset(List<AdSpace> adSpaces, List<AdSequence> adSequences
            , List<Behavior> behaviors, List<Behavior2> behavior2s
            , List<SdkBehaviorActive> sdkBehaviorActives, List<SdkBehaviorActive2> sdkBehaviorActive2s
            , List<ShieldTime> shieldTimes, List<GroupInfo> groupInfos) {

        // Clearing AdSpace first also empties the cascaded child tables, so the later inserts into
        // those tables do not collide with old primary keys.
        deleteAllOfAdSpace();
        // Parents are inserted before children because SQLite checks these non-deferred foreign
        // keys on each statement: AdSpace goes before the tables that reference it, and Behavior2
        // before SdkBehaviorActive2.
        if(adSpaces != null && !adSpaces.isEmpty())
            insertAdSpace(adSpaces);
        // Null and empty lists are skipped. If adSpaces is null or empty, any non-empty
        // AdSequence, Behavior2, ShieldTime or GroupInfo list fails its foreign key, and
        // @Transaction rolls back everything, including the delete.
        if(adSequences != null && !adSequences.isEmpty())
            insertAdSequence(adSequences);
        if(behaviors != null && !behaviors.isEmpty())
            insertBehavior(behaviors);
        if(behavior2s != null && !behavior2s.isEmpty())
            insertBehavior2(behavior2s);
        if(sdkBehaviorActives != null && !sdkBehaviorActives.isEmpty())
            insertSdkBehaviorActive(sdkBehaviorActives);
        if(sdkBehaviorActive2s != null && !sdkBehaviorActive2s.isEmpty())
            insertSdkBehaviorActive2(sdkBehaviorActive2s);
        if(shieldTimes != null && !shieldTimes.isEmpty())
            insertShieldTimes(shieldTimes);
        if(groupInfos != null && !groupInfos.isEmpty())
            insertGroupInfo(groupInfos);

    }

    /* ----------- ! Transaction ----------- */

}
