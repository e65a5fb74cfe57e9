/*
 * Reads the device's Android ID string from the platform's secure settings through the context's
 * content resolver.
 */
package com.quadalio.common.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfo {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
