/*
 * Keeps one Context in an eagerly created process-wide singleton. getContext returns null until
 * setContext is called, and each later call replaces the stored value.
 */
package app.core;

import android.content.Context;

/**
 * 持有应用的 Context，由宿主应用启动时设置
 */
public class AppContextHolder {
    private static final AppContextHolder instance = new AppContextHolder();

    private Context context;

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
