/*
 * Static wrappers over android.util.Log at info, warning and error levels. printException also
 * logs the Throwable's stack trace.
 */
package app.core.base.util;

import android.util.Log;

public class LogUtils {

    public static void printInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void printWarning(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void printError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void printException(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
