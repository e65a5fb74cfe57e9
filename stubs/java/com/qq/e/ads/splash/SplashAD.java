// Stand-in for the GDT ad SDK: only the members this project calls; no network.
// fetchAdOnly() posts to the main looper onADLoaded(ms the load took) (onNoAD for an empty
// position id); it answers at once, within any timeout. showAd(ViewGroup) posts: a full-size view
// showing the position id is added to the container, then onADPresent, onADExposure.
// fetchAndShowIn(ViewGroup) does both. performClick() on that view reports onADClicked;
// performClick() on its child tagged "close" (the skip button) removes the view and reports
// onADDismissed. There is no countdown, so no onADTick and no dismissal by time.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.function.Consumer;

public class SplashAD {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchTimeout) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (fetch()) showAd(container);
    }

    public void fetchAdOnly() {
        fetch();
    }

    private boolean fetch() {
        if (TextUtils.isEmpty(posId)) {
            post(l -> l.onNoAD(new AdError(4001, "posId is empty")));
            return false;
        }
        long start = SystemClock.elapsedRealtime();
        post(l -> l.onADLoaded(SystemClock.elapsedRealtime() - start));
        return true;
    }

    public void showAd(ViewGroup container) {
        handler.post(() -> {
            FrameLayout view = new FrameLayout(container.getContext());
            TextView ad = new TextView(container.getContext());
            ad.setText(posId);
            view.addView(ad);
            TextView skip = new TextView(container.getContext());
            skip.setText("skip");
            skip.setTag("close");
            skip.setOnClickListener(v -> {
                container.removeView(view);
                listener.onADDismissed();
            });
            view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.END));
            view.setOnClickListener(v -> listener.onADClicked());
            container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        });
        post(SplashADListener::onADPresent);
        post(SplashADListener::onADExposure);
    }

    private void post(Consumer<SplashADListener> call) {
        handler.post(() -> call.accept(listener));
    }

    public int getECPM() {
        // No bidding here, so no price: -1.
        return -1;
    }
}
