// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.view.View;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomHooked;

/**
 * The SDK reports these calls to mediation; this stub passes them only to a set listener.
 */
public abstract class GMCustomNativeAd extends GMCustomHooked {

    public abstract double getBiddingPrice();

    public abstract View getExpressView();

    public abstract boolean hasDislike();

    public void onDestroy() {
    }

    public void render() {
    }

    public final void callNativeAdClick() {
        on("callNativeAdClick");
    }

    public final void callNativeDislikeCancel() {
        on("callNativeDislikeCancel");
    }

    public final void callNativeAdShow() {
        on("callNativeAdShow");
    }

    public final void callNativeRenderFail(View view, String msg, int code) {
        on("callNativeRenderFail", view, msg, code);
    }

    public final void callNativeRenderSuccess(float width, float height) {
        on("callNativeRenderSuccess", width, height);
    }
}
