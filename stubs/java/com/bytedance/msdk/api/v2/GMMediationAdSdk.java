// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2;

import android.content.Context;

/**
 * initialize records the app id (public, so a test can read what the project handed over) and
 * setUserInfoForSegment the segment.
 */
public class GMMediationAdSdk {

    public static String appId;
    static GMConfigUserInfoForSegment userInfo;

    public static String getSdkVersion() {
        return "0";
    }

    public static void initialize(Context context, GMAdConfig config) {
        appId = config.appId;
    }

    public static void setUserInfoForSegment(GMConfigUserInfoForSegment info) {
        userInfo = info;
    }
}
