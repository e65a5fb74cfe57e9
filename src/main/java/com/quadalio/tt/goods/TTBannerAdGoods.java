/*
 * Wraps a loaded express banner ad and, once the SDK reports the rendered size, hands on the view
 * with its shape given as a height-to-width ratio.
 */
package com.quadalio.tt.goods;

import android.view.View;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ad.express.ExpressDislikeAd;

public class TTBannerAdGoods extends ExpressDislikeAd {

    public TTBannerAdGoods(IThirdAdListener listener, AdEntity entity, TTNativeExpressAd ttAd) {
        super(listener, entity, ttAd);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // A 640 by 100 render passes 1.0 to 0.15625. If either dimension is zero or negative, the
        // view is passed without a ratio.
        if (width > 0 && height > 0) {
            renderSuccess(view, 1.0F, height / width);
        } else {
            renderSuccess(view);
        }
    }
}
