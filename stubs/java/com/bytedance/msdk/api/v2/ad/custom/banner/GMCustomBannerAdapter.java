// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.custom.banner;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomEventListener;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * Host hook (stand-in only): whoever loads the adapter sets {@link #listener}; every callXxx(args)
 * is handed on as listener.onEvent("callXxx", args).
 */
public abstract class GMCustomBannerAdapter {

    public GMCustomEventListener listener;

    public abstract View getAdView();

    public abstract void load(Context context, GMAdSlotBanner slot, GMCustomServiceConfig config);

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

    public final void callBannerAdClicked() {
        on("callBannerAdClicked");
    }

    public final void callBannerAdClosed() {
        on("callBannerAdClosed");
    }

    public final void callBannerAdShow() {
        on("callBannerAdShow");
    }

    public final void callBannerAdLeftApplication() {
        on("callBannerAdLeftApplication");
    }
}
