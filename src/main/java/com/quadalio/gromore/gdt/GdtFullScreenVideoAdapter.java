/*
 * Shows a network SDK unified interstitial in full-screen mode as a mediation full-video ad.
 * `load` checks for an Activity and, inside `ThreadUtils.runOnSubThread`, creates the ad with the
 * slot id and this adapter as listener, then `loadAd` requests it in full-screen form.
 * `onADReceive` reports the price and `showAd` displays the ad. Click, close and exposure become
 * the matching full-video events, and `onDestroy` releases the ad.
 */
package com.quadalio.gromore.gdt;

import android.app.Activity;
import android.content.Context;

import com.quadalio.common.utils.ThreadUtils;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.fullvideo.GMCustomFullVideoAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtFullScreenVideoAdapter extends GMCustomFullVideoAdapter implements UnifiedInterstitialADListener {

    /**
     * Assigned only inside the load task; `loadAd`, `showAd` and `onADReceive` dereference it, so
     * each relies on `load` having run first.
     */
    public UnifiedInterstitialAD iad;

    @Override
    public void load(Context context, GMAdSlotFullVideo gmAdSlotFullVideo, GMCustomServiceConfig gmCustomServiceConfig) {
        // Non-Activity contexts fail at once with code 0 and an empty message.
        if (!(context instanceof Activity)) {
            callLoadFail(new GMCustomAdError(0, ""));
            return;
        }
        ThreadUtils.runOnSubThread(() -> {
            iad = new UnifiedInterstitialAD((Activity) context, gmCustomServiceConfig.getADNNetworkSlotId(), this);
            loadAd();
        });
    }

    /**
     * `loadFullScreenAD` pairs with `showFullScreenAD`, which is what `showAd` calls.
     */
    public void loadAd() {
        iad.loadFullScreenAD();
    }

    @Override
    public void showAd(Activity activity) {
        iad.showFullScreenAD(activity);
    }

    @Override
    public void onADClicked() {
        callFullVideoAdClick();
    }

    @Override
    public void onADClosed() {
        callFullVideoAdClosed();
    }

    @Override
    public void onADExposure() {
        callFullVideoAdShow();
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {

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
