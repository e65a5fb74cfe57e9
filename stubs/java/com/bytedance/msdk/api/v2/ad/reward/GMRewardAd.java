// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Collections;
import java.util.Map;

/**
 * A load answers at once on the main thread; an empty unit id fails. showRewardAd lays a TextView
 * with the unit id over the activity (a click on it fires onRewardClick), then posts show, reward
 * (name and amount from the slot), complete, and in a second task removes the view and closes.
 */
public class GMRewardAd {

    private final String adUnitId;
    private GMAdSlotRewardVideo slot;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        this.slot = slot;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onRewardVideoLoadFail(new AdError(1, "empty ad unit id"));
                return;
            }
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public String getPreEcpm() {
        return "0";
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        GMRewardedAdListener l = listener;
        GMAdSlotRewardVideo s = slot;
        TextView view = new TextView(activity);
        view.setText(adUnitId);
        view.setOnClickListener(v -> l.onRewardClick());
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            l.onRewardedAdShow();
            l.onRewardVerify(new RewardItem() {
                @Override
                public Map<String, Object> getCustomData() {
                    return Collections.emptyMap();
                }

                @Override
                public float getAmount() {
                    return s.getRewardAmount();
                }

                @Override
                public String getRewardName() {
                    return s.getRewardName();
                }

                @Override
                public boolean rewardVerify() {
                    return true;
                }
            });
            l.onVideoComplete();
        });
        main.post(() -> {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) parent.removeView(view);
            l.onRewardedAdClosed();
        });
    }

    public void destroy() {
        listener = null;
    }
}
