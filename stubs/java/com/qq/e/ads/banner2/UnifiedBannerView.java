// Stand-in for the GDT ad SDK: only the members this project calls; no network.
// A banner row. loadAD() posts to the main looper: onNoAD for an empty position id; otherwise the
// banner fills with a TextView showing the position id and a TextView "close" tagged "close",
// then onADReceive, then onADExposure once the banner is attached to a window (at once if it
// already is). performClick() on the banner reports onADClicked + onADLeftApplication;
// performClick() on its child tagged "close" reports onADClosed. destroy() drops the listener.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private UnifiedBannerADListener listener;
    private boolean loaded;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> {
            if (this.listener != null) this.listener.onADClicked();
            if (this.listener != null) this.listener.onADLeftApplication();
        });
    }

    /** The interval is accepted; the stand-in does no timed reload. */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        handler.post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "posId is empty"));
                return;
            }
            removeAllViews();
            TextView ad = new TextView(getContext());
            ad.setText(posId);
            addView(ad);
            TextView close = new TextView(getContext());
            close.setText("close");
            close.setTag("close");
            close.setOnClickListener(v -> {
                if (listener != null) listener.onADClosed();
            });
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
            loaded = true;
            exposed = false;
            listener.onADReceive();
            expose();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        expose();
    }

    private void expose() {
        if (loaded && !exposed && isAttachedToWindow() && listener != null) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public int getECPM() {
        // No bidding here, so no price: -1.
        return -1;
    }

    public void destroy() {
        listener = null;
    }
}
