// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * A load answers at once on the main thread; an empty unit id fails. showAd lays a TextView with
 * the unit id over the activity (a click on it fires onInterstitialFullClick), then posts show and
 * complete, and in a second task removes the view and closes.
 */
public class GMInterstitialFullAd {

    private final String adUnitId;
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onInterstitialFullLoadFail(new AdError(1, "empty ad unit id"));
                return;
            }
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }

    public String getPreEcpm() {
        return "0";
    }

    public void setInterstitialFullAdListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        GMInterstitialFullAdListener l = listener;
        TextView view = new TextView(activity);
        view.setText(adUnitId);
        view.setOnClickListener(v -> l.onInterstitialFullClick());
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            l.onInterstitialFullShow();
            l.onVideoComplete();
        });
        main.post(() -> {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) parent.removeView(view);
            l.onInterstitialFullClosed();
        });
    }

    public void destroy() {
        listener = null;
    }
}
