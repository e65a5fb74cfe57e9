/*
 * Static wrappers over android.util.Log for debug messages and for errors with a Throwable.
 */
package app.json;

import android.util.Log;

public class AppLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
