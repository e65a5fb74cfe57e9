/*
 * Shows a network SDK unified interstitial as a popup mediation interstitial. `load` checks for an
 * Activity, then inside `ThreadUtils.runOnSubThread` creates the ad with the slot id and this
 * adapter as listener and calls `loadAd`. `onADReceive` reports the price, `showAd` pops it up,
 * and click, close, exposure and open are forwarded as interstitial events. `onDestroy` releases
 * the ad.
 */
package com.quadalio.gromore.gdt;

import android.app.Activity;
import android.content.Context;

import com.quadalio.common.utils.ThreadUtils;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.interstitial.GMCustomInterstitialAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtInterstitialAdapter extends GMCustomInterstitialAdapter implements UnifiedInterstitialADListener {

    /**
     * Assigned only inside the load task; `loadAd`, `showAd` and `onADReceive` dereference it, so
     * `load` must have run first.
     */
    public UnifiedInterstitialAD iad;

    @Override
    public void load(Context context, GMAdSlotInterstitial slot, GMCustomServiceConfig config) {
        // Non-Activity contexts fail at once with code 0 and an empty message.
        if (!(context instanceof Activity)) {
            callLoadFail(new GMCustomAdError(0, ""));
            return;
        }
        ThreadUtils.runOnSubThread(() -> {
            iad = new UnifiedInterstitialAD((Activity) context, config.getADNNetworkSlotId(), this);
            loadAd();
        });
    }

    /**
     * Plain `loadAD` pairs with `show(activity)` in `showAd`, unlike the full-screen pairing in
     * `GdtFullScreenVideoAdapter`.
     */
    public void loadAd() {
        iad.loadAD();
    }

    @Override
    public void showAd(Activity activity) {
        iad.show(activity);
    }

    @Override
    public void onADClicked() {
        callInterstitialAdClick();
    }

    @Override
    public void onADClosed() {
        callInterstitialClosed();
    }

    @Override
    public void onADExposure() {
        callInterstitialShow();
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {
        // Opening is reported separately from the show event that exposure triggers.
        callInterstitialAdOpened();
    }

    @Override
    public void onADReceive() {
        double ecpm = iad.getECPM();
        // A negative eCPM is clamped, e.g. -3 is reported as 0.
        callLoadSuccess(ecpm < 0 ? 0 : ecpm);
    }

    @Override
    public void onNoAD(AdError adError) {
        if (adError != null) {
            // Network errors keep their code with a null message turned into "", and a null error
            // becomes code 0.
            callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg() == null ? "" : adError.getErrorMsg()));
        } else {
            callLoadFail(new GMCustomAdError(0, ""));
        }
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onRenderFail() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destruction runs in a background task. The null check covers a destroy before load and
        // repeated destroys.
        ThreadUtils.runOnSubThread(() -> {
            if (iad != null) {
                iad.destroy();
                iad = null;
            }
        });
    }
}
