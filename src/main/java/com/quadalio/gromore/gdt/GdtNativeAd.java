/*
 * Wraps one `NativeExpressADView` as a mediation native ad. `GdtFeedsAdapter` creates it and tags
 * the view with it, so the network callbacks for that view reach these listener methods. They are
 * reported as click, show, dislike-cancel and render events. `render` passes through to the view,
 * and its outcome comes back through `onRenderSuccess` or `onRenderFail`.
 */
package com.quadalio.gromore.gdt;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtNativeAd extends GMCustomNativeAd implements NativeExpressAD.NativeExpressADListener {

    private final NativeExpressADView nativeAd;

    public GdtNativeAd(NativeExpressADView nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public double getBiddingPrice() {
        // The bid is the view's eCPM with negatives clamped to 0, e.g. -1 bids 0.
        double ecpm = nativeAd.getECPM();
        return ecpm < 0 ? 0 : ecpm;
    }

    @Override
    public View getExpressView() {
        return nativeAd;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // nativeAd is final, so it is destroyed but never cleared. The view is destroyed on the
        // main thread.
        new Handler(Looper.getMainLooper()).post(nativeAd::destroy);
    }

    @Override
    public void render() {
        // The base render step runs before the view itself starts rendering.
        super.render();
        nativeAd.render();
    }

    @Override
    public boolean hasDislike() {
        // Dislike support is declared, and the network's close callback is reported as a dislike
        // cancel.
        return true;
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        callNativeAdClick();
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        callNativeDislikeCancel();
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        callNativeAdShow();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        // Render failure is reported with an empty message and code 0.
        callNativeRenderFail(nativeExpressADView, "", 0);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        // Reports the view's current width and height, which are 0 if it has not been laid out
        // yet.
        callNativeRenderSuccess(nativeExpressADView.getWidth(), nativeExpressADView.getHeight());
    }
}
