/*
 * Builds the Room database that holds ad spaces with their sequences, behaviour rules, group
 * settings and blocked time windows, and exposes StrategyDao as its only access object. Callers
 * get an instance from createDatabase and then do every read and write through getStrategyDao.
 */
package com.quadalio.core.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quadalio.core.database.dao.StrategyDao;
import com.quadalio.core.database.entitys.AdSequence;
import com.quadalio.core.database.entitys.AdSpace;
import com.quadalio.core.database.entitys.Behavior;
import com.quadalio.core.database.entitys.Behavior2;
import com.quadalio.core.database.entitys.GroupInfo;
import com.quadalio.core.database.entitys.SdkBehaviorActive;
import com.quadalio.core.database.entitys.SdkBehaviorActive2;
import com.quadalio.core.database.entitys.ShieldTime;

/**
 * Raising version needs either a Migration for that step or acceptance that the destructive
 * fallback in createDatabase wipes the stored data.
 */
@Database(entities = {
        AdSpace.class,
        AdSequence.class,
        Behavior.class,
        Behavior2.class,
        SdkBehaviorActive.class,
        SdkBehaviorActive2.class,
        ShieldTime.class,
        GroupInfo.class,
}, version = 9)
public abstract class AggregateDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "aggregate_ad.db";

    // Both hooks only call through to the base Callback, so registering it adds no behaviour
    // beyond Room's defaults.
    private static final Callback dbCallback = new Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
        }

        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            super.onOpen(db);
        }
    };

    private static final Migration migration_3_4 = new Migration(3,4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //修改Behavior表lastEffectiveTimestamp值为0
            database.execSQL("UPDATE Behavior SET lastEffectiveTimestamp = 0");

        }
    };


    /**
     * 创建数据库实例，允许在主线程查询
     */
    public static AggregateDatabase createDatabase(Context context){
        // Only migration_3_4 is registered, so any other upgrade step falls back to dropping and
        // recreating all tables. allowMainThreadQueries turns off Room's check that otherwise
        // throws when a query runs on the main thread.
        return Room.databaseBuilder(context, AggregateDatabase.class, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .addMigrations(migration_3_4)
                .allowMainThreadQueries()
                .addCallback(dbCallback)
                .build();
    }

    public abstract StrategyDao getStrategyDao();

}
