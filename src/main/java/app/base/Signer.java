/*
 * Signs a request's parameter map, returning the signature or null.
 */
package app.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 请求参数签名
 */
public interface Signer {

    @Nullable
    String sign(@NonNull Map<String, ?> params);
}
