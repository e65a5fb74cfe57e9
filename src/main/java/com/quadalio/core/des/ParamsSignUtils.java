/*
 * Computes and checks an MD5 request signature over a parameter map. signForParametersV2 sorts the
 * entries by key, appends their non-null values between two copies of the fixed key joined with
 * the secret, and hashes the result through md5; checkSign takes the "sign" entry out of the map,
 * recomputes the digest and compares the two ignoring case. Both methods remove "sign" from the
 * caller's map, so the map must be mutable and is changed by the call.
 */
package com.quadalio.core.des;

import com.quadalio.common.utils.Md5sUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ParamsSignUtils {

    private static final String custom_disturbance_key = "YOUR_DISTURBANCE_KEY";

    /**
     * Returns false when "sign" is absent or maps to null; in the null case the entry is left in
     * the map.
     */
    public static boolean checkSign(Map<String, Object> map, String appSecret){
        boolean isSuccess = false;
        if (map.containsKey("sign")){
            Object sign = map.get("sign");
            if (sign == null) return false;
            String signStr = sign.toString();
            map.remove("sign");
            String md5Str = signForParametersV2(map, appSecret);
            // Both sides are lowercased before the byte comparison, so a hex digest sent in upper
            // case still matches.
            byte[] expected = md5Str.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8);
            byte[] actual = signStr.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8);
            if (MessageDigest.isEqual(expected, actual)){
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    public static String md5(String string) {
        // Null or empty input gives null instead of a hash.
        if (string == null || string.length() == 0) {
            return null;
        }
        return Md5sUtils.hash(string);
    }

    public static String signForParametersV2(Map<String, Object> map, String secret) {
        map.remove("sign");
        List<Map.Entry<String, Object>> lists = new ArrayList<Map.Entry<String, Object>>(map.entrySet());
        // Keys only fix the order and are not hashed; values are appended with no separator and
        // nulls are skipped. Example: {"b": 2, "a": 1} with secret S hashes K+S+"1"+"2"+K+S, where
        // K is custom_disturbance_key.
        Collections.sort(lists, (entry1, entry2) -> entry1.getKey().compareTo(entry2.getKey()));
        //keystring(appSecret)param1param2*...*paramskeystring(appSecret)
        StringBuilder sb = new StringBuilder();
        sb.append(custom_disturbance_key + secret);
        for (Map.Entry<String, Object> item : lists) {
            Object value = item.getValue();
            if (value != null) {
                sb.append(value);
            }
        }
        sb.append(custom_disturbance_key + secret);
        return md5(sb.toString());
    }
}
