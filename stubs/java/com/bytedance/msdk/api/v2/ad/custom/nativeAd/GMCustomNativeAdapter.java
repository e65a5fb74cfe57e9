// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomEventListener;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

/**
 * Host hook (stand-in only): whoever loads the adapter sets {@link #listener}; every callXxx(args)
 * is handed on as listener.onEvent("callXxx", args).
 */
public abstract class GMCustomNativeAdapter {

    public GMCustomEventListener listener;

    public abstract void load(Context context, GMAdSlotNative slot, GMCustomServiceConfig config);

    private void on(String event, Object... args) {
        if (listener != null) listener.onEvent(event, args);
    }

    public final void callLoadFail(GMCustomAdError error) {
        on("callLoadFail", error);
    }

    /**
     * Each loaded ad without a listener of its own reports to this adapter's listener.
     */
    public final void callLoadSuccess(List<GMCustomNativeAd> ads) {
        for (GMCustomNativeAd ad : ads) {
            if (ad.listener == null) ad.listener = listener;
        }
        on("callLoadSuccess", ads);
    }
}
