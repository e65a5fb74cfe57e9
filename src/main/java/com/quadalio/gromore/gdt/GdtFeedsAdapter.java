/*
 * Loads native express ads from the network SDK and hands them to the mediation SDK as
 * `GdtNativeAd` objects. This adapter is the only listener given to `NativeExpressAD`, so every
 * per-view callback arrives here first. `onADLoaded` wraps each returned view and stores the
 * wrapper as the view's tag. The click, close, exposure, left-application and render callbacks
 * then forward to whatever listener sits in that tag. Load failures and empty results are reported
 * by this adapter itself.
 */
package com.quadalio.gromore.gdt;

import android.app.Activity;
import android.content.Context;

import com.quadalio.common.utils.ThreadUtils;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdtFeedsAdapter extends GMCustomNativeAdapter implements NativeExpressAD.NativeExpressADListener {

    @Override
    public void load(Context context, GMAdSlotNative gmAdSlotNative, GMCustomServiceConfig gmCustomServiceConfig) {
        // Non-Activity contexts fail immediately with code 0 and an empty message.
        if (!(context instanceof Activity)) {
            callLoadFail(new GMCustomAdError(0, ""));
            return;
        }
        ThreadUtils.runOnSubThread(() -> {
            // Width and height come straight from the slot, e.g. a 300 by 250 slot requests
            // `ADSize(300, 250)`.
            int width = gmAdSlotNative.getWidth();
            int height = gmAdSlotNative.getHeight();
            ADSize adSize = new ADSize(width, height);
            NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, gmCustomServiceConfig.getADNNetworkSlotId(), this);
            // Video creatives autoplay only on Wi-Fi and start muted.
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                    .setAutoPlayMuted(true)
                    .build();
            nativeExpressAD.setVideoOption(videoOption);
            // The slot's ad count sets how many views may come back in `onADLoaded`.
            nativeExpressAD.loadAD(gmAdSlotNative.getAdCount());
        });
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        // A view whose tag is not a listener, such as one not yet passed through `onADLoaded`, has
        // this callback ignored.
        Object tag = view.getTag();
        if (tag instanceof NativeExpressAD.NativeExpressADListener) {
            ((NativeExpressAD.NativeExpressADListener) tag).onADClicked(view);
        }

    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        Object tag = view.getTag();
        if (tag instanceof NativeExpressAD.NativeExpressADListener) {
            ((NativeExpressAD.NativeExpressADListener) tag).onADClosed(view);
        }
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        Object tag = view.getTag();
        if (tag instanceof NativeExpressAD.NativeExpressADListener) {
            ((NativeExpressAD.NativeExpressADListener) tag).onADExposure(view);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {
        Object tag = view.getTag();
        if (tag instanceof NativeExpressAD.NativeExpressADListener) {
            ((NativeExpressAD.NativeExpressADListener) tag).onADLeftApplication(view);
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // A null or empty list is a failure with code 0 and message "isEmpty". Otherwise each view
        // becomes one ad, so three views give a list of three.
        if (list != null && !list.isEmpty()) {
            List<GMCustomNativeAd> ads = new ArrayList<>(list.size());
            for (NativeExpressADView adView : list) {
                GdtNativeAd ad = new GdtNativeAd(adView);
                // The view's tag routes its callbacks to the wrapping ad
                adView.setTag(ad);
                ads.add(ad);
            }
            callLoadSuccess(ads);
        } else {
            callLoadFail(new GMCustomAdError(0, "isEmpty"));
        }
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
    public void onRenderFail(NativeExpressADView view) {
        // Render results reach the tagged `GdtNativeAd`, which reports them with the view's size.
        Object tag = view.getTag();
        if (tag instanceof NativeExpressAD.NativeExpressADListener) {
            ((NativeExpressAD.NativeExpressADListener) tag).onRenderFail(view);
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        Object tag = view.getTag();
        if (tag instanceof NativeExpressAD.NativeExpressADListener) {
            ((NativeExpressAD.NativeExpressADListener) tag).onRenderSuccess(view);
        }
    }
}
