// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.custom.interstitial;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomHooked;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

/**
 * Where the SDK notifies mediation of these calls, this stub hands them only to a set listener.
 */
public abstract class GMCustomInterstitialAdapter extends GMCustomHooked.Loadable {

    public abstract void load(Context context, GMAdSlotInterstitial slot, GMCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    public void onDestroy() {
    }

    public final void callInterstitialAdClick() {
        on("callInterstitialAdClick");
    }

    public final void callInterstitialClosed() {
        on("callInterstitialClosed");
    }

    public final void callInterstitialShow() {
        on("callInterstitialShow");
    }

    public final void callInterstitialAdOpened() {
        on("callInterstitialAdOpened");
    }
}
