// Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): only the members this project calls; no network.
// The stand-in's splash ad: a TextView with the code id. Setting the interaction listener posts
// onAdShow and, SHOW_TIME_MS later, onAdTimeOver; a long click skips (onAdSkip) and a click fires
// onAdClicked. When it ends, the click-eye listener is told the stand-in has none (false).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class StubSplashAd implements TTSplashAd {

    static final long SHOW_TIME_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = () -> end(false);
    private final TextView view;
    private AdInteractionListener listener;
    private ISplashClickEyeListener clickEyeListener;

    StubSplashAd(Context context, AdSlot slot) {
        view = new TextView(context);
        view.setText(slot.codeId);
        view.setOnClickListener(v -> listener.onAdClicked(v, 1));
        view.setOnLongClickListener(v -> {
            end(true);
            return true;
        });
    }

    @Override
    public View getSplashView() {
        return view;
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        handler.post(() -> listener.onAdShow(view, 1));
        handler.postDelayed(timeOver, SHOW_TIME_MS);
    }

    @Override
    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    @Override
    public void splashClickEyeAnimationFinish() {
        // The stand-in has no click-eye window to close.
    }

    private void end(boolean skipped) {
        handler.removeCallbacks(timeOver);
        if (clickEyeListener != null) {
            clickEyeListener.isSupportSplashClickEye(false);
        }
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }
}
