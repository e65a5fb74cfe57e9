// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomHooked;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

public abstract class GMCustomNativeAdapter extends GMCustomHooked {

    public abstract void load(Context context, GMAdSlotNative slot, GMCustomServiceConfig config);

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
