// Stand-in for the GDT ad SDK: only the members this project calls; no network.
// loadAD()/loadFullScreenAD() post to the main looper onADReceive, onVideoCached, onRenderSuccess
// (onNoAD for an empty position id). show(Activity)/showFullScreenAD(Activity) post: a full-size
// view showing the position id is added as the last child of the activity's
// android.R.id.content, then onADOpened, onADExposure. performClick() on that view reports onADClicked + onADLeftApplication;
// performClick() on its child tagged "close" removes the view and reports onADClosed.
// destroy() drops the listener, so nothing is reported after it.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.function.Consumer;

public class UnifiedInterstitialAD {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private UnifiedInterstitialADListener listener;
    private VideoOption videoOption;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD() {
        if (TextUtils.isEmpty(posId)) {
            post(l -> l.onNoAD(new AdError(4001, "posId is empty")));
            return;
        }
        post(UnifiedInterstitialADListener::onADReceive);
        post(UnifiedInterstitialADListener::onVideoCached);
        post(UnifiedInterstitialADListener::onRenderSuccess);
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        handler.post(() -> {
            FrameLayout view = new FrameLayout(activity);
            TextView ad = new TextView(activity);
            ad.setText(posId);
            view.addView(ad);
            TextView close = new TextView(activity);
            close.setText("close");
            close.setTag("close");
            close.setOnClickListener(v -> {
                ((ViewGroup) view.getParent()).removeView(view);
                if (listener != null) listener.onADClosed();
            });
            view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.END));
            view.setOnClickListener(v -> {
                if (listener != null) listener.onADClicked();
                if (listener != null) listener.onADLeftApplication();
            });
            activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        });
        post(UnifiedInterstitialADListener::onADOpened);
        post(UnifiedInterstitialADListener::onADExposure);
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    private void post(Consumer<UnifiedInterstitialADListener> call) {
        handler.post(() -> {
            if (listener != null) call.accept(listener);
        });
    }

    public int getECPM() {
        // No bidding here, so no price: -1.
        return -1;
    }

    public void destroy() {
        listener = null;
    }
}
