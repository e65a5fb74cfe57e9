/*
 * Loads a single banner express ad sized from the container width, wraps it in TTBannerAdGoods,
 * installs it into the container and posts it as received. The refresh interval read in onLoad
 * stays in a field until the load callback applies it to the ad. The goods object is kept so
 * onDestroy can destroy it.
 */
package com.quadalio.tt.third;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.help.Measurer;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.Util;
import com.quadalio.tt.goods.TTBannerAdGoods;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import sdk.ad.base.third.BaseTemplateAd;

import java.util.List;

public class TTTemplateBanner extends BaseTemplateAd {

    public static final String TAG = "TTTemplateBanner";
    /**
     * Set once an ad loads; it stays null if loading failed, which onDestroy checks.
     */
    private TTBannerAdGoods goods;
    /**
     * Multiplied by 1000 before being applied to the ad; stays 0 unless the bundle provides a
     * value.
     */
    private int autoRefreshInterval;

    public TTTemplateBanner(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
    }

    @Override
    public void onDestroy() {
        if (goods != null) {
            try {
                // Any Throwable from destroy is caught and printed, so the host's teardown is not
                // interrupted.
                goods.destroy();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoad(Bundle bundle) {
        // Without a container the banner could not be installed, so no request is made.
        if (container == null) {
            postError(new ThirdAdError("2000", "容器为空"));
            return;
        }
        // 默认广告的自动刷新间隔，如果外部传入，则修改默认的
        autoRefreshInterval = bundle.getInt("banner_auto_refresh_interval", 0);
        Log.i(TAG, "downloadType=" + bundle.getBoolean("download_type", false));
        // {@link Measurer} 用于计算广告需要的宽高
        Measurer.Size size = new Measurer.Builder()
                .width(Util.pxToDip(activity, entity.containerWidth))
                .defaultWidthRatio(6.4F)
                .defaultHeightRatio(1.0F)
                .expectWidthRatio(entity.ratioW)
                .expectHeightRatio(entity.ratioH)
                .build()
                .size();
        // Measurer gets the container width converted to dp, a 6.4 to 1 default ratio and the
        // entity's ratioW and ratioH. Exactly one ad is then requested at the resulting size, with
        // deep links allowed.
        AdSlot slot = new AdSlot.Builder().setCodeId(entity.adId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(size.getWidth(), size.getHeight())
                .setAdCount(1)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(slot, this);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            postError(new ThirdAdError("5002", "接收到的广告列表为空"));
            return;
        }
        // Only the first ad is used, because the slot requests one.
        TTNativeExpressAd ad = ads.get(0);
        if (ad != null) {
            // A bundle value of 30 becomes 30000 here, and the default 0 stays 0.
            ad.setSlideIntervalTime(autoRefreshInterval * 1000);
            // The goods object is installed into the container before postReceived, so listeners
            // are told only after the view is placed.
            goods = new TTBannerAdGoods(adListener, entity, ad);
            goods.installTo(container);
            postReceived();
        } else {
            postError(new ThirdAdError("5002", "接收到的广告列表为空"));
        }
    }
}
