// Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): only the members this project calls; no network.
// init records the app id (read back by tests in this package); nothing else is set up.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    static String appId;

    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        appId = config.appId;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
