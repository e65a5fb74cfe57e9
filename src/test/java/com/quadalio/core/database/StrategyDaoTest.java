/*
 * Builds one entity of each stored kind from JSON and writes all of them with StrategyDao.reset.
 * It then reads every table back and compares each public instance field with the original,
 * updates three entities and compares again. A final reset with nulls ends the test. It opens its
 * own database on the test Application, with no SDK start.
 */
package com.quadalio.core.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadalio.core.database.dao.StrategyDao;
import com.quadalio.core.database.entitys.AdSequence;
import com.quadalio.core.database.entitys.AdSpace;
import com.quadalio.core.database.entitys.Behavior;
import com.quadalio.core.database.entitys.Behavior2;
import com.quadalio.core.database.entitys.GroupInfo;
import com.quadalio.core.database.entitys.SdkBehaviorActive;
import com.quadalio.core.database.entitys.SdkBehaviorActive2;
import com.quadalio.core.database.entitys.ShieldTime;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StrategyDaoTest {

    @Test
    public void resetUpdateAndQueryRoundTripEveryEntity() throws Exception {
        AggregateDatabase db = AggregateDatabase.createDatabase(RuntimeEnvironment.getApplication());
        StrategyDao dao = db.getStrategyDao();
        AdSpace space = AdSpace.createFromJson(new JSONObject("{spaceId:7,spaceName:'home',typeId:2,typeName:'feeds',showInterval:30,displayDuration:5,pageInterval:3}"));
        // These fields are not in the JSON, so they cover columns set after creation. The value 1L
        // << 40 is 1,099,511,627,776, which is past the int range, so the column must hold a full
        // long.
        space.lastExposureDate = 1L << 40;
        space.slideClickState = 1;
        space.closeTouchClickRate = 20;
        Behavior behavior = Behavior.createFromJson(new JSONObject("{singleDayDurationStart:10,singleDayDurationEnd:60,enlargeNum:3,timeInterval:5,animationState:1,redSpotState:1,text:'hi',noAdvertisementTime:15,animationNum:2}"), 7, 0);
        behavior.lastEffectiveTimestamp = 99;
        SdkBehaviorActive sdk = SdkBehaviorActive.createFromJson(new JSONObject("{sdkId:4,sdkCode:'gdt',num:2}"), 7, 0);
        AdSequence sequence = AdSequence.createFromJson(new JSONObject("{adName:'a',sdkCode:'gdt',sdkName:'G',appId:'1',adId:'2',frequency:3,renderType:2,lengthRatio:1,widthRatio:2,horizontalMargin:8}"), 0, 7, 2, 0);
        Behavior2 behavior2 = Behavior2.createFromJson(new JSONObject("{sumActiveHourStart:1,fullShowValidNum:2,noAdvertisementTime:3}"), 7, 0);
        SdkBehaviorActive2 sdk2 = SdkBehaviorActive2.createFromJson(new JSONObject("{sdkId:4,sdkCode:'gdt',num:1}"), 7, 0);
        ShieldTime shield = ShieldTime.createFromJson(7, new JSONObject("{startTime:60,endTime:120}"));
        // The id is set here so that the compared id field matches the one the stored row carries.
        shield.id = 1;
        GroupInfo group = GroupInfo.createFromJson(7, 1, new JSONObject("{cacheState:1,cacheNum:2,timeoutDuration:3}"));

        // Reset takes one list per table, in this order: spaces, sequences, behaviors, behavior2,
        // SDK actives, SDK active2, shield times and groups.
        dao.reset(list(space), list(sequence), list(behavior), list(behavior2), list(sdk), list(sdk2), list(shield), list(group));
        assertOneRow(space, dao.getAdSpaceAll());
        assertOneRow(sequence, dao.getAdSequenceAll());
        assertOneRow(behavior, dao.getBehaviorAll());
        assertOneRow(behavior2, dao.getBehavior2All());
        assertOneRow(sdk, dao.getSdkBehaviorActiveAll());
        assertOneRow(sdk2, dao.getSdkBehaviorActive2All());
        assertOneRow(shield, dao.getAllShieldTime());
        assertOneRow(group, dao.getAllGroupInfo());

        // The changed values are written over the existing rows, and assertOneRow also shows that
        // no second row appears.
        behavior.enlargeNum--;
        sdk.num--;
        space.lastExposureDate = 5;
        dao.update(behavior);
        dao.update(sdk);
        dao.update(space);
        assertOneRow(behavior, dao.getBehaviorAll());
        assertOneRow(sdk, dao.getSdkBehaviorActiveAll());
        assertOneRow(space, dao.getAdSpaceAll());

        // A reset without spaces empties every table that hangs off AdSpace.
        dao.reset(null, null, null, null, null, null, null, null);
        // All three tables checked here depend on AdSpace, so emptying the spaces empties them
        // too.
        assertTrue(dao.getSdkBehaviorActiveAll().isEmpty() && dao.getBehaviorAll().isEmpty() && dao.getAdSequenceAll().isEmpty());
        db.close();
    }

    private static <T> List<T> list(T item) {
        return Collections.singletonList(item);
    }

    /**
     * Requires exactly one row and then compares every public non-static field, inherited ones
     * included, since getFields returns them. Field.get boxes primitives, so the check uses equals
     * and names the field that differs. Private fields are not compared.
     */
    private static void assertOneRow(Object expected, List<?> rows) throws IllegalAccessException {
        assertEquals(1, rows.size());
        for (Field field : expected.getClass().getFields()) {
            if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                assertEquals(field.getName(), field.get(expected), field.get(rows.get(0)));
            }
        }
    }
}
