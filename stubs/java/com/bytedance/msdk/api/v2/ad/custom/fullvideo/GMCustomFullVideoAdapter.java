// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.custom.fullvideo;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomEventListener;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

/**
 * Host hook (stand-in only): whoever loads the adapter sets {@link #listener}; every callXxx(args)
 * is handed on as listener.onEvent("callXxx", args).
 */
public abstract class GMCustomFullVideoAdapter {

    public GMCustomEventListener listener;

    public abstract void load(Context context, GMAdSlotFullVideo slot, GMCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    public void onDestroy() {
    }

    private void on(String event, Object... args) {
        if (listener != null) listener.onEvent(event, args);
    }

    public final void callLoadFail(GMCustomAdError error) {
        on("callLoadFail", error);
    }

    public final void callLoadSuccess(double ecpm) {
        on("callLoadSuccess", ecpm);
    }

    public final void callFullVideoAdClick() {
        on("callFullVideoAdClick");
    }

    public final void callFullVideoAdClosed() {
        on("callFullVideoAdClosed");
    }

    public final void callFullVideoAdShow() {
        on("callFullVideoAdShow");
    }
}
