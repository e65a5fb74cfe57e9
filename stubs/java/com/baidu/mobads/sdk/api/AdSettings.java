// Stand-in for the com.baidu.mobads.sdk.api ad SDK: only the members this project calls; no network.
package com.baidu.mobads.sdk.api;

public class AdSettings {

    public static String getSDKVersion() {
        return "stand-in";
    }
}
