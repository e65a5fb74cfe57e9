// Stand-in for the com.baidu.mobads.sdk.api ad SDK: only the members this project calls; no network.
// render() posts to the main looper: it builds a row (child 0 a TextView showing the ad id,
// child 1 a TextView "close"), reports onAdRenderSuccess(row, requested width, requested height)
// and then onAdExposed. Clicking child 0 reports onAdClick; clicking child 1 reports
// onDislikeItemClick("close").
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpressResponse {

    private final Context context;
    private final String adId;
    private final RequestParameters parameters;
    private ExpressInteractionListener interactionListener;
    private ExpressDislikeListener dislikeListener;

    ExpressResponse(Context context, String adId, RequestParameters parameters) {
        this.context = context;
        this.adId = adId;
        this.parameters = parameters;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        interactionListener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        dislikeListener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            LinearLayout row = new LinearLayout(context);
            TextView ad = new TextView(context);
            ad.setText(adId);
            ad.setOnClickListener(v -> interactionListener.onAdClick());
            TextView close = new TextView(context);
            close.setText("close");
            close.setOnClickListener(v -> dislikeListener.onDislikeItemClick("close"));
            row.addView(ad);
            row.addView(close);
            interactionListener.onAdRenderSuccess(row, parameters.width, parameters.height);
            interactionListener.onAdExposed();
        });
    }

    public interface ExpressInteractionListener {

        void onAdClick();

        void onAdUnionClick();

        void onAdExposed();

        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String reason, int code);
    }

    public interface ExpressDislikeListener {

        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }
}
