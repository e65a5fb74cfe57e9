// Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): only the members this project calls; no network.
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {

    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();

    boolean isSupportSplashClickEye(boolean isSupportSplashClickEye);
}
