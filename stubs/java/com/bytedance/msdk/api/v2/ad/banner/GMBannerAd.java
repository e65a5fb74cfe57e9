// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * A load answers at once on the main thread; an empty unit id fails. The banner view is a TextView
 * showing the unit id. onAdShow follows onAdLoaded; a click on the view fires onAdClicked, a long
 * click onAdClosed.
 */
public class GMBannerAd {

    private final Activity activity;
    private final String adUnitId;
    private GMBannerAdListener listener;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new AdError(1, "empty ad unit id"));
                return;
            }
            TextView view = new TextView(activity);
            view.setText(adUnitId);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
            view.setOnLongClickListener(v -> {
                if (listener != null) listener.onAdClosed();
                return true;
            });
            bannerView = view;
            callback.onAdLoaded();
            if (listener != null) listener.onAdShow();
        });
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public View getBannerView() {
        return bannerView;
    }

    public String getPreEcpm() {
        return "0";
    }

    /**
     * No network behind the stand-in served the ad, so there is no show info.
     */
    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }

    public void destroy() {
        listener = null;
        bannerView = null;
    }
}
