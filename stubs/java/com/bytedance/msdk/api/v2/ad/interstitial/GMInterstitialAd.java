// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

/**
 * A load answers at once on the main thread; an empty unit id fails. showAd lays a TextView with
 * the unit id over the activity (a click on it fires onInterstitialAdClick), then posts show, and
 * in a second task removes the view and closes.
 */
public class GMInterstitialAd {

    private final String adUnitId;
    private GMInterstitialAdListener listener;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onInterstitialLoadFail(new AdError(1, "empty ad unit id"));
                return;
            }
            callback.onInterstitialLoad();
        });
    }

    public String getPreEcpm() {
        return "0";
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        GMInterstitialAdListener l = listener;
        TextView view = new TextView(activity);
        view.setText(adUnitId);
        view.setOnClickListener(v -> l.onInterstitialAdClick());
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        Handler main = new Handler(Looper.getMainLooper());
        main.post(l::onInterstitialShow);
        main.post(() -> {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) parent.removeView(view);
            l.onInterstitialClosed();
        });
    }

    public void destroy() {
        listener = null;
    }
}
