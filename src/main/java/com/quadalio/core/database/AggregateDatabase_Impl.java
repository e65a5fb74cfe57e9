/*
 * Defines, creates, checks and clears the SQLite schema behind the Room database that the
 * StrategyDao reads and writes. Eight tables hang off AdSpace by spaceId: six reference it
 * directly, and SdkBehaviorActive and SdkBehaviorActive2 reference Behavior and Behavior2 by the
 * composite key (spaceId, behaviorId). Every foreign key deletes on cascade, so removing one
 * AdSpace row removes its whole tree once foreign keys are enabled on open. createOpenHelper hands
 * Room a delegate that creates the tables, drops them, validates them against expected TableInfo
 * descriptions after a migration, and forwards lifecycle events to registered callbacks. The DAO
 * is created lazily and shared as one instance per database object.
 */
package com.quadalio.core.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quadalio.core.database.dao.StrategyDao;
import com.quadalio.core.database.dao.StrategyDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class that Room instantiates. The unchecked and deprecation warnings are
 * suppressed because the body relies on raw Room internals such as mCallbacks and the older
 * RoomOpenHelper API.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AggregateDatabase_Impl extends AggregateDatabase {
  // Holds the single DAO instance once getStrategyDao first builds it. It is volatile so that a
  // thread reading it outside the lock in getStrategyDao sees a fully constructed object and not a
  // half-published reference.
  private volatile StrategyDao _strategyDao;

  // Builds the SQLite open helper Room uses for every connection. The RoomOpenHelper callback
  // wraps the delegate below and decides, on open, whether to create tables, run migrations, or
  // validate the schema. The two strings passed after the delegate are the expected and legacy
  // identity hashes it compares against the row stored in room_master_table.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 9. When a stored database has a different version,
    // RoomOpenHelper runs the configured migrations or, if allowed, falls back to dropAllTables
    // followed by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      // Runs only when the database file has no schema yet. Each statement uses IF NOT EXISTS, so
      // running it against tables that already exist leaves them and their rows untouched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // spaceId is both the primary key and covered by a separate unique index, and validation
        // expects both. The TEXT columns may be NULL but default to an empty string when an insert
        // omits them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdSpace` (`spaceId` INTEGER NOT NULL, `spaceName` TEXT DEFAULT '', `typeId` INTEGER NOT NULL, `typeName` TEXT DEFAULT '', `showInterval` INTEGER NOT NULL, `lastExposureDate` INTEGER NOT NULL, `displayDuration` INTEGER NOT NULL, `pageInterval` INTEGER NOT NULL, `slideClickState` INTEGER NOT NULL, `closeTouchClickRate` INTEGER NOT NULL, PRIMARY KEY(`spaceId`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AdSpace_spaceId` ON `AdSpace` (`spaceId`)");
        // Rows are keyed by (sn, spaceId, groupId), so the same sn may repeat under different
        // spaces or groups. The spaceId reference cascades deletes from AdSpace, and the
        // non-unique spaceId index keeps lookups and cascades by space from scanning the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdSequence` (`spaceId` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `name` TEXT DEFAULT '', `frequency` INTEGER NOT NULL, `originalFrequency` INTEGER NOT NULL, `sdkType` TEXT DEFAULT '', `sdkName` TEXT DEFAULT '', `appId` TEXT DEFAULT '', `adId` TEXT DEFAULT '', `renderType` INTEGER NOT NULL, `sn` INTEGER NOT NULL, `ratioW` INTEGER NOT NULL, `ratioH` INTEGER NOT NULL, `horizontalMargin` REAL NOT NULL, PRIMARY KEY(`sn`, `spaceId`, `groupId`), FOREIGN KEY(`spaceId`) REFERENCES `AdSpace`(`spaceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AdSequence_spaceId` ON `AdSequence` (`spaceId`)");
        // Keyed by (spaceId, behaviorId). This table is itself a parent: SdkBehaviorActive rows
        // point at it by both columns, so deleting an AdSpace cascades here and then one level
        // further.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Behavior` (`spaceId` INTEGER NOT NULL, `behaviorId` INTEGER NOT NULL, `singleDayDurationStart` INTEGER NOT NULL, `singleDayDurationEnd` INTEGER NOT NULL, `enlargeNum` INTEGER NOT NULL, `originalEnlargeNum` INTEGER NOT NULL, `timeInterval` INTEGER NOT NULL, `lastEffectiveTimestamp` INTEGER NOT NULL, `animationState` INTEGER NOT NULL, `redSpotState` INTEGER NOT NULL, `text` TEXT DEFAULT '', `noAdvertisementTime` INTEGER NOT NULL, `animationNum` INTEGER NOT NULL, `animationNumOriginal` INTEGER NOT NULL, PRIMARY KEY(`spaceId`, `behaviorId`), FOREIGN KEY(`spaceId`) REFERENCES `AdSpace`(`spaceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Behavior_spaceId` ON `Behavior` (`spaceId`)");
        // Same key shape and cascade rule as Behavior but a different column set. It is the parent
        // of SdkBehaviorActive2 rather than SdkBehaviorActive.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Behavior2` (`spaceId` INTEGER NOT NULL, `behaviorId` INTEGER NOT NULL, `sumActiveHourStart` INTEGER NOT NULL, `sumActiveHourEnd` INTEGER NOT NULL, `singleDayFirstSendMinute` INTEGER NOT NULL, `onceSendMinute` INTEGER NOT NULL, `singleDayActiveMinute` INTEGER NOT NULL, `fullShowValidNum` INTEGER NOT NULL, `fullShowValidNumOriginal` INTEGER NOT NULL, `everyTimeShowIntervalMinute` INTEGER NOT NULL, `noAdvertisementTime` INTEGER NOT NULL, PRIMARY KEY(`spaceId`, `behaviorId`), FOREIGN KEY(`spaceId`) REFERENCES `AdSpace`(`spaceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Behavior2_spaceId` ON `Behavior2` (`spaceId`)");
        // The foreign key uses both columns of Behavior's primary key, so a row can only be
        // inserted for an existing (spaceId, behaviorId) pair while foreign keys are on. The index
        // covers behaviorId alone, not the full pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SdkBehaviorActive` (`spaceId` INTEGER NOT NULL, `behaviorId` INTEGER NOT NULL, `sdkId` INTEGER NOT NULL, `sdkCode` TEXT DEFAULT '', `num` INTEGER NOT NULL, `originalNum` INTEGER NOT NULL, PRIMARY KEY(`spaceId`, `behaviorId`, `sdkId`), FOREIGN KEY(`spaceId`, `behaviorId`) REFERENCES `Behavior`(`spaceId`, `behaviorId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SdkBehaviorActive_behaviorId` ON `SdkBehaviorActive` (`behaviorId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SdkBehaviorActive2` (`spaceId` INTEGER NOT NULL, `behaviorId` INTEGER NOT NULL, `sdkId` INTEGER NOT NULL, `sdkCode` TEXT DEFAULT '', `num` INTEGER NOT NULL, `originalNum` INTEGER NOT NULL, PRIMARY KEY(`spaceId`, `behaviorId`, `sdkId`), FOREIGN KEY(`spaceId`, `behaviorId`) REFERENCES `Behavior2`(`spaceId`, `behaviorId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SdkBehaviorActive2_behaviorId` ON `SdkBehaviorActive2` (`behaviorId`)");
        // The only table with an AUTOINCREMENT key, so many shield intervals can exist per space.
        // Each new row gets an id larger than any id used before, even after deletions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShieldTime` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `spaceId` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, FOREIGN KEY(`spaceId`) REFERENCES `AdSpace`(`spaceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ShieldTime_spaceId` ON `ShieldTime` (`spaceId`)");
        // Keyed by (spaceId, groupId) in that order, although the column list names groupId first.
        // Validation relies on that key order, not the column order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupInfo` (`groupId` INTEGER NOT NULL, `spaceId` INTEGER NOT NULL, `cacheState` INTEGER NOT NULL, `cacheNum` INTEGER NOT NULL, `timeoutDuration` INTEGER NOT NULL, `cacheInterval` INTEGER NOT NULL, `cacheDuration` INTEGER NOT NULL, `displayDuration` INTEGER NOT NULL, PRIMARY KEY(`spaceId`, `groupId`), FOREIGN KEY(`spaceId`) REFERENCES `AdSpace`(`spaceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GroupInfo_spaceId` ON `GroupInfo` (`spaceId`)");
        // Room's bookkeeping table. The fixed row with id 42 stores the identity hash; INSERT OR
        // REPLACE overwrites any earlier value, and on later opens RoomOpenHelper reads this row
        // and compares it with the hash given to its constructor.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '03025f58fb9603cfeb5be24d681bc0a1')");
      }

      // Used for destructive migration: every entity table is dropped, then createAllTables
      // rebuilds them empty. room_master_table is not dropped here and is overwritten when the
      // tables are recreated.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AdSpace`");
        _db.execSQL("DROP TABLE IF EXISTS `AdSequence`");
        _db.execSQL("DROP TABLE IF EXISTS `Behavior`");
        _db.execSQL("DROP TABLE IF EXISTS `Behavior2`");
        _db.execSQL("DROP TABLE IF EXISTS `SdkBehaviorActive`");
        _db.execSQL("DROP TABLE IF EXISTS `SdkBehaviorActive2`");
        _db.execSQL("DROP TABLE IF EXISTS `ShieldTime`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupInfo`");
        // mCallbacks is null when the builder registered no callbacks, so each hook checks it
        // before iterating. Callbacks are notified after the drops, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called once after createAllTables on a brand-new database, so callbacks can seed data into
      // tables that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the base class so transaction helpers and the invalidation
        // tracker can reach it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the temporary tracking tables and triggers on this connection so that writes to
        // the eight tables listed in createInvalidationTracker notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Clears any full-text-search sync triggers before migrations run, so a migration that
      // alters tables does not trip over them. None of the tables defined here are FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is needed after migration, because no FTS triggers have to be restored for this
      // schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // After a migration, checks the migrated schema against what this code expects. Each table's
      // expected columns, foreign keys and indices are compared with what TableInfo.read finds in
      // the database. The first mismatch returns an invalid result with both descriptions, and
      // RoomOpenHelper then treats the migration as failed.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag, position in the primary key (0 when
        // the column is not part of it) and default value. For example, spaceId is not-null at key
        // position 1, while spaceName is nullable with the default ''.
        final HashMap<String, TableInfo.Column> _columnsAdSpace = new HashMap<String, TableInfo.Column>(10);
        _columnsAdSpace.put("spaceId", new TableInfo.Column("spaceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSpace.put("spaceName", new TableInfo.Column("spaceName", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSpace.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSpace.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSpace.put("showInterval", new TableInfo.Column("showInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSpace.put("lastExposureDate", new TableInfo.Column("lastExposureDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSpace.put("displayDuration", new TableInfo.Column("displayDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSpace.put("pageInterval", new TableInfo.Column("pageInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSpace.put("slideClickState", new TableInfo.Column("slideClickState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSpace.put("closeTouchClickRate", new TableInfo.Column("closeTouchClickRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // AdSpace is the root of the tree and references nothing, so its expected foreign-key set
        // is empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdSpace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdSpace = new HashSet<TableInfo.Index>(1);
        // The true flag marks the index as unique; a plain index of the same name would make
        // validation fail.
        _indicesAdSpace.add(new TableInfo.Index("index_AdSpace_spaceId", true, Arrays.asList("spaceId")));
        final TableInfo _infoAdSpace = new TableInfo("AdSpace", _columnsAdSpace, _foreignKeysAdSpace, _indicesAdSpace);
        final TableInfo _existingAdSpace = TableInfo.read(_db, "AdSpace");
        // equals compares the column map, foreign keys and indices together. For instance, a
        // migrated AdSpace whose spaceName lost its '' default, or whose index is not unique,
        // yields the Expected/Found message below.
        if (!_infoAdSpace.equals(_existingAdSpace)) {
          return new RoomOpenHelper.ValidationResult(false, "AdSpace(com.quadalio.core.database.entitys.AdSpace).\n"
                  + " Expected:\n" + _infoAdSpace + "\n"
                  + " Found:\n" + _existingAdSpace);
        }
        // Key positions follow the PRIMARY KEY clause rather than the column order: sn is 1,
        // spaceId is 2 and groupId is 3, matching PRIMARY KEY(sn, spaceId, groupId).
        final HashMap<String, TableInfo.Column> _columnsAdSequence = new HashMap<String, TableInfo.Column>(15);
        _columnsAdSequence.put("spaceId", new TableInfo.Column("spaceId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSequence.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSequence.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSequence.put("name", new TableInfo.Column("name", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSequence.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSequence.put("originalFrequency", new TableInfo.Column("originalFrequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSequence.put("sdkType", new TableInfo.Column("sdkType", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSequence.put("sdkName", new TableInfo.Column("sdkName", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSequence.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSequence.put("adId", new TableInfo.Column("adId", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSequence.put("renderType", new TableInfo.Column("renderType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSequence.put("sn", new TableInfo.Column("sn", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSequence.put("ratioW", new TableInfo.Column("ratioW", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdSequence.put("ratioH", new TableInfo.Column("ratioH", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // horizontalMargin is the only REAL column in the schema. It is declared not-null, so
        // migrated data must not leave it NULL.
        _columnsAdSequence.put("horizontalMargin", new TableInfo.Column("horizontalMargin", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdSequence = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, then the local and referenced column lists, which pair up by position.
        _foreignKeysAdSequence.add(new TableInfo.ForeignKey("AdSpace", "CASCADE", "NO ACTION", Arrays.asList("spaceId"), Arrays.asList("spaceId")));
        final HashSet<TableInfo.Index> _indicesAdSequence = new HashSet<TableInfo.Index>(1);
        _indicesAdSequence.add(new TableInfo.Index("index_AdSequence_spaceId", false, Arrays.asList("spaceId")));
        final TableInfo _infoAdSequence = new TableInfo("AdSequence", _columnsAdSequence, _foreignKeysAdSequence, _indicesAdSequence);
        final TableInfo _existingAdSequence = TableInfo.read(_db, "AdSequence");
        if (!_infoAdSequence.equals(_existingAdSequence)) {
          return new RoomOpenHelper.ValidationResult(false, "AdSequence(com.quadalio.core.database.entitys.AdSequence).\n"
                  + " Expected:\n" + _infoAdSequence + "\n"
                  + " Found:\n" + _existingAdSequence);
        }
        // Behavior has fourteen expected columns, with spaceId and behaviorId at key positions 1
        // and 2 to match PRIMARY KEY(spaceId, behaviorId).
        final HashMap<String, TableInfo.Column> _columnsBehavior = new HashMap<String, TableInfo.Column>(14);
        _columnsBehavior.put("spaceId", new TableInfo.Column("spaceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior.put("behaviorId", new TableInfo.Column("behaviorId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior.put("singleDayDurationStart", new TableInfo.Column("singleDayDurationStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior.put("singleDayDurationEnd", new TableInfo.Column("singleDayDurationEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior.put("enlargeNum", new TableInfo.Column("enlargeNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior.put("originalEnlargeNum", new TableInfo.Column("originalEnlargeNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior.put("timeInterval", new TableInfo.Column("timeInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior.put("lastEffectiveTimestamp", new TableInfo.Column("lastEffectiveTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior.put("animationState", new TableInfo.Column("animationState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior.put("redSpotState", new TableInfo.Column("redSpotState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior.put("text", new TableInfo.Column("text", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior.put("noAdvertisementTime", new TableInfo.Column("noAdvertisementTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior.put("animationNum", new TableInfo.Column("animationNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior.put("animationNumOriginal", new TableInfo.Column("animationNumOriginal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBehavior = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBehavior.add(new TableInfo.ForeignKey("AdSpace", "CASCADE", "NO ACTION", Arrays.asList("spaceId"), Arrays.asList("spaceId")));
        final HashSet<TableInfo.Index> _indicesBehavior = new HashSet<TableInfo.Index>(1);
        _indicesBehavior.add(new TableInfo.Index("index_Behavior_spaceId", false, Arrays.asList("spaceId")));
        final TableInfo _infoBehavior = new TableInfo("Behavior", _columnsBehavior, _foreignKeysBehavior, _indicesBehavior);
        final TableInfo _existingBehavior = TableInfo.read(_db, "Behavior");
        if (!_infoBehavior.equals(_existingBehavior)) {
          return new RoomOpenHelper.ValidationResult(false, "Behavior(com.quadalio.core.database.entitys.Behavior).\n"
                  + " Expected:\n" + _infoBehavior + "\n"
                  + " Found:\n" + _existingBehavior);
        }
        // Behavior2 has the same key and foreign-key shape as Behavior but a different set of
        // eleven columns.
        final HashMap<String, TableInfo.Column> _columnsBehavior2 = new HashMap<String, TableInfo.Column>(11);
        _columnsBehavior2.put("spaceId", new TableInfo.Column("spaceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior2.put("behaviorId", new TableInfo.Column("behaviorId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior2.put("sumActiveHourStart", new TableInfo.Column("sumActiveHourStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior2.put("sumActiveHourEnd", new TableInfo.Column("sumActiveHourEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior2.put("singleDayFirstSendMinute", new TableInfo.Column("singleDayFirstSendMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior2.put("onceSendMinute", new TableInfo.Column("onceSendMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior2.put("singleDayActiveMinute", new TableInfo.Column("singleDayActiveMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior2.put("fullShowValidNum", new TableInfo.Column("fullShowValidNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior2.put("fullShowValidNumOriginal", new TableInfo.Column("fullShowValidNumOriginal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior2.put("everyTimeShowIntervalMinute", new TableInfo.Column("everyTimeShowIntervalMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehavior2.put("noAdvertisementTime", new TableInfo.Column("noAdvertisementTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBehavior2 = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBehavior2.add(new TableInfo.ForeignKey("AdSpace", "CASCADE", "NO ACTION", Arrays.asList("spaceId"), Arrays.asList("spaceId")));
        final HashSet<TableInfo.Index> _indicesBehavior2 = new HashSet<TableInfo.Index>(1);
        _indicesBehavior2.add(new TableInfo.Index("index_Behavior2_spaceId", false, Arrays.asList("spaceId")));
        final TableInfo _infoBehavior2 = new TableInfo("Behavior2", _columnsBehavior2, _foreignKeysBehavior2, _indicesBehavior2);
        final TableInfo _existingBehavior2 = TableInfo.read(_db, "Behavior2");
        if (!_infoBehavior2.equals(_existingBehavior2)) {
          return new RoomOpenHelper.ValidationResult(false, "Behavior2(com.quadalio.core.database.entitys.Behavior2).\n"
                  + " Expected:\n" + _infoBehavior2 + "\n"
                  + " Found:\n" + _existingBehavior2);
        }
        // The three key columns take positions 1 to 3 in the order spaceId, behaviorId, sdkId.
        // sdkCode is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsSdkBehaviorActive = new HashMap<String, TableInfo.Column>(6);
        _columnsSdkBehaviorActive.put("spaceId", new TableInfo.Column("spaceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSdkBehaviorActive.put("behaviorId", new TableInfo.Column("behaviorId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSdkBehaviorActive.put("sdkId", new TableInfo.Column("sdkId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSdkBehaviorActive.put("sdkCode", new TableInfo.Column("sdkCode", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSdkBehaviorActive.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSdkBehaviorActive.put("originalNum", new TableInfo.Column("originalNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSdkBehaviorActive = new HashSet<TableInfo.ForeignKey>(1);
        // This foreign key spans two columns: spaceId maps to spaceId and behaviorId maps to
        // behaviorId in Behavior, so both lists must keep the same order.
        _foreignKeysSdkBehaviorActive.add(new TableInfo.ForeignKey("Behavior", "CASCADE", "NO ACTION", Arrays.asList("spaceId", "behaviorId"), Arrays.asList("spaceId", "behaviorId")));
        final HashSet<TableInfo.Index> _indicesSdkBehaviorActive = new HashSet<TableInfo.Index>(1);
        _indicesSdkBehaviorActive.add(new TableInfo.Index("index_SdkBehaviorActive_behaviorId", false, Arrays.asList("behaviorId")));
        final TableInfo _infoSdkBehaviorActive = new TableInfo("SdkBehaviorActive", _columnsSdkBehaviorActive, _foreignKeysSdkBehaviorActive, _indicesSdkBehaviorActive);
        final TableInfo _existingSdkBehaviorActive = TableInfo.read(_db, "SdkBehaviorActive");
        if (!_infoSdkBehaviorActive.equals(_existingSdkBehaviorActive)) {
          return new RoomOpenHelper.ValidationResult(false, "SdkBehaviorActive(com.quadalio.core.database.entitys.SdkBehaviorActive).\n"
                  + " Expected:\n" + _infoSdkBehaviorActive + "\n"
                  + " Found:\n" + _existingSdkBehaviorActive);
        }
        final HashMap<String, TableInfo.Column> _columnsSdkBehaviorActive2 = new HashMap<String, TableInfo.Column>(6);
        _columnsSdkBehaviorActive2.put("spaceId", new TableInfo.Column("spaceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSdkBehaviorActive2.put("behaviorId", new TableInfo.Column("behaviorId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSdkBehaviorActive2.put("sdkId", new TableInfo.Column("sdkId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSdkBehaviorActive2.put("sdkCode", new TableInfo.Column("sdkCode", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSdkBehaviorActive2.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSdkBehaviorActive2.put("originalNum", new TableInfo.Column("originalNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSdkBehaviorActive2 = new HashSet<TableInfo.ForeignKey>(1);
        // Same two-column reference as SdkBehaviorActive, but pointing at Behavior2. A migration
        // that wires it to Behavior would fail validation.
        _foreignKeysSdkBehaviorActive2.add(new TableInfo.ForeignKey("Behavior2", "CASCADE", "NO ACTION", Arrays.asList("spaceId", "behaviorId"), Arrays.asList("spaceId", "behaviorId")));
        final HashSet<TableInfo.Index> _indicesSdkBehaviorActive2 = new HashSet<TableInfo.Index>(1);
        _indicesSdkBehaviorActive2.add(new TableInfo.Index("index_SdkBehaviorActive2_behaviorId", false, Arrays.asList("behaviorId")));
        final TableInfo _infoSdkBehaviorActive2 = new TableInfo("SdkBehaviorActive2", _columnsSdkBehaviorActive2, _foreignKeysSdkBehaviorActive2, _indicesSdkBehaviorActive2);
        final TableInfo _existingSdkBehaviorActive2 = TableInfo.read(_db, "SdkBehaviorActive2");
        if (!_infoSdkBehaviorActive2.equals(_existingSdkBehaviorActive2)) {
          return new RoomOpenHelper.ValidationResult(false, "SdkBehaviorActive2(com.quadalio.core.database.entitys.SdkBehaviorActive2).\n"
                  + " Expected:\n" + _infoSdkBehaviorActive2 + "\n"
                  + " Found:\n" + _existingSdkBehaviorActive2);
        }
        final HashMap<String, TableInfo.Column> _columnsShieldTime = new HashMap<String, TableInfo.Column>(4);
        // AUTOINCREMENT is not part of the compared column description, so only id's type,
        // not-null flag and key position 1 are checked.
        _columnsShieldTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShieldTime.put("spaceId", new TableInfo.Column("spaceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShieldTime.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShieldTime.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShieldTime = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysShieldTime.add(new TableInfo.ForeignKey("AdSpace", "CASCADE", "NO ACTION", Arrays.asList("spaceId"), Arrays.asList("spaceId")));
        final HashSet<TableInfo.Index> _indicesShieldTime = new HashSet<TableInfo.Index>(1);
        _indicesShieldTime.add(new TableInfo.Index("index_ShieldTime_spaceId", false, Arrays.asList("spaceId")));
        final TableInfo _infoShieldTime = new TableInfo("ShieldTime", _columnsShieldTime, _foreignKeysShieldTime, _indicesShieldTime);
        final TableInfo _existingShieldTime = TableInfo.read(_db, "ShieldTime");
        if (!_infoShieldTime.equals(_existingShieldTime)) {
          return new RoomOpenHelper.ValidationResult(false, "ShieldTime(com.quadalio.core.database.entitys.ShieldTime).\n"
                  + " Expected:\n" + _infoShieldTime + "\n"
                  + " Found:\n" + _existingShieldTime);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupInfo = new HashMap<String, TableInfo.Column>(8);
        // groupId gets key position 2 and spaceId position 1, although groupId is put into the map
        // first. The positions must match PRIMARY KEY(spaceId, groupId) in the CREATE statement.
        _columnsGroupInfo.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("spaceId", new TableInfo.Column("spaceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("cacheState", new TableInfo.Column("cacheState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("cacheNum", new TableInfo.Column("cacheNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("timeoutDuration", new TableInfo.Column("timeoutDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("cacheInterval", new TableInfo.Column("cacheInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("cacheDuration", new TableInfo.Column("cacheDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("displayDuration", new TableInfo.Column("displayDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysGroupInfo.add(new TableInfo.ForeignKey("AdSpace", "CASCADE", "NO ACTION", Arrays.asList("spaceId"), Arrays.asList("spaceId")));
        final HashSet<TableInfo.Index> _indicesGroupInfo = new HashSet<TableInfo.Index>(1);
        _indicesGroupInfo.add(new TableInfo.Index("index_GroupInfo_spaceId", false, Arrays.asList("spaceId")));
        final TableInfo _infoGroupInfo = new TableInfo("GroupInfo", _columnsGroupInfo, _foreignKeysGroupInfo, _indicesGroupInfo);
        final TableInfo _existingGroupInfo = TableInfo.read(_db, "GroupInfo");
        if (!_infoGroupInfo.equals(_existingGroupInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupInfo(com.quadalio.core.database.entitys.GroupInfo).\n"
                  + " Expected:\n" + _infoGroupInfo + "\n"
                  + " Found:\n" + _existingGroupInfo);
        }
        // Reached only when all eight tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "03025f58fb9603cfeb5be24d681bc0a1", "53c92fccf4632ef2d6b7e14cfd89e48e");
    // Passes the database file name and the callback above to the open helper. Under the standard
    // Android helper, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room builder configuration, so the SQLite implementation that
    // actually opens the file is chosen there.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the eight entity tables for change tracking. The shadow-table and view maps are
  // empty because the schema has no FTS tables and no views.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AdSpace","AdSequence","Behavior","Behavior2","SdkBehaviorActive","SdkBehaviorActive2","ShieldTime","GroupInfo");
  }

  // Empties every entity table while keeping the schema, then compacts the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // API 21 is used as the cutoff for deferring foreign key checks inside a transaction. Older
    // devices take the path that switches enforcement off altogether.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferral postpones foreign key checks until commit. Violations that appear partway
        // through the deletes are not reported, and by commit every table is empty, so no check
        // fails.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Foreign keys stay enforced on the deferred path, so deleting AdSpace already cascades to
      // its child tables. The remaining DELETEs clear any rows the cascade did not reach.
      _db.execSQL("DELETE FROM `AdSpace`");
      _db.execSQL("DELETE FROM `AdSequence`");
      _db.execSQL("DELETE FROM `Behavior`");
      _db.execSQL("DELETE FROM `Behavior2`");
      _db.execSQL("DELETE FROM `SdkBehaviorActive`");
      _db.execSQL("DELETE FROM `SdkBehaviorActive2`");
      _db.execSQL("DELETE FROM `ShieldTime`");
      _db.execSQL("DELETE FROM `GroupInfo`");
      // Without this call, endTransaction in the finally block would roll back every delete.
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even when a delete throws, so the transaction is always ended and,
      // on older devices, foreign keys are switched back on.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies write-ahead-log pages into the main database file before VACUUM.
      // The returned cursor is closed at once, since only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller still has an outer
      // transaction open. In that case the file is left uncompacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the unlocked read returns quickly once the DAO exists. The second
  // check inside the lock stops two threads that both saw null from each building a
  // StrategyDao_Impl, so every caller gets the same instance.
  @Override
  public StrategyDao getStrategyDao() {
    if (_strategyDao != null) {
      return _strategyDao;
    } else {
      synchronized(this) {
        if(_strategyDao == null) {
          _strategyDao = new StrategyDao_Impl(this);
        }
        return _strategyDao;
      }
    }
  }
}
