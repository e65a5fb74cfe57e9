/*
 * Loads one interstitial express ad sized from the container width and posts it as a
 * TTInterstitialAdGoods without rendering or showing it. The popup opens only after the goods
 * object is shown and the SDK reports a successful render. Load failures are reported as error
 * 2002 when no TTAdNative can be created, and as 5002 when the list or its first entry is empty.
 */
package com.quadalio.tt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.help.Measurer;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.Util;
import com.quadalio.tt.goods.TTInterstitialAdGoods;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import sdk.ad.base.third.BaseTemplateAd;

import java.util.List;

public class TTTemplateInterstitial extends BaseTemplateAd implements TTAdNative.NativeExpressAdListener {

    public TTTemplateInterstitial(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLoad(Bundle bundle) {
        boolean downloadType = bundle.getBoolean("download_type", false);
        // 根据容器的宽度计算广告尺寸
        Measurer.Size size = new Measurer.Builder()
                .width(Util.pxToDip(activity, entity.containerWidth))
                .defaultWidthRatio(1.0F)
                .defaultHeightRatio(1.5F)
                .expectWidthRatio(entity.ratioW)
                .expectHeightRatio(entity.ratioH)
                .build()
                .size();
        // Measurer gets a 1 to 1.5 default ratio, and exactly one ad is requested at the resulting
        // size, with deep links allowed.
        AdSlot slot = new AdSlot.Builder().setCodeId(entity.adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(size.getWidth(), size.getHeight())
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // A null TTAdNative is reported as error 2002 before any request is made.
        if (adNative == null) {
            postError(new ThirdAdError("2002", "广告创建失败"));
            return;
        }
        // Results come back through onNativeExpressAdLoad on this object.
        adNative.loadInteractionExpressAd(slot, this);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            postError(new ThirdAdError("5002", "接收到的广告列表为空"));
            return;
        }
        // Only the first ad is used, since the slot asks for one. A null first entry gets the same
        // 5002 error as an empty list.
        TTNativeExpressAd ad = ads.get(0);
        if (ad != null) {
            TTInterstitialAdGoods goods = new TTInterstitialAdGoods(adListener, entity, ad);
            // The goods object is posted unrendered; TTInterstitialAdGoods opens the popup in its
            // own onRenderSuccess.
            postReceived(goods);
        } else {
            postError(new ThirdAdError("5002", "接收到的广告列表为空"));
        }
    }
}
