/*
 * Thin static wrappers over android.util.Log, where one shared flag gates every level below error.
 */
package com.quadalio.common.utils;

import android.util.Log;

/**
 * Logs only while DEBUG is on; errors are always logged.
 */
public class LogUtils {

    /**
     * Public and mutable, so any caller can switch info, debug and warning output on at runtime;
     * it starts off.
     */
    public static boolean DEBUG = false;

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (DEBUG) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
