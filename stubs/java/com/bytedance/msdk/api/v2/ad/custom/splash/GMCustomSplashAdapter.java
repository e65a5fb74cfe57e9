// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.custom.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomHooked;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * The SDK reports these calls to mediation; here only a set listener gets them.
 */
public abstract class GMCustomSplashAdapter extends GMCustomHooked.Loadable {

    public abstract void load(Context context, GMAdSlotSplash slot, GMCustomServiceConfig config);

    public abstract void showAd(ViewGroup container);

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
