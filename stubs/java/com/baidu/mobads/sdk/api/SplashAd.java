// Stand-in for the com.baidu.mobads.sdk.api ad SDK: only the members this project calls; no network.
// load() posts onADLoaded + onAdCacheSuccess to the main looper (onAdFailed for an empty ad id).
// show(container) adds a column whose child 0 is a TextView showing the ad id and child 1 a
// TextView "skip", then reports onAdPresent. Clicking child 0 reports onAdClick; clicking child 1
// removes the column and reports onAdDismissed. destroy() removes the column.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SplashAd {

    private final Context context;
    private final String adId;
    private final SplashInteractionListener listener;
    private View shown;

    public SplashAd(Context context, String adId, SplashInteractionListener listener) {
        this.context = context;
        this.adId = adId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onAdFailed("ad id is empty");
                return;
            }
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView ad = new TextView(context);
        ad.setText(adId);
        ad.setOnClickListener(v -> listener.onAdClick());
        TextView skip = new TextView(context);
        skip.setText("skip");
        skip.setOnClickListener(v -> {
            destroy();
            listener.onAdDismissed();
        });
        column.addView(ad);
        column.addView(skip);
        container.addView(column);
        shown = column;
        listener.onAdPresent();
    }

    public void destroy() {
        if (shown != null && shown.getParent() != null) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        shown = null;
    }
}
