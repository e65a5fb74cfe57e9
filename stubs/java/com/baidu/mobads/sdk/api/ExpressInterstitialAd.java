// Stand-in for the com.baidu.mobads.sdk.api ad SDK: only the members this project calls; no network.
// load() posts onADLoaded + onAdCacheSuccess to the main looper (onAdFailed(-1, ...) for an empty
// ad id). show(activity) adds to the activity's content (android.R.id.content, last child) a
// column whose child 0 is a TextView showing the ad id and child 1 a TextView "close", then
// reports onADExposed. Clicking child 0 reports onAdClick; clicking child 1 removes the column
// and reports onAdClose. destroy() removes the column.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpressInterstitialAd {

    private final String adId;
    private ExpressInterstitialListener listener;
    private View shown;

    public ExpressInterstitialAd(Context context, String adId) {
        this.adId = adId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onAdFailed(-1, "ad id is empty");
                return;
            }
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(Activity activity) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView ad = new TextView(activity);
        ad.setText(adId);
        ad.setOnClickListener(v -> listener.onAdClick());
        TextView close = new TextView(activity);
        close.setText("close");
        close.setOnClickListener(v -> {
            destroy();
            listener.onAdClose();
        });
        column.addView(ad);
        column.addView(close);
        activity.addContentView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown = column;
        listener.onADExposed();
    }

    public void destroy() {
        if (shown != null && shown.getParent() != null) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        shown = null;
    }
}
