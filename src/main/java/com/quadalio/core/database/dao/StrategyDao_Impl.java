/*
 * Persists and reads rows of eight tables (AdSpace, AdSequence, Behavior, Behavior2,
 * SdkBehaviorActive, SdkBehaviorActive2, ShieldTime, GroupInfo) through a Room database. The
 * constructor builds one statement adapter for each insert, update or delete shape. Each write
 * method wraps a single adapter call in a database transaction that commits only if the call
 * returns normally, so a failing row in a list also undoes the rows written before it. Each read
 * method acquires a pooled query, binds its arguments, copies cursor rows column by column into
 * new entity objects, and closes and releases both in a finally block. The methods share only the
 * database handle and these adapters, and reset runs the inherited reset inside one outer
 * transaction.
 */
package com.quadalio.core.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadalio.core.database.entitys.AdSequence;
import com.quadalio.core.database.entitys.AdSpace;
import com.quadalio.core.database.entitys.Behavior;
import com.quadalio.core.database.entitys.Behavior2;
import com.quadalio.core.database.entitys.GroupInfo;
import com.quadalio.core.database.entitys.SdkBehaviorActive;
import com.quadalio.core.database.entitys.SdkBehaviorActive2;
import com.quadalio.core.database.entitys.ShieldTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete data access object that backs each abstract method of StrategyDao with explicit SQL,
 * positional parameter binding and cursor-to-field mapping. Apart from the final adapters built in
 * the constructor, the instance keeps no state between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StrategyDao_Impl extends StrategyDao {
  // Database that every statement and query runs against, and whose beginTransaction,
  // setTransactionSuccessful and endTransaction calls bracket each write method.
  private final RoomDatabase __db;

  // Insert adapters, one per table. Each compiles its INSERT text once and rebinds it for every
  // row, so the column order in createQuery must match the bind indices used in its bind method.
  private final EntityInsertionAdapter<AdSpace> __insertionAdapterOfAdSpace;

  private final EntityInsertionAdapter<AdSequence> __insertionAdapterOfAdSequence;

  private final EntityInsertionAdapter<Behavior> __insertionAdapterOfBehavior;

  private final EntityInsertionAdapter<Behavior2> __insertionAdapterOfBehavior2;

  private final EntityInsertionAdapter<SdkBehaviorActive> __insertionAdapterOfSdkBehaviorActive;

  private final EntityInsertionAdapter<SdkBehaviorActive2> __insertionAdapterOfSdkBehaviorActive2;

  // Unlike the other insert adapters, this one passes its first value through nullif in the SQL,
  // so an id of 0 is stored as NULL rather than 0.
  private final EntityInsertionAdapter<ShieldTime> __insertionAdapterOfShieldTime;

  private final EntityInsertionAdapter<GroupInfo> __insertionAdapterOfGroupInfo;

  // Delete adapters. They bind only the columns named in their WHERE clause, so the other fields
  // of the passed object have no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<AdSpace> __deletionAdapterOfAdSpace;

  private final EntityDeletionOrUpdateAdapter<AdSequence> __deletionAdapterOfAdSequence;

  // Update adapters. Each rewrites every column of the matched row and locates that row with the
  // same values it writes into the WHERE columns.
  private final EntityDeletionOrUpdateAdapter<AdSpace> __updateAdapterOfAdSpace;

  private final EntityDeletionOrUpdateAdapter<AdSequence> __updateAdapterOfAdSequence;

  private final EntityDeletionOrUpdateAdapter<SdkBehaviorActive> __updateAdapterOfSdkBehaviorActive;

  private final EntityDeletionOrUpdateAdapter<SdkBehaviorActive2> __updateAdapterOfSdkBehaviorActive2;

  private final EntityDeletionOrUpdateAdapter<Behavior> __updateAdapterOfBehavior;

  private final EntityDeletionOrUpdateAdapter<Behavior2> __updateAdapterOfBehavior2;

  // Statement for deleteAllOfAdSpace. It is compiled once, handed out by acquire and must be given
  // back with release after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOfAdSpace;

  // Only creates the adapter objects against the same database. Their SQL is compiled later, when
  // a write method first acquires a statement, so constructing the DAO runs no statement.
  public StrategyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Writes all ten AdSpace columns. With OR ABORT, a row that breaks a table constraint makes
    // the statement throw instead of replacing or skipping the row, and the caller's transaction
    // then rolls back.
    this.__insertionAdapterOfAdSpace = new EntityInsertionAdapter<AdSpace>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `AdSpace` (`spaceId`,`spaceName`,`typeId`,`typeName`,`showInterval`,`lastExposureDate`,`displayDuration`,`pageInterval`,`slideClickState`,`closeTouchClickRate`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdSpace value) {
        // Bind indices are 1-based and follow the column list in createQuery, so spaceId is 1 and
        // closeTouchClickRate is 10. Reordering either side without the other shifts values into
        // the wrong columns.
        stmt.bindLong(1, value.spaceId);
        // Binding a null String throws on Android, so a nullable text field is bound as an
        // explicit NULL. typeName at index 4 is handled the same way.
        if (value.spaceName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.spaceName);
        }
        stmt.bindLong(3, value.typeId);
        if (value.typeName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.typeName);
        }
        stmt.bindLong(5, value.showInterval);
        // lastExposureDate is read back with getLong in the queries below, while the other numeric
        // AdSpace columns are read with getInt. A stored value outside int range survives only in
        // this column.
        stmt.bindLong(6, value.lastExposureDate);
        stmt.bindLong(7, value.displayDuration);
        stmt.bindLong(8, value.pageInterval);
        stmt.bindLong(9, value.slideClickState);
        stmt.bindLong(10, value.closeTouchClickRate);
      }
    };
    // Writes all fifteen AdSequence columns. Five of them (name, sdkType, sdkName, appId, adId)
    // are text and get an explicit NULL when the field is null.
    this.__insertionAdapterOfAdSequence = new EntityInsertionAdapter<AdSequence>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `AdSequence` (`spaceId`,`typeId`,`groupId`,`name`,`frequency`,`originalFrequency`,`sdkType`,`sdkName`,`appId`,`adId`,`renderType`,`sn`,`ratioW`,`ratioH`,`horizontalMargin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdSequence value) {
        stmt.bindLong(1, value.spaceId);
        stmt.bindLong(2, value.typeId);
        stmt.bindLong(3, value.groupId);
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        stmt.bindLong(5, value.frequency);
        stmt.bindLong(6, value.originalFrequency);
        if (value.sdkType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.sdkType);
        }
        if (value.sdkName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.sdkName);
        }
        if (value.appId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.appId);
        }
        if (value.adId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.adId);
        }
        stmt.bindLong(11, value.renderType);
        // sn sits at index 12 here. In the delete and update WHERE clauses below it comes first,
        // so its index differs from statement to statement.
        stmt.bindLong(12, value.sn);
        stmt.bindLong(13, value.ratioW);
        stmt.bindLong(14, value.ratioH);
        // horizontalMargin is the only floating-point column. It is written with bindDouble but
        // read back with getFloat in every query here, so what comes out carries float precision.
        stmt.bindDouble(15, value.horizontalMargin);
      }
    };
    // Writes all fourteen Behavior columns. Only text is nullable on this path; every other value
    // is bound as a long.
    this.__insertionAdapterOfBehavior = new EntityInsertionAdapter<Behavior>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Behavior` (`spaceId`,`behaviorId`,`singleDayDurationStart`,`singleDayDurationEnd`,`enlargeNum`,`originalEnlargeNum`,`timeInterval`,`lastEffectiveTimestamp`,`animationState`,`redSpotState`,`text`,`noAdvertisementTime`,`animationNum`,`animationNumOriginal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Behavior value) {
        stmt.bindLong(1, value.spaceId);
        stmt.bindLong(2, value.behaviorId);
        stmt.bindLong(3, value.singleDayDurationStart);
        stmt.bindLong(4, value.singleDayDurationEnd);
        stmt.bindLong(5, value.enlargeNum);
        stmt.bindLong(6, value.originalEnlargeNum);
        stmt.bindLong(7, value.timeInterval);
        // lastEffectiveTimestamp is read back with getLong. The other integer Behavior columns are
        // read with getInt, which keeps only the low 32 bits of a larger stored value.
        stmt.bindLong(8, value.lastEffectiveTimestamp);
        stmt.bindLong(9, value.animationState);
        stmt.bindLong(10, value.redSpotState);
        if (value.text == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.text);
        }
        stmt.bindLong(12, value.noAdvertisementTime);
        stmt.bindLong(13, value.animationNum);
        stmt.bindLong(14, value.animationNumOriginal);
      }
    };
    // Writes all eleven Behavior2 columns. They are all bound with bindLong, so no null check is
    // needed.
    this.__insertionAdapterOfBehavior2 = new EntityInsertionAdapter<Behavior2>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Behavior2` (`spaceId`,`behaviorId`,`sumActiveHourStart`,`sumActiveHourEnd`,`singleDayFirstSendMinute`,`onceSendMinute`,`singleDayActiveMinute`,`fullShowValidNum`,`fullShowValidNumOriginal`,`everyTimeShowIntervalMinute`,`noAdvertisementTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Behavior2 value) {
        stmt.bindLong(1, value.spaceId);
        stmt.bindLong(2, value.behaviorId);
        stmt.bindLong(3, value.sumActiveHourStart);
        stmt.bindLong(4, value.sumActiveHourEnd);
        stmt.bindLong(5, value.singleDayFirstSendMinute);
        stmt.bindLong(6, value.onceSendMinute);
        stmt.bindLong(7, value.singleDayActiveMinute);
        stmt.bindLong(8, value.fullShowValidNum);
        stmt.bindLong(9, value.fullShowValidNumOriginal);
        stmt.bindLong(10, value.everyTimeShowIntervalMinute);
        stmt.bindLong(11, value.noAdvertisementTime);
      }
    };
    // Writes the six SdkBehaviorActive columns. sdkCode is the only text column and the only one
    // checked for null.
    this.__insertionAdapterOfSdkBehaviorActive = new EntityInsertionAdapter<SdkBehaviorActive>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `SdkBehaviorActive` (`spaceId`,`behaviorId`,`sdkId`,`sdkCode`,`num`,`originalNum`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SdkBehaviorActive value) {
        stmt.bindLong(1, value.spaceId);
        stmt.bindLong(2, value.behaviorId);
        stmt.bindLong(3, value.sdkId);
        if (value.sdkCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sdkCode);
        }
        stmt.bindLong(5, value.num);
        stmt.bindLong(6, value.originalNum);
      }
    };
    // Same column list and binding as the SdkBehaviorActive adapter, aimed at the separate
    // SdkBehaviorActive2 table.
    this.__insertionAdapterOfSdkBehaviorActive2 = new EntityInsertionAdapter<SdkBehaviorActive2>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `SdkBehaviorActive2` (`spaceId`,`behaviorId`,`sdkId`,`sdkCode`,`num`,`originalNum`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SdkBehaviorActive2 value) {
        stmt.bindLong(1, value.spaceId);
        stmt.bindLong(2, value.behaviorId);
        stmt.bindLong(3, value.sdkId);
        if (value.sdkCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sdkCode);
        }
        stmt.bindLong(5, value.num);
        stmt.bindLong(6, value.originalNum);
      }
    };
    // nullif(?, 0) turns an id of 0 into NULL before the insert and passes any other id through
    // unchanged. An entity with an unset (zero) id therefore never inserts a literal 0 key.
    this.__insertionAdapterOfShieldTime = new EntityInsertionAdapter<ShieldTime>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ShieldTime` (`id`,`spaceId`,`start`,`end`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShieldTime value) {
        // The id is bound unchanged; the conversion happens in the SQL. For example, id 0 is
        // inserted as NULL, while id 5 is inserted as 5 and aborts if 5 breaks a constraint.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.spaceId);
        stmt.bindLong(3, value.start);
        stmt.bindLong(4, value.end);
      }
    };
    // Writes the eight GroupInfo columns. Four of them (timeoutDuration, cacheInterval,
    // cacheDuration, displayDuration) are read back with getLong, and the rest with getInt.
    this.__insertionAdapterOfGroupInfo = new EntityInsertionAdapter<GroupInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `GroupInfo` (`groupId`,`spaceId`,`cacheState`,`cacheNum`,`timeoutDuration`,`cacheInterval`,`cacheDuration`,`displayDuration`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupInfo value) {
        stmt.bindLong(1, value.groupId);
        stmt.bindLong(2, value.spaceId);
        stmt.bindLong(3, value.cacheState);
        stmt.bindLong(4, value.cacheNum);
        stmt.bindLong(5, value.timeoutDuration);
        stmt.bindLong(6, value.cacheInterval);
        stmt.bindLong(7, value.cacheDuration);
        stmt.bindLong(8, value.displayDuration);
      }
    };
    // Removes the AdSpace row whose spaceId equals the object's spaceId. For example, any AdSpace
    // with spaceId 3 deletes row 3, whatever its other fields hold.
    this.__deletionAdapterOfAdSpace = new EntityDeletionOrUpdateAdapter<AdSpace>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AdSpace` WHERE `spaceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdSpace value) {
        stmt.bindLong(1, value.spaceId);
      }
    };
    // Removes an AdSequence row only when sn, spaceId and groupId all match. Two sequences that
    // differ only in groupId are therefore deleted separately.
    this.__deletionAdapterOfAdSequence = new EntityDeletionOrUpdateAdapter<AdSequence>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AdSequence` WHERE `sn` = ? AND `spaceId` = ? AND `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdSequence value) {
        // The bind order follows the WHERE clause (sn, spaceId, groupId), not the column order the
        // insert uses, so the indices here are independent of those in the insert adapter.
        stmt.bindLong(1, value.sn);
        stmt.bindLong(2, value.spaceId);
        stmt.bindLong(3, value.groupId);
      }
    };
    // Rewrites every AdSpace column of the row whose spaceId matches. OR ABORT makes a constraint
    // failure throw rather than skip the row.
    this.__updateAdapterOfAdSpace = new EntityDeletionOrUpdateAdapter<AdSpace>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AdSpace` SET `spaceId` = ?,`spaceName` = ?,`typeId` = ?,`typeName` = ?,`showInterval` = ?,`lastExposureDate` = ?,`displayDuration` = ?,`pageInterval` = ?,`slideClickState` = ?,`closeTouchClickRate` = ? WHERE `spaceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdSpace value) {
        stmt.bindLong(1, value.spaceId);
        if (value.spaceName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.spaceName);
        }
        stmt.bindLong(3, value.typeId);
        if (value.typeName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.typeName);
        }
        stmt.bindLong(5, value.showInterval);
        stmt.bindLong(6, value.lastExposureDate);
        stmt.bindLong(7, value.displayDuration);
        stmt.bindLong(8, value.pageInterval);
        stmt.bindLong(9, value.slideClickState);
        stmt.bindLong(10, value.closeTouchClickRate);
        // The WHERE value comes from the same spaceId as the SET value at index 1, so the key
        // never changes. An AdSpace whose spaceId has no row changes nothing and raises no error.
        stmt.bindLong(11, value.spaceId);
      }
    };
    // Rewrites all fifteen AdSequence columns of the row matched on sn, spaceId and groupId.
    // Indices 16 to 18 repeat those three fields for the WHERE clause.
    this.__updateAdapterOfAdSequence = new EntityDeletionOrUpdateAdapter<AdSequence>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AdSequence` SET `spaceId` = ?,`typeId` = ?,`groupId` = ?,`name` = ?,`frequency` = ?,`originalFrequency` = ?,`sdkType` = ?,`sdkName` = ?,`appId` = ?,`adId` = ?,`renderType` = ?,`sn` = ?,`ratioW` = ?,`ratioH` = ?,`horizontalMargin` = ? WHERE `sn` = ? AND `spaceId` = ? AND `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdSequence value) {
        stmt.bindLong(1, value.spaceId);
        stmt.bindLong(2, value.typeId);
        stmt.bindLong(3, value.groupId);
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        stmt.bindLong(5, value.frequency);
        stmt.bindLong(6, value.originalFrequency);
        if (value.sdkType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.sdkType);
        }
        if (value.sdkName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.sdkName);
        }
        if (value.appId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.appId);
        }
        if (value.adId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.adId);
        }
        stmt.bindLong(11, value.renderType);
        stmt.bindLong(12, value.sn);
        stmt.bindLong(13, value.ratioW);
        stmt.bindLong(14, value.ratioH);
        stmt.bindDouble(15, value.horizontalMargin);
        // The WHERE values come from the object's current fields. For example, spaceId 2, groupId
        // 4 and sn 1 give WHERE sn = 1 AND spaceId = 2 AND groupId = 4, so changing groupId on a
        // loaded object before updating makes it miss its old row entirely.
        stmt.bindLong(16, value.sn);
        stmt.bindLong(17, value.spaceId);
        stmt.bindLong(18, value.groupId);
      }
    };
    // Rewrites an SdkBehaviorActive row matched on spaceId, behaviorId and sdkId. num and
    // originalNum are bound as separate values, so the update writes whatever each field currently
    // holds.
    this.__updateAdapterOfSdkBehaviorActive = new EntityDeletionOrUpdateAdapter<SdkBehaviorActive>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SdkBehaviorActive` SET `spaceId` = ?,`behaviorId` = ?,`sdkId` = ?,`sdkCode` = ?,`num` = ?,`originalNum` = ? WHERE `spaceId` = ? AND `behaviorId` = ? AND `sdkId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SdkBehaviorActive value) {
        stmt.bindLong(1, value.spaceId);
        stmt.bindLong(2, value.behaviorId);
        stmt.bindLong(3, value.sdkId);
        if (value.sdkCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sdkCode);
        }
        stmt.bindLong(5, value.num);
        stmt.bindLong(6, value.originalNum);
        // Indices 7 to 9 repeat the three matching fields for the WHERE clause, in the same order
        // as the SET list.
        stmt.bindLong(7, value.spaceId);
        stmt.bindLong(8, value.behaviorId);
        stmt.bindLong(9, value.sdkId);
      }
    };
    // Same statement shape as the SdkBehaviorActive update, run against the SdkBehaviorActive2
    // table with the same three matching columns.
    this.__updateAdapterOfSdkBehaviorActive2 = new EntityDeletionOrUpdateAdapter<SdkBehaviorActive2>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SdkBehaviorActive2` SET `spaceId` = ?,`behaviorId` = ?,`sdkId` = ?,`sdkCode` = ?,`num` = ?,`originalNum` = ? WHERE `spaceId` = ? AND `behaviorId` = ? AND `sdkId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SdkBehaviorActive2 value) {
        stmt.bindLong(1, value.spaceId);
        stmt.bindLong(2, value.behaviorId);
        stmt.bindLong(3, value.sdkId);
        if (value.sdkCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sdkCode);
        }
        stmt.bindLong(5, value.num);
        stmt.bindLong(6, value.originalNum);
        stmt.bindLong(7, value.spaceId);
        stmt.bindLong(8, value.behaviorId);
        stmt.bindLong(9, value.sdkId);
      }
    };
    // Rewrites all fourteen Behavior columns of the row matched on spaceId and behaviorId. The
    // text column again needs the null check.
    this.__updateAdapterOfBehavior = new EntityDeletionOrUpdateAdapter<Behavior>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Behavior` SET `spaceId` = ?,`behaviorId` = ?,`singleDayDurationStart` = ?,`singleDayDurationEnd` = ?,`enlargeNum` = ?,`originalEnlargeNum` = ?,`timeInterval` = ?,`lastEffectiveTimestamp` = ?,`animationState` = ?,`redSpotState` = ?,`text` = ?,`noAdvertisementTime` = ?,`animationNum` = ?,`animationNumOriginal` = ? WHERE `spaceId` = ? AND `behaviorId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Behavior value) {
        stmt.bindLong(1, value.spaceId);
        stmt.bindLong(2, value.behaviorId);
        stmt.bindLong(3, value.singleDayDurationStart);
        stmt.bindLong(4, value.singleDayDurationEnd);
        stmt.bindLong(5, value.enlargeNum);
        stmt.bindLong(6, value.originalEnlargeNum);
        stmt.bindLong(7, value.timeInterval);
        stmt.bindLong(8, value.lastEffectiveTimestamp);
        stmt.bindLong(9, value.animationState);
        stmt.bindLong(10, value.redSpotState);
        if (value.text == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.text);
        }
        stmt.bindLong(12, value.noAdvertisementTime);
        stmt.bindLong(13, value.animationNum);
        stmt.bindLong(14, value.animationNumOriginal);
        // Indices 15 and 16 supply spaceId and behaviorId for the WHERE clause. They are bound
        // after all fourteen SET values.
        stmt.bindLong(15, value.spaceId);
        stmt.bindLong(16, value.behaviorId);
      }
    };
    // Rewrites all eleven Behavior2 columns of the row matched on spaceId and behaviorId.
    this.__updateAdapterOfBehavior2 = new EntityDeletionOrUpdateAdapter<Behavior2>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Behavior2` SET `spaceId` = ?,`behaviorId` = ?,`sumActiveHourStart` = ?,`sumActiveHourEnd` = ?,`singleDayFirstSendMinute` = ?,`onceSendMinute` = ?,`singleDayActiveMinute` = ?,`fullShowValidNum` = ?,`fullShowValidNumOriginal` = ?,`everyTimeShowIntervalMinute` = ?,`noAdvertisementTime` = ? WHERE `spaceId` = ? AND `behaviorId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Behavior2 value) {
        stmt.bindLong(1, value.spaceId);
        stmt.bindLong(2, value.behaviorId);
        stmt.bindLong(3, value.sumActiveHourStart);
        stmt.bindLong(4, value.sumActiveHourEnd);
        stmt.bindLong(5, value.singleDayFirstSendMinute);
        stmt.bindLong(6, value.onceSendMinute);
        stmt.bindLong(7, value.singleDayActiveMinute);
        stmt.bindLong(8, value.fullShowValidNum);
        stmt.bindLong(9, value.fullShowValidNumOriginal);
        stmt.bindLong(10, value.everyTimeShowIntervalMinute);
        stmt.bindLong(11, value.noAdvertisementTime);
        // Indices 12 and 13 repeat spaceId and behaviorId for the WHERE clause.
        stmt.bindLong(12, value.spaceId);
        stmt.bindLong(13, value.behaviorId);
      }
    };
    // Unconditional delete of every AdSpace row. It takes no parameters, so nothing is bound
    // between acquire and execute.
    this.__preparedStmtOfDeleteAllOfAdSpace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from AdSpace";
        return _query;
      }
    };
  }

  // Inserts the whole list inside one transaction. If, for example, the second of three rows
  // aborts, the first is rolled back too. An empty list commits an empty transaction.
  @Override
  public void insertAdSpace(List<AdSpace> list) {
    // Room's check that this blocking call is not made from inside a coroutine-based transaction
    // on another thread. It throws if it is, before any statement runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdSpace.insert(list);
      // Reached only when every row inserted without throwing. endTransaction in the finally block
      // commits when this flag is set and rolls back otherwise.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all sequences in one transaction with the same all-or-nothing rule as insertAdSpace.
  @Override
  public void insertAdSequence(final List<AdSequence> sequences) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdSequence.insert(sequences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all Behavior rows in one transaction. One constraint failure rolls back the whole
  // list.
  @Override
  public void insertBehavior(List<Behavior> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBehavior.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all Behavior2 rows in one transaction. One constraint failure rolls back the whole
  // list.
  @Override
  public void insertBehavior2(final List<Behavior2> behavior2List) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBehavior2.insert(behavior2List);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all SdkBehaviorActive rows in one transaction. One constraint failure rolls back the
  // whole list.
  @Override
  public void insertSdkBehaviorActive(List<SdkBehaviorActive> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSdkBehaviorActive.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all SdkBehaviorActive2 rows in one transaction. One constraint failure rolls back the
  // whole list.
  @Override
  public void insertSdkBehaviorActive2(List<SdkBehaviorActive2> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSdkBehaviorActive2.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all ShieldTime rows in one transaction. Rows with id 0 go through the nullif path
  // described on the ShieldTime adapter.
  @Override
  public void insertShieldTimes(List<ShieldTime> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShieldTime.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all GroupInfo rows in one transaction. One constraint failure rolls back the whole
  // list.
  @Override
  public void insertGroupInfo(final List<GroupInfo> infoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupInfo.insert(infoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the AdSpace row matched by spaceId. handle returns the number of rows changed, but
  // that count is dropped, so callers cannot tell a match from a miss.
  @Override
  public void update(AdSpace space) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAdSpace.handle(space);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the AdSequence row matched on sn, spaceId and groupId. A miss is silent, as with every
  // update here.
  @Override
  public void update(AdSequence sequence) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAdSequence.handle(sequence);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the SdkBehaviorActive row matched on spaceId, behaviorId and sdkId. The affected-row
  // count is not returned.
  @Override
  public void update(SdkBehaviorActive sdk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSdkBehaviorActive.handle(sdk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the SdkBehaviorActive2 row matched on spaceId, behaviorId and sdkId. The affected-row
  // count is not returned.
  @Override
  public void update(SdkBehaviorActive2 sdk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSdkBehaviorActive2.handle(sdk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the Behavior row matched on spaceId and behaviorId. The affected-row count is not
  // returned.
  @Override
  public void update(Behavior behavior) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBehavior.handle(behavior);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the Behavior2 row matched on spaceId and behaviorId. The affected-row count is not
  // returned.
  @Override
  public void update(Behavior2 behavior) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBehavior2.handle(behavior);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the AdSpace row with this spaceId. Rows in the other tables that carry the same
  // spaceId are not touched by this statement.
  @Override
  public void delete(AdSpace space) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAdSpace.handle(space);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the one AdSequence row matched on sn, spaceId and groupId. A miss is silent.
  @Override
  public void delete(AdSequence sequence) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAdSequence.handle(sequence);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-row form of insertShieldTimes, with the same abort and rollback behaviour.
  @Override
  public void insert(ShieldTime time) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShieldTime.insert(time);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-row AdSpace insert. A constraint failure throws out of this method after the
  // transaction rolls back.
  @Override
  public void insert(AdSpace space) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdSpace.insert(space);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-row AdSequence insert, with the same OR ABORT behaviour as the list form.
  @Override
  public void insert(AdSequence sequence) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdSequence.insert(sequence);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the AdSpace table only. No other table is emptied here, and the deleted-row count from
  // executeUpdateDelete is discarded.
  @Override
  public void deleteAllOfAdSpace() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released only after
    // endTransaction, so it goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOfAdSpace.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllOfAdSpace.release(_stmt);
    }
  }

  @Override
  public List<AdSpace> getAdSpaceAll() {
    // Reads every AdSpace row with no ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "select * from AdSpace";
    // A pooled query with zero arguments. It must be released exactly once, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal. The cursor must therefore be closed by this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop. A missing column throws here
      // rather than producing a partly filled list.
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfSpaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceName");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfShowInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "showInterval");
      final int _cursorIndexOfLastExposureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExposureDate");
      final int _cursorIndexOfDisplayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDuration");
      final int _cursorIndexOfPageInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "pageInterval");
      final int _cursorIndexOfSlideClickState = CursorUtil.getColumnIndexOrThrow(_cursor, "slideClickState");
      final int _cursorIndexOfCloseTouchClickRate = CursorUtil.getColumnIndexOrThrow(_cursor, "closeTouchClickRate");
      // Sized from the cursor's row count, so the list grows without reallocation. An empty table
      // returns an empty list, never null.
      final List<AdSpace> _result = new ArrayList<AdSpace>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdSpace _item;
        _item = new AdSpace();
        _item.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        // getString returns null for a NULL column, which mirrors the explicit NULL binding on the
        // write side.
        _item.spaceName = _cursor.getString(_cursorIndexOfSpaceName);
        _item.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
        _item.showInterval = _cursor.getInt(_cursorIndexOfShowInterval);
        // The only AdSpace column read as a long, matching lastExposureDate on the write side.
        _item.lastExposureDate = _cursor.getLong(_cursorIndexOfLastExposureDate);
        _item.displayDuration = _cursor.getInt(_cursorIndexOfDisplayDuration);
        _item.pageInterval = _cursor.getInt(_cursorIndexOfPageInterval);
        _item.slideClickState = _cursor.getInt(_cursorIndexOfSlideClickState);
        _item.closeTouchClickRate = _cursor.getInt(_cursorIndexOfCloseTouchClickRate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query returns both resources even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first AdSpace row whose spaceId equals the argument, or null when none does. The
  // reversed "? = spaceId" comparison has the same meaning as "spaceId = ?".
  @Override
  public AdSpace getAdSpace(int spaceId) {
    final String _sql = "select * from AdSpace where ? = spaceId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, spaceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfSpaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceName");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfShowInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "showInterval");
      final int _cursorIndexOfLastExposureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExposureDate");
      final int _cursorIndexOfDisplayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDuration");
      final int _cursorIndexOfPageInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "pageInterval");
      final int _cursorIndexOfSlideClickState = CursorUtil.getColumnIndexOrThrow(_cursor, "slideClickState");
      final int _cursorIndexOfCloseTouchClickRate = CursorUtil.getColumnIndexOrThrow(_cursor, "closeTouchClickRate");
      final AdSpace _result;
      // Only the first row is mapped. If several rows shared a spaceId, the rest would be ignored
      // without error.
      if(_cursor.moveToFirst()) {
        _result = new AdSpace();
        _result.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        _result.spaceName = _cursor.getString(_cursorIndexOfSpaceName);
        _result.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        _result.typeName = _cursor.getString(_cursorIndexOfTypeName);
        _result.showInterval = _cursor.getInt(_cursorIndexOfShowInterval);
        _result.lastExposureDate = _cursor.getLong(_cursorIndexOfLastExposureDate);
        _result.displayDuration = _cursor.getInt(_cursorIndexOfDisplayDuration);
        _result.pageInterval = _cursor.getInt(_cursorIndexOfPageInterval);
        _result.slideClickState = _cursor.getInt(_cursorIndexOfSlideClickState);
        _result.closeTouchClickRate = _cursor.getInt(_cursorIndexOfCloseTouchClickRate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every AdSequence row across all spaces, with no ORDER BY.
  @Override
  public List<AdSequence> getAdSequenceAll() {
    final String _sql = "select * from AdSequence";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfOriginalFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFrequency");
      final int _cursorIndexOfSdkType = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkType");
      final int _cursorIndexOfSdkName = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkName");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfRenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "renderType");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfRatioW = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioW");
      final int _cursorIndexOfRatioH = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioH");
      final int _cursorIndexOfHorizontalMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalMargin");
      final List<AdSequence> _result = new ArrayList<AdSequence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdSequence _item;
        _item = new AdSequence();
        _item.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        _item.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.frequency = _cursor.getInt(_cursorIndexOfFrequency);
        _item.originalFrequency = _cursor.getInt(_cursorIndexOfOriginalFrequency);
        _item.sdkType = _cursor.getString(_cursorIndexOfSdkType);
        _item.sdkName = _cursor.getString(_cursorIndexOfSdkName);
        _item.appId = _cursor.getString(_cursorIndexOfAppId);
        _item.adId = _cursor.getString(_cursorIndexOfAdId);
        _item.renderType = _cursor.getInt(_cursorIndexOfRenderType);
        _item.sn = _cursor.getInt(_cursorIndexOfSn);
        _item.ratioW = _cursor.getInt(_cursorIndexOfRatioW);
        _item.ratioH = _cursor.getInt(_cursorIndexOfRatioH);
        // Read as a float, although it was written with bindDouble.
        _item.horizontalMargin = _cursor.getFloat(_cursorIndexOfHorizontalMargin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one space's sequences whose frequency is positive or exactly -1, ordered by sn
  // ascending. For example, frequencies 3, 0, -1 and -2 keep only the rows with 3 and -1.
  @Override
  public List<AdSequence> executableSequence(int spaceId) {
    // Both the frequency filter and the ordering happen in SQL, so callers receive an already
    // ordered list. Rows with equal sn keep no defined order among themselves.
    final String _sql = "select * from AdSequence where spaceId = ? and (frequency > 0 or frequency = -1) order by sn asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, spaceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfOriginalFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFrequency");
      final int _cursorIndexOfSdkType = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkType");
      final int _cursorIndexOfSdkName = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkName");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfRenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "renderType");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfRatioW = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioW");
      final int _cursorIndexOfRatioH = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioH");
      final int _cursorIndexOfHorizontalMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalMargin");
      final List<AdSequence> _result = new ArrayList<AdSequence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdSequence _item;
        _item = new AdSequence();
        _item.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        _item.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.frequency = _cursor.getInt(_cursorIndexOfFrequency);
        _item.originalFrequency = _cursor.getInt(_cursorIndexOfOriginalFrequency);
        _item.sdkType = _cursor.getString(_cursorIndexOfSdkType);
        _item.sdkName = _cursor.getString(_cursorIndexOfSdkName);
        _item.appId = _cursor.getString(_cursorIndexOfAppId);
        _item.adId = _cursor.getString(_cursorIndexOfAdId);
        _item.renderType = _cursor.getInt(_cursorIndexOfRenderType);
        _item.sn = _cursor.getInt(_cursorIndexOfSn);
        _item.ratioW = _cursor.getInt(_cursorIndexOfRatioW);
        _item.ratioH = _cursor.getInt(_cursorIndexOfRatioH);
        _item.horizontalMargin = _cursor.getFloat(_cursorIndexOfHorizontalMargin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every sequence of one space ordered by sn, including rows whose frequency
  // executableSequence filters out.
  @Override
  public List<AdSequence> getAdSequences(int spaceId) {
    final String _sql = "select * from AdSequence where ? = spaceId order by sn asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, spaceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfOriginalFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFrequency");
      final int _cursorIndexOfSdkType = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkType");
      final int _cursorIndexOfSdkName = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkName");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfRenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "renderType");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfRatioW = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioW");
      final int _cursorIndexOfRatioH = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioH");
      final int _cursorIndexOfHorizontalMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalMargin");
      final List<AdSequence> _result = new ArrayList<AdSequence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdSequence _item;
        _item = new AdSequence();
        _item.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        _item.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.frequency = _cursor.getInt(_cursorIndexOfFrequency);
        _item.originalFrequency = _cursor.getInt(_cursorIndexOfOriginalFrequency);
        _item.sdkType = _cursor.getString(_cursorIndexOfSdkType);
        _item.sdkName = _cursor.getString(_cursorIndexOfSdkName);
        _item.appId = _cursor.getString(_cursorIndexOfAppId);
        _item.adId = _cursor.getString(_cursorIndexOfAdId);
        _item.renderType = _cursor.getInt(_cursorIndexOfRenderType);
        _item.sn = _cursor.getInt(_cursorIndexOfSn);
        _item.ratioW = _cursor.getInt(_cursorIndexOfRatioW);
        _item.ratioH = _cursor.getInt(_cursorIndexOfRatioH);
        _item.horizontalMargin = _cursor.getFloat(_cursorIndexOfHorizontalMargin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first AdSequence with this spaceId and sn, or null if there is none.
  @Override
  public AdSequence getAdSequence(int spaceId, int sn) {
    final String _sql = "select * from AdSequence where ? = spaceId and sn = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, spaceId);
    // The second placeholder, for sn, takes index 2 in the order the placeholders appear in the
    // SQL.
    _argIndex = 2;
    _statement.bindLong(_argIndex, sn);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfOriginalFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFrequency");
      final int _cursorIndexOfSdkType = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkType");
      final int _cursorIndexOfSdkName = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkName");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfRenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "renderType");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfRatioW = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioW");
      final int _cursorIndexOfRatioH = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioH");
      final int _cursorIndexOfHorizontalMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalMargin");
      final AdSequence _result;
      // When more than one row matches (for example, rows that differ only in groupId), only the
      // first row the cursor yields is returned. The SQL has no ORDER BY to fix which one that is.
      if(_cursor.moveToFirst()) {
        _result = new AdSequence();
        _result.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        _result.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        _result.groupId = _cursor.getInt(_cursorIndexOfGroupId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.frequency = _cursor.getInt(_cursorIndexOfFrequency);
        _result.originalFrequency = _cursor.getInt(_cursorIndexOfOriginalFrequency);
        _result.sdkType = _cursor.getString(_cursorIndexOfSdkType);
        _result.sdkName = _cursor.getString(_cursorIndexOfSdkName);
        _result.appId = _cursor.getString(_cursorIndexOfAppId);
        _result.adId = _cursor.getString(_cursorIndexOfAdId);
        _result.renderType = _cursor.getInt(_cursorIndexOfRenderType);
        _result.sn = _cursor.getInt(_cursorIndexOfSn);
        _result.ratioW = _cursor.getInt(_cursorIndexOfRatioW);
        _result.ratioH = _cursor.getInt(_cursorIndexOfRatioH);
        _result.horizontalMargin = _cursor.getFloat(_cursorIndexOfHorizontalMargin);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every Behavior row, unordered, and maps all fourteen columns.
  @Override
  public List<Behavior> getBehaviorAll() {
    final String _sql = "select * from Behavior";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfBehaviorId = CursorUtil.getColumnIndexOrThrow(_cursor, "behaviorId");
      final int _cursorIndexOfSingleDayDurationStart = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDayDurationStart");
      final int _cursorIndexOfSingleDayDurationEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDayDurationEnd");
      final int _cursorIndexOfEnlargeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "enlargeNum");
      final int _cursorIndexOfOriginalEnlargeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "originalEnlargeNum");
      final int _cursorIndexOfTimeInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInterval");
      final int _cursorIndexOfLastEffectiveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEffectiveTimestamp");
      final int _cursorIndexOfAnimationState = CursorUtil.getColumnIndexOrThrow(_cursor, "animationState");
      final int _cursorIndexOfRedSpotState = CursorUtil.getColumnIndexOrThrow(_cursor, "redSpotState");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfNoAdvertisementTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noAdvertisementTime");
      final int _cursorIndexOfAnimationNum = CursorUtil.getColumnIndexOrThrow(_cursor, "animationNum");
      final int _cursorIndexOfAnimationNumOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "animationNumOriginal");
      final List<Behavior> _result = new ArrayList<Behavior>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Behavior _item;
        _item = new Behavior();
        _item.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        _item.behaviorId = _cursor.getInt(_cursorIndexOfBehaviorId);
        _item.singleDayDurationStart = _cursor.getInt(_cursorIndexOfSingleDayDurationStart);
        _item.singleDayDurationEnd = _cursor.getInt(_cursorIndexOfSingleDayDurationEnd);
        _item.enlargeNum = _cursor.getInt(_cursorIndexOfEnlargeNum);
        _item.originalEnlargeNum = _cursor.getInt(_cursorIndexOfOriginalEnlargeNum);
        _item.timeInterval = _cursor.getInt(_cursorIndexOfTimeInterval);
        // Read as a long, matching the widest use of lastEffectiveTimestamp. The other Behavior
        // integers are read with getInt.
        _item.lastEffectiveTimestamp = _cursor.getLong(_cursorIndexOfLastEffectiveTimestamp);
        _item.animationState = _cursor.getInt(_cursorIndexOfAnimationState);
        _item.redSpotState = _cursor.getInt(_cursorIndexOfRedSpotState);
        // A NULL text column comes back as a null String.
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.noAdvertisementTime = _cursor.getInt(_cursorIndexOfNoAdvertisementTime);
        _item.animationNum = _cursor.getInt(_cursorIndexOfAnimationNum);
        _item.animationNumOriginal = _cursor.getInt(_cursorIndexOfAnimationNumOriginal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every Behavior2 row, unordered. All eleven columns are read with getInt.
  @Override
  public List<Behavior2> getBehavior2All() {
    final String _sql = "select * from Behavior2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfBehaviorId = CursorUtil.getColumnIndexOrThrow(_cursor, "behaviorId");
      final int _cursorIndexOfSumActiveHourStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sumActiveHourStart");
      final int _cursorIndexOfSumActiveHourEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sumActiveHourEnd");
      final int _cursorIndexOfSingleDayFirstSendMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDayFirstSendMinute");
      final int _cursorIndexOfOnceSendMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "onceSendMinute");
      final int _cursorIndexOfSingleDayActiveMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDayActiveMinute");
      final int _cursorIndexOfFullShowValidNum = CursorUtil.getColumnIndexOrThrow(_cursor, "fullShowValidNum");
      final int _cursorIndexOfFullShowValidNumOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "fullShowValidNumOriginal");
      final int _cursorIndexOfEveryTimeShowIntervalMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "everyTimeShowIntervalMinute");
      final int _cursorIndexOfNoAdvertisementTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noAdvertisementTime");
      final List<Behavior2> _result = new ArrayList<Behavior2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Behavior2 _item;
        _item = new Behavior2();
        _item.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        _item.behaviorId = _cursor.getInt(_cursorIndexOfBehaviorId);
        _item.sumActiveHourStart = _cursor.getInt(_cursorIndexOfSumActiveHourStart);
        _item.sumActiveHourEnd = _cursor.getInt(_cursorIndexOfSumActiveHourEnd);
        _item.singleDayFirstSendMinute = _cursor.getInt(_cursorIndexOfSingleDayFirstSendMinute);
        _item.onceSendMinute = _cursor.getInt(_cursorIndexOfOnceSendMinute);
        _item.singleDayActiveMinute = _cursor.getInt(_cursorIndexOfSingleDayActiveMinute);
        _item.fullShowValidNum = _cursor.getInt(_cursorIndexOfFullShowValidNum);
        _item.fullShowValidNumOriginal = _cursor.getInt(_cursorIndexOfFullShowValidNumOriginal);
        _item.everyTimeShowIntervalMinute = _cursor.getInt(_cursorIndexOfEveryTimeShowIntervalMinute);
        _item.noAdvertisementTime = _cursor.getInt(_cursorIndexOfNoAdvertisementTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every SdkBehaviorActive row, unordered. sdkCode may come back null.
  @Override
  public List<SdkBehaviorActive> getSdkBehaviorActiveAll() {
    final String _sql = "select * from SdkBehaviorActive";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfBehaviorId = CursorUtil.getColumnIndexOrThrow(_cursor, "behaviorId");
      final int _cursorIndexOfSdkId = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkId");
      final int _cursorIndexOfSdkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkCode");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfOriginalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "originalNum");
      final List<SdkBehaviorActive> _result = new ArrayList<SdkBehaviorActive>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SdkBehaviorActive _item;
        _item = new SdkBehaviorActive();
        _item.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        _item.behaviorId = _cursor.getInt(_cursorIndexOfBehaviorId);
        _item.sdkId = _cursor.getInt(_cursorIndexOfSdkId);
        _item.sdkCode = _cursor.getString(_cursorIndexOfSdkCode);
        _item.num = _cursor.getInt(_cursorIndexOfNum);
        _item.originalNum = _cursor.getInt(_cursorIndexOfOriginalNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every SdkBehaviorActive2 row, unordered. It is mapped exactly like SdkBehaviorActive.
  @Override
  public List<SdkBehaviorActive2> getSdkBehaviorActive2All() {
    final String _sql = "select * from SdkBehaviorActive2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfBehaviorId = CursorUtil.getColumnIndexOrThrow(_cursor, "behaviorId");
      final int _cursorIndexOfSdkId = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkId");
      final int _cursorIndexOfSdkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkCode");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfOriginalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "originalNum");
      final List<SdkBehaviorActive2> _result = new ArrayList<SdkBehaviorActive2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SdkBehaviorActive2 _item;
        _item = new SdkBehaviorActive2();
        _item.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        _item.behaviorId = _cursor.getInt(_cursorIndexOfBehaviorId);
        _item.sdkId = _cursor.getInt(_cursorIndexOfSdkId);
        _item.sdkCode = _cursor.getString(_cursorIndexOfSdkCode);
        _item.num = _cursor.getInt(_cursorIndexOfNum);
        _item.originalNum = _cursor.getInt(_cursorIndexOfOriginalNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every ShieldTime row. The id comes back as whatever value the database stored, including
  // one it assigned after nullif turned a 0 into NULL.
  @Override
  public List<ShieldTime> getAllShieldTime() {
    final String _sql = "select * from ShieldTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final List<ShieldTime> _result = new ArrayList<ShieldTime>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShieldTime _item;
        _item = new ShieldTime();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        // start and end are read as longs, so values outside int range survive the round trip.
        _item.start = _cursor.getLong(_cursorIndexOfStart);
        _item.end = _cursor.getLong(_cursorIndexOfEnd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every GroupInfo row, unordered. The four duration and interval columns are read as
  // longs.
  @Override
  public List<GroupInfo> getAllGroupInfo() {
    final String _sql = "select * from GroupInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfCacheState = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheState");
      final int _cursorIndexOfCacheNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheNum");
      final int _cursorIndexOfTimeoutDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "timeoutDuration");
      final int _cursorIndexOfCacheInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheInterval");
      final int _cursorIndexOfCacheDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDuration");
      final int _cursorIndexOfDisplayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDuration");
      final List<GroupInfo> _result = new ArrayList<GroupInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupInfo _item;
        _item = new GroupInfo();
        _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        _item.cacheState = _cursor.getInt(_cursorIndexOfCacheState);
        _item.cacheNum = _cursor.getInt(_cursorIndexOfCacheNum);
        _item.timeoutDuration = _cursor.getLong(_cursorIndexOfTimeoutDuration);
        _item.cacheInterval = _cursor.getLong(_cursorIndexOfCacheInterval);
        _item.cacheDuration = _cursor.getLong(_cursorIndexOfCacheDuration);
        _item.displayDuration = _cursor.getLong(_cursorIndexOfDisplayDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns appId from one AdSequence row whose sdkType equals the argument, or null. The "limit
  // 1" stops after the first match, and no ORDER BY decides which row that is.
  @Override
  public String getAppIdBySdkType(String sdkType) {
    final String _sql = "select appId from AdSequence where ? = sdkType limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL. Because NULL = sdkType is never true in SQL, a null
    // sdkType always yields no row and the method returns null.
    if (sdkType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sdkType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is the only column selected. A row whose appId is NULL also gives null, so null
        // here can mean no row or a NULL value.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same behaviour as insertShieldTimes: one transaction, OR ABORT, and rollback of the whole list
  // on failure.
  @Override
  public void insert(final List<ShieldTime> shieldTimes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShieldTime.insert(shieldTimes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the inherited reset with all eight lists inside one transaction, so its writes commit
  // together or not at all.
  @Override
  public void reset(List<AdSpace> spaces, List<AdSequence> sequences, List<Behavior> behaviors,
      List<Behavior2> behavior2List, List<SdkBehaviorActive> actives,
      List<SdkBehaviorActive2> active2List, List<ShieldTime> shieldTimes,
      List<GroupInfo> infoList) {
    __db.beginTransaction();
    try {
      // The DAO methods used here open nested transactions. On Android, an inner transaction that
      // ends without being marked successful makes the outer one roll back when it ends, even if
      // setTransactionSuccessful is later called here.
      super.reset(spaces, sequences, behaviors, behavior2List, actives, active2List, shieldTimes, infoList);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if super.reset returned normally. An exception from it skips
      // setTransactionSuccessful, so everything it wrote is rolled back.
      __db.endTransaction();
    }
  }
}
