// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/**
 * An express ad. render() posts the express view (a TextView with the unit id), onRenderSuccess
 * with the slot's size, then onAdShow. A click on the view fires onAdClick, a long click onAdClosed.
 */
public class GMNativeAd {

    private final Activity activity;
    private final String adUnitId;
    private final GMAdSlotNative slot;
    private GMNativeExpressAdListener listener;
    private View expressView;

    GMNativeAd(Activity activity, String adUnitId, GMAdSlotNative slot) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.slot = slot;
    }

    public String getPreEcpm() {
        return "0";
    }

    public boolean isExpressAd() {
        return true;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView view = new TextView(activity);
            view.setText(adUnitId);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClick();
            });
            view.setOnLongClickListener(v -> {
                if (listener != null) listener.onAdClosed();
                return true;
            });
            expressView = view;
            if (listener == null) return;
            listener.onRenderSuccess(slot.getWidth(), slot.getHeight());
            listener.onAdShow();
        });
    }

    public View getExpressView() {
        return expressView;
    }

    public void destroy() {
        listener = null;
        expressView = null;
    }
}
