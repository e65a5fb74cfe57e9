/*
 * Requests between one and three feed express ads sized from the container width, and delivers
 * them together as TTTemplateFeedsAdGoods objects in a single postReceived call. Unlike the banner
 * loader, it installs no view into the container and keeps no reference to the goods, so onDestroy
 * has nothing to release.
 */
package com.quadalio.tt.third;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.base.IAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.help.Measurer;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.Util;
import com.quadalio.tt.goods.TTTemplateFeedsAdGoods;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import sdk.ad.base.third.BaseTemplateAd;

import java.util.ArrayList;
import java.util.List;

public class TTTemplateFeeds extends BaseTemplateAd {

    public static final String TAG = "TTTemplateFeeds";

    public TTTemplateFeeds(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
    }

    @Override
    public void onLoad(Bundle bundle) {
        // Defaults to 1 when the bundle has no load_count.
        int adCount = bundle.getInt("load_count", 1);
        Log.i(TAG, "downloadType=" + bundle.getBoolean("download_type", false));
        // 这里请求的adCount范围为1～3
        adCount = Math.min(3, Math.max(1, adCount));
        // Measurer gets a default width ratio of 1 and a height ratio of 0, unlike the banner's
        // 6.4 to 1 and the interstitial's 1 to 1.5.
        Measurer.Size size = new Measurer.Builder()
                .width(Util.pxToDip(activity, entity.containerWidth))
                .defaultWidthRatio(1F)
                .defaultHeightRatio(0F)
                .expectWidthRatio(entity.ratioW)
                .expectHeightRatio(entity.ratioH)
                .build()
                .size();
        AdSlot slot = new AdSlot.Builder().setCodeId(entity.adId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(size.getWidth(), size.getHeight())
                .setAdCount(adCount)
                .build();
        // Results come back through onNativeExpressAdLoad on this object.
        TTAdSdk.getAdManager().createAdNative(this.activity).loadNativeExpressAd(slot, this);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttAds) {
        // A null or empty list is reported as error 5002, and nothing is posted as received.
        if (ttAds == null || ttAds.isEmpty()) {
            postError(new ThirdAdError("5002", "接收到的广告列表为空"));
            return;
        }
        List<IAdGoods> goodsList = new ArrayList<>();
        for (int i = 0, size = ttAds.size(); i < size; i++) {
            TTNativeExpressAd ad = ttAds.get(i);
            // Null entries are skipped, so the array can be shorter than the list, or empty if
            // every entry was null.
            if (ad != null) {
                TTTemplateFeedsAdGoods goods = new TTTemplateFeedsAdGoods(adListener, entity, ad);
                goodsList.add(goods);
            }
        }
        // Converted to a BaseAdGoods array; each element is one of the TTTemplateFeedsAdGoods
        // objects created above.
        postReceived(goodsList.toArray(new BaseAdGoods[0]));
    }

    @Override
    public void onDestroy() {

    }
}
