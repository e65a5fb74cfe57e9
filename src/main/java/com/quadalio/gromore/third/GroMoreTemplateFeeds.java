/*
 * A GroMore feed loader for template ads. It reports ad type 1 to its BaseGroMoreNativeAd base and
 * supplies that base's createGoods for each GMNativeAd.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

/**
 * Template (express) feeds: only express ads become goods, the others are dropped.
 */
public class GroMoreTemplateFeeds extends BaseGroMoreNativeAd {

    public GroMoreTemplateFeeds(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
    }

    /**
     * 1: template (express) ads.
     */
    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public BaseAdGoods<GMNativeAd> createGoods(GMNativeAd ad) {
        return null;
    }
}
