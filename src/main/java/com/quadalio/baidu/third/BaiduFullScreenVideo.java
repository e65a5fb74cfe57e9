/*
 * Loads a full-screen video ad whose callbacks go to a BaiduFullScreenVideoAdGoods. The ad needs
 * its listener at construction and the goods needs the ad, so the goods starts with a null
 * material and is given the ad afterwards.
 */
package com.quadalio.baidu.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.baidu.goods.BaiduFullScreenVideoAdGoods;
import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;

public class BaiduFullScreenVideo extends BaseThirdAd {

    public BaiduFullScreenVideo(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLoad(Bundle bundle) {
        BaiduFullScreenVideoAdGoods goods = new BaiduFullScreenVideoAdGoods(null, entity, adListener);
        FullScreenVideoAd ad = new FullScreenVideoAd(activity, entity.adId, goods);
        // Runs before load() so the goods already holds the ad when load callbacks can reach it.
        goods.setMaterial(ad);
        ad.load();
    }

}
