// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.custom.banner;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomHooked;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * The SDK relays these calls to mediation; here they reach only the hook listener, if set.
 */
public abstract class GMCustomBannerAdapter extends GMCustomHooked.Loadable {

    public abstract View getAdView();

    public abstract void load(Context context, GMAdSlotBanner slot, GMCustomServiceConfig config);

    public void onDestroy() {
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
