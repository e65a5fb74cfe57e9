// Stand-in for the com.baidu.mobads.sdk.api ad SDK: only the members this project calls; no network.
// The title is the ad id and the description "ad " + ad id; the request carries no images, so
// both image urls are null. registerViewForInteraction makes each click view report onAdClick
// when clicked and posts onADExposed to the main looper.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeResponse {

    private final String adId;

    NativeResponse(String adId) {
        this.adId = adId;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public String getTitle() {
        return adId;
    }

    public String getDesc() {
        return "ad " + adId;
    }

    public void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(c -> listener.onAdClick());
        }
        new Handler(Looper.getMainLooper()).post(listener::onADExposed);
    }

    public interface AdInteractionListener {

        void onADExposed();

        void onADExposureFailed(int code);

        void onAdClick();

        void onAdUnionClick();

        void onADStatusChanged();
    }
}
