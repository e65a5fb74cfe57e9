/*
 * Loads a reward video whose goods is both the SDK listener and the holder of the ad. The goods
 * starts with a null material, receives the ad through setMaterial, and only then is loading
 * started. Playback later happens through the goods' show. onDestroy does nothing here.
 */
package com.quadalio.gdt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gdt.goods.GDTTemplateRewardVideoAdGoods;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import app.ad.thirdparty.ThirdAdBase;

/**
 * 广点通
 * 激励视频
 */
public class GDTTemplateRewardVideo extends ThirdAdBase {

    public GDTTemplateRewardVideo(Activity activity, ViewGroup viewGroup,
                                  AdEntity entity, IThirdAdListener adListener) {
        super(activity, viewGroup,  entity, adListener);
    }

    @Override
    public void onLoad(Bundle extra) {
        GDTTemplateRewardVideoAdGoods goods = new GDTTemplateRewardVideoAdGoods(entity, adListener, null);
        RewardVideoAD ad = new RewardVideoAD(activity, entity.adId, goods, false);
        // Attached before loadAD, since show on the goods reports an error while its material is
        // still null.
        goods.setMaterial(ad);
        ad.loadAD();
    }

    @Override
    public void onDestroy() {

    }
}
