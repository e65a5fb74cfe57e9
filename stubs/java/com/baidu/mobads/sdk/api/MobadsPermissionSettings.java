// Stand-in for the com.baidu.mobads.sdk.api ad SDK: only the members this project calls; no network.
// The switches are only recorded.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {

    static boolean readDeviceID, location, storage, appList;

    public static void setPermissionReadDeviceID(boolean b) {
        readDeviceID = b;
    }

    public static void setPermissionLocation(boolean b) {
        location = b;
    }

    public static void setPermissionStorage(boolean b) {
        storage = b;
    }

    public static void setPermissionAppList(boolean b) {
        appList = b;
    }
}
