/*
 * Wraps one loaded feed express ad, reporting its rendered shape as a height-to-width ratio. On
 * destroy it runs the base teardown and then clears its container.
 */
package com.quadalio.tt.goods;

import android.view.View;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ad.express.ExpressDislikeAd;

public class TTTemplateFeedsAdGoods extends ExpressDislikeAd implements TTNativeExpressAd.AdInteractionListener {

    public TTTemplateFeedsAdGoods(IThirdAdListener listener, AdEntity entity, TTNativeExpressAd ttAd) {
        super(listener, entity, ttAd);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // A 360 by 240 render gives 1.0 to about 0.667. Without valid dimensions, only the view is
        // passed.
        if (width > 0 && height > 0) {
            renderSuccess(view, 1.0F, height / width);
        } else {
            renderSuccess(view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The container is cleared only after the base teardown has run.
        clearContainer();
    }
}
