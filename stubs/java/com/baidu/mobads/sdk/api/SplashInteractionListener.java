// Stand-in for the com.baidu.mobads.sdk.api ad SDK: only the members this project calls; no network.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {

    void onADLoaded();

    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onLpClosed();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();
}
