/*
 * Fetches a network SDK splash ad without showing it, then shows it in a container on request.
 * `load` creates `SplashAD` in a `ThreadUtils.runOnSubThread` task with the slot id, this listener
 * and the slot timeout, and calls `fetchAdOnly`. `onADLoaded` reports the price, and `showAd`
 * later draws the ad into the given ViewGroup. Dismiss, click and exposure become the matching
 * splash events.
 */
package com.quadalio.gromore.gdt;

import android.content.Context;
import android.view.ViewGroup;

import com.quadalio.common.utils.ThreadUtils;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashAdapter extends GMCustomSplashAdapter implements SplashADListener {

    private SplashAD splashAD;

    @Override
    public void load(Context context, GMAdSlotSplash gmAdSlotSplash, GMCustomServiceConfig gmCustomServiceConfig) {
        ThreadUtils.runOnSubThread(() -> {
            // The fetch timeout comes straight from the slot's `getTimeOut`.
            splashAD = new SplashAD(context, gmCustomServiceConfig.getADNNetworkSlotId(), this, gmAdSlotSplash.getTimeOut());
            splashAD.fetchAdOnly();
        });
    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        // `splashAD` is assigned only in the load task, so showing needs a completed `load`.
        splashAD.showAd(viewGroup);
    }

    @Override
    public void onADDismissed() {
        callSplashAdDismiss();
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
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {
        callSplashAdClicked();
    }

    @Override
    public void onADTick(long millisUntilFinished) {

    }

    @Override
    public void onADExposure() {
        callSplashAdShow();
    }

    @Override
    public void onADLoaded(long loadTime) {
        double ecpm = splashAD.getECPM();
        // A negative eCPM is clamped, e.g. -1 is reported as 0.
        callLoadSuccess(ecpm < 0 ? 0 : ecpm);
    }
}
