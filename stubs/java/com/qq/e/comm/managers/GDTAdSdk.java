// Stand-in for the GDT ad SDK: only the members this project calls; no network.
// init records the app id; nothing else is set up.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }
}
