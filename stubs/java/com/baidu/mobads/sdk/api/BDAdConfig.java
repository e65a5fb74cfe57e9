// Stand-in for the com.baidu.mobads.sdk.api ad SDK: only the members this project calls; no network.
// init() records the app id; nothing else is set up.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {

    static String initedAppsid;

    private final String appsid;

    private BDAdConfig(String appsid) {
        this.appsid = appsid;
    }

    public void init() {
        initedAppsid = appsid;
    }

    public static class Builder {

        private String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
