// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.custom.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomEventListener;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Host hook (stand-in only): whoever loads the adapter sets {@link #listener}; every callXxx(args)
 * is handed on as listener.onEvent("callXxx", args).
 */
public abstract class GMCustomSplashAdapter {

    public GMCustomEventListener listener;

    public abstract void load(Context context, GMAdSlotSplash slot, GMCustomServiceConfig config);

    public abstract void showAd(ViewGroup container);

    private void on(String event, Object... args) {
        if (listener != null) listener.onEvent(event, args);
    }

    public final void callLoadFail(GMCustomAdError error) {
        on("callLoadFail", error);
    }

    public final void callLoadSuccess(double ecpm) {
        on("callLoadSuccess", ecpm);
    }

    public final void callSplashAdDismiss() {
        on("callSplashAdDismiss");
    }

    public final void callSplashAdClicked() {
        on("callSplashAdClicked");
    }

    public final void callSplashAdShow() {
        on("callSplashAdShow");
    }
}
