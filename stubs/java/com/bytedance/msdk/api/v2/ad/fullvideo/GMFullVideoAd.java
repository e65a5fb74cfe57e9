// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

/**
 * A load answers at once on the main thread; an empty unit id fails. showFullAd lays a TextView
 * with the unit id over the activity (a click on it fires onFullVideoAdClick), then posts show and
 * complete, and in a second task removes the view and closes.
 */
public class GMFullVideoAd {

    private final String adUnitId;
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onFullVideoLoadFail(new AdError(1, "empty ad unit id"));
                return;
            }
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        });
    }

    public String getPreEcpm() {
        return "0";
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        GMFullVideoAdListener l = listener;
        TextView view = new TextView(activity);
        view.setText(adUnitId);
        view.setOnClickListener(v -> l.onFullVideoAdClick());
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            l.onFullVideoAdShow();
            l.onVideoComplete();
        });
        main.post(() -> {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) parent.removeView(view);
            l.onFullVideoAdClosed();
        });
    }

    public void destroy() {
        listener = null;
    }
}
