/*
 * Abstract loader for native ads. onLoadGM sizes a slot from the container width and aspect ratio,
 * builds a fresh unified native loader and requests ads with this object as callback. Express ads
 * become template goods, and the rest go through the subclass's createGoods. The resulting batch
 * is handed to onReceiver, and failures post errors. Subclasses supply the ad style type and the
 * goods for non-express ads.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.help.Measurer;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.Util;
import com.quadalio.gromore.CommonUtils;
import com.quadalio.gromore.VideoOptionUtil;
import com.quadalio.gromore.goods.GroMoreNativeTemplateGoods;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGroMoreNativeAd extends BaseGroMoreAd implements GMNativeAdLoadCallback {

    /**
     * Only one loader is kept; it is replaced on each load and destroyed in onDestroy.
     */
    private GMUnifiedNativeAd ttUnifiedNativeAd;

    public BaseGroMoreNativeAd(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ttUnifiedNativeAd != null) ttUnifiedNativeAd.destroy();
    }

    @Override
    public void onLoadGM(Bundle parseBundle) {
        boolean downloadType = parseBundle.getBoolean("download_type", false);
        // Number of ads requested in one load, 1 when the bundle lacks the key.
        int loadNum = parseBundle.getInt("load_count", 1);

        // Width is the container width converted from px to dp; the entity's expected ratio is
        // passed along with default ratios 1.0 and 0.0.
        Measurer.Size size = (new Measurer.Builder())
                .width(Util.pxToDip(activity, entity.containerWidth))
                .defaultWidthRatio(1.0f)
                .defaultHeightRatio(0.0f)
                .expectWidthRatio(entity.ratioW)
                .expectHeightRatio(entity.ratioH)
                .build()
                .size();
        // A previous loader is destroyed before the field is overwritten, so repeated loads do not
        // leave it alive.
        if (ttUnifiedNativeAd != null) {
            ttUnifiedNativeAd.destroy();
        }
        ttUnifiedNativeAd = new GMUnifiedNativeAd(activity, entity.adId);

        GMAdSlotNative gmAdSlotNative = new GMAdSlotNative.Builder()
                .setImageAdSize((int) size.getWidth(), (int) size.getHeight()) //期望个性化模板广告view的size,单位dp
                .setGMAdSlotGDTOption(VideoOptionUtil.getGMAdSlotGDTOption())
                .setAdCount(loadNum)
                .setVolume(0.0f)
                .setMuted(true)
                .setAdStyleType(getAdType())
                .setDownloadType(downloadType ? 1 : 0)
                .build();

        ttUnifiedNativeAd.loadAd(gmAdSlotNative, this);
    }

    public abstract int getAdType();

    // ad load callback

    @Override
    public void onAdLoadedFail(AdError adError) {
        String msg = "appid=" + entity.appId + ", adid" + entity.adId + ", ";
        if (adError != null) {
            msg += adError.toString();
        }
        postError(new ThirdAdError(
                "2004",
                msg));
    }

    @Override
    public void onAdLoaded(List<GMNativeAd> ads) {
        List<BaseAdGoods<GMNativeAd>> goodsList = new ArrayList<>();
        if (ads == null || ads.isEmpty()) {
            postError(new ThirdAdError(
                    "4001",
                    "接受到的广告列表为空"));
            return;
        }
        for (GMNativeAd ttAd : ads) {
            if (ttAd == null) {
                continue;
            }

            // Each non-null ad overwrites the entity's eCPM, so after the loop it holds the value
            // of the last non-null ad, even if that ad produced no goods.
            entity.setEcpm(CommonUtils.parseEcpm(ttAd.getPreEcpm()));
            BaseAdGoods<GMNativeAd> goods = null;
            if (ttAd.isExpressAd()) {
                goods = new GroMoreNativeTemplateGoods(entity, adListener, ttAd);
            } else {
                goods = createGoods(ttAd);
            }
            // createGoods may return null; such ads are dropped without an error.
            if (goods == null) {
                continue;
            }
            goodsList.add(goods);
        }
        // The same empty-list error is posted when ads were present but none produced goods, e.g.
        // a list of two nulls.
        if (goodsList.isEmpty()) {
            postError(new ThirdAdError(
                    "4001",
                    "接受到的广告列表为空"));
            return;
        }
        onReceiver(goodsList);
    }

    /**
     * Public and overridable, so a subclass can handle the built goods before or instead of
     * posting them all at once.
     */
    public void onReceiver(List<BaseAdGoods<GMNativeAd>> goodsList) {
        // Passing a zero-length array lets toArray allocate one of the right size.
        postReceived(goodsList.toArray(new BaseAdGoods[0]));
    }

    public abstract BaseAdGoods<GMNativeAd> createGoods(GMNativeAd ad);
}
