/*
 * Holds a loaded interstitial express ad. show remembers the activity and then defers to the base
 * class. When rendering succeeds, the SDK popup opens on that remembered activity. An error is
 * reported if the ad is gone, the activity has been destroyed, or showing throws.
 */
package com.quadalio.tt.goods;

import android.app.Activity;
import android.view.View;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ad.express.ExpressAdBase;

public class TTInterstitialAdGoods extends ExpressAdBase implements TTNativeExpressAd.AdInteractionListener {

    /**
     * Written by show and read by onRenderSuccess, so show must run before the render callback
     * arrives.
     */
    private Activity curActivity;

    public TTInterstitialAdGoods(IThirdAdListener listener, AdEntity entity, TTNativeExpressAd ttAd) {
        super(listener, entity, ttAd);
    }

    @Override
    public void show(Activity curActivity) {
        // Stored before super.show, so the activity is already set if rendering completes during
        // that call.
        this.curActivity = curActivity;
        super.show(curActivity);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (material == null) {
            postError(new ThirdAdError("5002", "头条插屏，广告对象为空"));
            return;
        }
        // The activity is checked again here because it may have been destroyed between show and
        // the render callback.
        if (!ActivityUtils.assertActivityDestroyed(this.curActivity)) {
            try {
                material.showInteractionExpressAd(this.curActivity);
            } catch (Exception e) {
                e.printStackTrace();
                postError(new ThirdAdError("2000", "头条插屏，发生异常:" + e.getMessage()));
            }
        } else {
            postError(new ThirdAdError("2000", "头条插屏，activity已经被销毁"));
        }
    }
}
