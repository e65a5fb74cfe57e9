/*
 * Shows a loaded UnifiedInterstitialAD as a full-screen interstitial. Load, exposure, click and
 * close callbacks come from the base class; show adds guards for a missing ad and a destroyed
 * activity before calling the SDK's full-screen show.
 */
package com.quadalio.gdt.goods;

import android.app.Activity;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * 全屏插屏广告
 */
public class GDTTemplateFullScreenInterstitialAdGoods extends BaseGDTTemplateInterstitialAdGoods {

    public GDTTemplateFullScreenInterstitialAdGoods(AdEntity adEntity, IThirdAdListener thirdAdListener, UnifiedInterstitialAD unifiedInterstitialAD) {
        super(unifiedInterstitialAD, adEntity, thirdAdListener);
    }

    @Override
    public void show(Activity activity) {
        if (material == null) {
            postError(new ThirdAdError("5002", "广告视图为空"));
            return;
        }
        // The guards run in order: a null ad and then a destroyed activity each post "5002" and
        // return without calling the SDK.
        if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("5002", "activity已经被销毁了"));
            return;
        }
        try {
            material.showFullScreenAD(activity);
        }catch (Throwable throwable) {
            throwable.printStackTrace();
            postError(new ThirdAdError("6001", "渲染发生异常: " + throwable.getMessage()));
        }
    }
}
