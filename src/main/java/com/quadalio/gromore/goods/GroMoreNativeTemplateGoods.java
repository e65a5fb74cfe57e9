/*
 * Turns a GroMore native express ad into feed goods. render makes this object the ad's listener
 * and asks the SDK to render, and the SDK answers with onRenderSuccess or onRenderFail. Later
 * callbacks post exposure and click; on close the container is cleared before the close and finish
 * posts.
 */
package com.quadalio.gromore.goods;

import android.content.Context;
import android.view.View;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;

/**
 * A GroMore template (express) feed: render asks the SDK for its view, which goes into the
 * container on render success.
 */
public class GroMoreNativeTemplateGoods extends BaseAdGoods<GMNativeAd> implements GMNativeExpressAdListener {

    public GroMoreNativeTemplateGoods(AdEntity adEntity, IThirdAdListener adListener, GMNativeAd ad) {
        super(ad, adEntity, adListener);
    }

    @Override
    public void render(Context context) {
        super.render(context);
        // The listener goes first so that the render result comes back here.
        material.setNativeAdListener(this);
        material.render();
    }

    @Override
    public void onRenderSuccess(float width, float height) {
        // Both sides must be positive before dividing, as in TTTemplateFeedsAdGoods.
        if (width > 0 && height > 0) {
            // Passes 1.0 and the height-to-width ratio; for example, 640 wide and 360 high gives
            // 360 / 640 = 0.5625.
            renderSuccess(material.getExpressView(), 1.0F, height / width);
        } else {
            // A zero or negative side gives no usable ratio, so the view is handed over without
            // one.
            renderSuccess(material.getExpressView());
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // The SDK's int code becomes the error's string code; for example, code 3 with message m
        // gives ThirdAdError("3", m).
        postRenderError(new ThirdAdError(String.valueOf(code), msg));
    }

    @Override
    public void onAdShow() {
        postExposure();
    }

    @Override
    public void onAdClick() {
        postClickEnter();
    }

    @Override
    public void onAdClosed() {
        // The ad view is taken out of the container before the close and finish posts.
        clearContainer();
        postClickClose();
        postFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        material.destroy();
    }
}
