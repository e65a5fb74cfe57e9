// Stand-in for the com.baidu.mobads.sdk.api ad SDK: only the members this project calls; no network.
// A banner row: child 0 is a TextView showing the ad id, child 1 a TextView "close".
// setListener posts onAdReady + onAdShow to the main looper (onAdFailed for an empty ad id).
// Clicking child 0 reports onAdClick; clicking child 1 hides the banner and reports onAdClose.
// destroy() drops the listener, so nothing is reported after it.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.Collections;

public class AdView extends LinearLayout {

    private final String adId;
    private final JSONObject json;
    private AdViewListener listener;

    public AdView(Context context, String adId) {
        super(context);
        this.adId = adId;
        json = new JSONObject(Collections.singletonMap("adId", adId));
        TextView ad = new TextView(context);
        ad.setText(adId);
        ad.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick(json);
        });
        TextView close = new TextView(context);
        close.setText("close");
        close.setOnClickListener(v -> {
            setVisibility(GONE);
            if (listener != null) listener.onAdClose(json);
        });
        addView(ad, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        addView(close);
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.listener == null) return;
            if (adId == null || adId.isEmpty()) {
                this.listener.onAdFailed("ad id is empty");
                return;
            }
            this.listener.onAdReady(this);
            this.listener.onAdShow(json);
        });
    }

    public void destroy() {
        listener = null;
    }
}
