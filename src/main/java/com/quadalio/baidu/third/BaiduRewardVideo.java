/*
 * Loads a reward video ad whose callbacks go to a BaiduRewardVideoAdGoods. The ad takes its
 * listener at construction and the goods needs the ad, so the goods starts with a null material
 * and is given the ad afterwards.
 */
package com.quadalio.baidu.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.baidu.goods.BaiduRewardVideoAdGoods;
import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.baidu.mobads.sdk.api.RewardVideoAd;

public class BaiduRewardVideo extends BaseThirdAd {

    public BaiduRewardVideo(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLoad(Bundle bundle) {
        BaiduRewardVideoAdGoods goods = new BaiduRewardVideoAdGoods(null, entity, adListener);
        RewardVideoAd ad = new RewardVideoAd(activity, entity.adId, goods);
        // Runs before load() so the goods already holds the ad when load callbacks can reach it.
        goods.setMaterial(ad);
        ad.load();
    }

}
