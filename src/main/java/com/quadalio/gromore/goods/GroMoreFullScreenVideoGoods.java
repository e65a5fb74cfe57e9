/*
 * Wraps a loaded GroMore full-screen video ad as goods. BaseGroMoreFullGoods.show checks the ad
 * and the activity and then calls showMaterial. The SDK's callbacks on this object become the
 * shared exposure, click, video-complete, close and finish posts.
 */
package com.quadalio.gromore.goods;

import android.app.Activity;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;

public class GroMoreFullScreenVideoGoods extends BaseGroMoreFullGoods<GMFullVideoAd> implements GMFullVideoAdListener {

    public GroMoreFullScreenVideoGoods(AdEntity adEntity, IThirdAdListener adListener, GMFullVideoAd ad) {
        super(adEntity, adListener, ad);
    }

    @Override
    protected void showMaterial(Activity activity) {
        // Set before showFullAd so that even the first show callback reaches this goods.
        material.setFullVideoAdListener(this);
        material.showFullAd(activity);
    }

    @Override
    public void onDestroy() {
        // The base runs first to unregister the skip-prompt callback; the ad may be null when show
        // posted error 5002, hence the check.
        super.onDestroy();
        if (material != null) material.destroy();
    }

    @Override
    public void onFullVideoAdShow() {
        postExposure();
    }

    @Override
    public void onFullVideoAdClick() {
        postClickEnter();
    }

    @Override
    public void onFullVideoAdClosed() {
        // Close is posted before finish.
        postClickClose();
        postFinish();
    }

    @Override
    public void onVideoComplete() {
        postVideoComplete();
    }

    @Override
    public void onSkippedVideo() {

    }
}
