/*
 * Checks the parameter signer end to end. It first computes a sign from a map of values. It then
 * runs checkSign on that map with the sign stored back under "sign".
 */
package com.quadalio.core.des;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class ParamsSignUtilsTest {

    @Test
    public void signsSortedValuesBetweenKeyedSecretsAndChecksThem() {
        Map<String, Object> params = new HashMap<>();
        // Keys are put in out of order, and the expected digest still has a's value before b's, so
        // values are taken in sorted key order.
        params.put("b", 2);
        params.put("a", "x");
        // The old "sign" entry stays in the map, and the expected digest leaves it out, so signing
        // must skip that key.
        params.put("sign", "old");
        // md5("YOUR_DISTURBANCE_KEYsec" + "x" + "2" + "YOUR_DISTURBANCE_KEYsec")
        String sign = ParamsSignUtils.signForParametersV2(params, "sec");
        assertEquals("437cef6010b2475e6635d36d5c5c58e6", sign);

        // Stored in upper case, the sign still passes, so checkSign compares without regard to
        // case.
        params.put("sign", sign.toUpperCase());
        assertTrue(ParamsSignUtils.checkSign(params, "sec"));
        params.put("sign", sign);
        params.put("b", 3);
        assertFalse(ParamsSignUtils.checkSign(params, "sec"));
    }
}
