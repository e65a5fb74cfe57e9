/*
 * Checks that GsonUtils.fromJson reads an empty string or the string "null" in a numeric field as
 * 0, for Integer, Long and Double alike.
 */
package app.json;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GsonUtilsTest {

    static class Item {
        Integer count;
        Long time;
        Double ratio;
    }

    @Test
    public void readsEmptyAndNullStringsAsZero() {
        Item item = GsonUtils.fromJson("{\"count\":\"\",\"time\":\"null\",\"ratio\":\"\"}", Item.class);
        assertEquals(Integer.valueOf(0), item.count);
        assertEquals(Long.valueOf(0), item.time);
        assertEquals(Double.valueOf(0), item.ratio);
    }
}
