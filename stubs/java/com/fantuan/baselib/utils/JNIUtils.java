// Stand-in for the maker's native key library, which can't be had: getAuthKey returns the auth key the host app
// supplies in its manifest as <meta-data android:name="auth_key" android:value="..."/> (null without one); no key in code.
package com.fantuan.baselib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class JNIUtils {

    public String getAuthKey(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString("auth_key");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
