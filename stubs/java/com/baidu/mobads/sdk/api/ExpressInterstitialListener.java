// Stand-in for the com.baidu.mobads.sdk.api ad SDK: only the members this project calls; no network.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {

    void onADExposed();

    void onADExposureFailed();

    void onADLoaded();

    void onAdFailed(int code, String message);

    void onAdClick();

    void onAdClose();

    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onLpClosed();

    void onNoAd(int code, String message);

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();
}
