/*
 * Wraps the network SDK's `UnifiedBannerView` as a custom banner for the mediation SDK. `load`
 * checks for an Activity, then on the main thread creates the banner with the slot id and this
 * adapter as listener, and starts loading. The network's callbacks come back here and are
 * translated into the mediation's banner events. `onADReceive` reports the banner's price as the
 * load result. `getAdView` hands out the view held in `bannerView`, and `onDestroy` releases it on
 * the main thread.
 */
package com.quadalio.gromore.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.banner.GMCustomBannerAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class GdtBannerAdapter extends GMCustomBannerAdapter implements UnifiedBannerADListener {

    /**
     * Main-looper handler; `load` and `onDestroy` both post to it, so their tasks run in the order
     * they were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UnifiedBannerView bannerView;

    @Override
    public View getAdView() {
        return bannerView;
    }

    @Override
    public void load(Context context, GMAdSlotBanner slot, GMCustomServiceConfig config) {
        // `UnifiedBannerView` is built from an Activity, so any other context fails at once with
        // code 0 and an empty message.
        if (!(context instanceof Activity)) {
            callLoadFail(new GMCustomAdError(0, ""));
            return;
        }
        // bannerView is assigned only inside this main-thread task, so getAdView returns null until
        // it runs and again after destroy.
        mainHandler.post(() -> {
            bannerView = new UnifiedBannerView((Activity) context, config.getADNNetworkSlotId(), this);
            bannerView.loadAD();
        });
    }

    @Override
    public void onADClicked() {
        callBannerAdClicked();
    }

    @Override
    public void onADClosed() {
        callBannerAdClosed();
    }

    @Override
    public void onADExposure() {
        callBannerAdShow();
    }

    @Override
    public void onADLeftApplication() {
        callBannerAdLeftApplication();
    }

    @Override
    public void onADReceive() {
        if (bannerView != null) {
            double ecpm = bannerView.getECPM();
            // A negative eCPM is reported as 0, e.g. -1 becomes 0, while 25.5 passes through
            // unchanged.
            callLoadSuccess(ecpm < 0 ? 0 : ecpm);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroy runs later on the main thread, after a load posted before it. The null check
        // covers destroy before load or a repeated destroy.
        mainHandler.post(() -> {
            if (bannerView != null) {
                bannerView.destroy();
                bannerView = null;
            }
        });

    }

    @Override
    public void onNoAD(AdError adError) {
        if (adError != null) {
            // Network errors keep their code, and a null message becomes "". A null error becomes
            // code 0 with an empty message.
            callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg() == null ? "" : adError.getErrorMsg()));
        } else {
            callLoadFail(new GMCustomAdError(0, ""));
        }
    }
}
