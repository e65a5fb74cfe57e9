// Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): only the members this project calls; no network.
// The stand-in's express ad (banner, feed, interstitial): render() makes a TextView with the code id
// and posts onRenderSuccess(view, express width, express height), then onAdShow for banner/feed;
// an interstitial reports onAdShow when showInteractionExpressAd puts the view in a Dialog.
// A click on the view fires onAdClicked. A long click closes: it dismisses the interstitial's Dialog
// (onAdDismiss), else runs the dislike callback as a picked reason (onShow, onSelected), else fires
// onAdDismiss.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class StubExpressAd implements TTNativeExpressAd {

    private final Context context;
    private final AdSlot slot;
    private final boolean interaction;
    private AdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private TextView view;
    private Dialog dialog;

    StubExpressAd(Context context, AdSlot slot, boolean interaction) {
        this.context = context;
        this.slot = slot;
        this.interaction = interaction;
    }

    @Override
    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
    }

    @Override
    public void setSlideIntervalTime(int intervalMs) {
        // One creative per ad: nothing to slide to.
    }

    @Override
    public void render() {
        view = new TextView(context);
        view.setText(slot.codeId);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, 1);
            }
        });
        view.setOnLongClickListener(v -> {
            close();
            return true;
        });
        TTAdManager.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            if (!interaction) {
                listener.onAdShow(view, 1);
            }
        });
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
        dialog.show();
        listener.onAdShow(view, 1);
    }

    private void close() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (dislike != null) {
            dislike.onShow();
            dislike.onSelected(0, "close", false);
        } else if (listener != null) {
            listener.onAdDismiss();
        }
    }

    @Override
    public void destroy() {
        listener = null;
        dislike = null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
