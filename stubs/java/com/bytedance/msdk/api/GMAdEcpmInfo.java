// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {

    private final String adNetworkPlatformName;

    public GMAdEcpmInfo(String adNetworkPlatformName) {
        this.adNetworkPlatformName = adNetworkPlatformName;
    }

    public String getAdNetworkPlatformName() {
        return adNetworkPlatformName;
    }
}
