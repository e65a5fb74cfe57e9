// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.custom.fullvideo;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomHooked;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

/**
 * In the SDK these calls notify mediation; here only a set hook listener hears them.
 */
public abstract class GMCustomFullVideoAdapter extends GMCustomHooked.Loadable {

    public abstract void load(Context context, GMAdSlotFullVideo slot, GMCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    public void onDestroy() {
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
