/*
 * Adapts a Baidu template interstitial ad to framework events. The class itself implements the SDK
 * listener interface. Load success hands this object on as the received ad. No-fill and failure
 * both become errors that carry the SDK code, and video caching maps to the cached and video-error
 * reports. show moves onto the main thread, checks the activity and the ad, and then calls the
 * SDK. onDestroy runs the base cleanup before destroying the SDK ad.
 */
package com.quadalio.baidu.goods;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

public class BaiduExpressInterstitialAdGoods extends BaseAdGoods<ExpressInterstitialAd> implements ExpressInterstitialListener {

    public BaiduExpressInterstitialAdGoods(ExpressInterstitialAd ad, AdEntity entity, IThirdAdListener listener) {
        super(ad, entity, listener);
    }

    @Override
    public void onADExposed() {
        postExposure();
    }

    @Override
    public void onADExposureFailed() {

    }

    @Override
    public void onADLoaded() {
        postReceived(this);
    }

    @Override
    public void onAdFailed(int code, String message) {
        // The integer SDK code becomes its decimal string, so code 1 is reported as "1".
        postError(new ThirdAdError(String.valueOf(code),message));
    }

    @Override
    public void onAdClick() {
        postClickEnter();
    }

    @Override
    public void onAdClose() {
        // A close is reported as a click-close followed by finish, the same order the other ad
        // types here use.
        postClickClose();
        postFinish();
    }

    @Override
    public void onAdCacheFailed() {

    }

    @Override
    public void onAdCacheSuccess() {

    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (material != null) {
            material.destroy();
        }
    }

    @Override
    public void onNoAd(int code, String message) {
        postError(new ThirdAdError(String.valueOf(code),message));
    }

    @Override
    public void onVideoDownloadSuccess() {
        postVideoCached();
    }

    @Override
    public void onVideoDownloadFailed() {
        postVideoError(new ThirdAdError("2004","视频下载失败"));
    }

    @Override
    public void show(Activity activity) {
        super.show(activity);
        // The SDK show is posted to the main thread, so callers on any thread are served. The
        // checks run when the posted task executes, which catches an activity destroyed between
        // the call and the post.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ActivityUtils.assertActivityDestroyed(activity)) {
                postError(new ThirdAdError("2000","activity不可用"));
                return;
            }

            if (material == null) {
                postError(new ThirdAdError("5002","广告对象为空"));
                return;
            }

            // Any throwable from the SDK show becomes an error report instead of escaping the
            // main-thread task.
            try {
                material.show(activity);
            } catch (Throwable e) {
                e.printStackTrace();
                postError(new ThirdAdError("3000","展示错误"));
            }
        });
    }
}
