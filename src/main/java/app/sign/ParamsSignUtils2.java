/*
 * Signs a request parameter map. The map is flattened through fastjson and its entries sorted by
 * key. Their non-null values are concatenated between two copies of a salt, built from a fixed
 * prefix plus an auth key, and a message digest of that text is hex-encoded. The auth key is
 * fetched once through JNIUtils and cached in a static field. sign wraps this chain and returns
 * null after logging any failure.
 */
package app.sign;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.fantuan.baselib.utils.JNIUtils;

import app.base.Signer;
import app.core.AppContextHolder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamsSignUtils2 implements Signer {
    /**
     * Filled lazily by getAuthKey, which buildSignature calls on first use. It then stays cached
     * for the process.
     */
    public static String authKey = null;

    public static String getAuthKey() {
        if (authKey == null) {

            JNIUtils jniUtils = new JNIUtils();
            // AppContextHolder must already hold a context when the first signature is built.
            authKey = jniUtils.getAuthKey(AppContextHolder.getInstance().getContext());
        }

        return authKey;
    }

    // Falls back to the raw input when the digest algorithm is unavailable
    public static String digestString(String rawKey) {
        String hexDigest = rawKey;
        try {
            byte[] seedBytes = rawKey.getBytes();
            hexDigest = toHexDigest(seedBytes);
        } catch (NoSuchAlgorithmException ignore) {
        }

        return hexDigest;
    }

    public static String toHexDigest(byte[] bytes) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("");
        digest.update(bytes);
        byte[] mdbytes = digest.digest();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mdbytes.length; i++) {
            // Each byte is masked to 0..255 and left-padded to two hex digits, so 0x0a becomes
            // "0a" rather than "a". The output is therefore exactly twice the digest length.
            String hex = Integer.toHexString(0xff & mdbytes[i]);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toLowerCase());
        }

        return sb.toString();
    }

    public static String digestNonEmpty(String src) {
        if (src == null || src.length() == 0) {
            return null;
        }

        return digestString(src);
    }

    public static Map<String, Object> toPlainMap(Map<String, ?> map) {
        // Round-tripping through fastjson turns nested values into plain maps, lists and
        // JSON-native values. It also yields a fresh map, so removing "sign" below never touches
        // the caller's map.
        Map<String, Object> options = new HashMap<>(map);
        return JSON.parseObject(JSON.toJSONString(options)).getInnerMap();
    }

    public static String buildSignature(Map<String, Object> apiParams) {
        // An incoming sign entry is dropped, so re-signing an already signed map gives the same
        // result.
        apiParams.remove("sign");
        //排序规则
        List<Map.Entry<String, Object>> list = new ArrayList<>(apiParams.entrySet());
        // Keys compare by String.compareTo, in UTF-16 code-unit order, so "B" sorts before "a".
        // The key names themselves never enter the signed text.
        Collections.sort(list, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> o1,
                               Map.Entry<String, Object> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        if (authKey == null) {
            authKey = ParamsSignUtils2.getAuthKey();
        }

        String salt = "SIGN_SALT_PLACEHOLDER" + authKey;
        StringBuilder sb = new StringBuilder(salt);
        // Example: {b=2, a=x, c=null} yields salt + "x2" + salt. Values are appended through their
        // toString, and null values are skipped.
        for (Map.Entry<String, Object> v : list) {
            if (v.getValue() != null) {
                sb.append(v.getValue());
            }
        }

        String text = sb.append(salt).toString();
        return digestNonEmpty(text);
    }

    @Nullable
    @Override
    public String sign(@NonNull Map<String, ?> params) {
        try {
            Map<String, Object> plainMap = toPlainMap(params);
            return buildSignature(plainMap);
        } catch (Throwable e) {
            Log.e("ParamsSignUtils", "", e);
        }

        return null;
    }
}
