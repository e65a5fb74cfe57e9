/*
 * Adapts a Baidu template (express) feed response to the framework's ad events. render registers
 * this object as both the interaction listener and the dislike listener before asking the SDK to
 * render. As a result, render results, exposure, clicks and dislike choices all arrive here. A
 * successful render passes on the SDK-built view, with an aspect ratio when the SDK reports a
 * size.
 */
package com.quadalio.baidu.goods;

import android.content.Context;
import android.view.View;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.baidu.mobads.sdk.api.ExpressResponse;

public class BaiduExpressFeedAdGoods extends BaseAdGoods <ExpressResponse> implements ExpressResponse.ExpressInteractionListener, ExpressResponse.ExpressDislikeListener {

    /**
     * The response given to the constructor, kept with its concrete type so render can attach
     * listeners and start rendering.
     */
    private final ExpressResponse response;

    public BaiduExpressFeedAdGoods(ExpressResponse material, AdEntity entity, IThirdAdListener listener) {
        super(material, entity, listener);
        this.response = material;
    }


    @Override
    public void onAdClick() {
        postClickEnter();
    }

    @Override
    public void onAdUnionClick() {

    }

    @Override
    public void onAdExposed() {
        postExposure();
    }

    @Override
    public void onAdRenderSuccess(View view, float width, float height) {
        if (view == null) {
            postError(new ThirdAdError("5002","广告视图为空"));
            return;
        }

        // A view that already has a parent is rejected, because Android cannot add a view that
        // belongs to another group.
        if (view.getParent() != null) {
            postError(new ThirdAdError("2000","广告视图已经存在父布局"));
            return;
        }

        // The ratio keeps width at 1 and scales height to match. A 600 by 300 view gives 1 : 0.5.
        // If either side is zero or negative, the view is passed on with no ratio.
        if (width > 0 && height > 0) {
            renderSuccess(view, 1f, height / width);
        } else {
            renderSuccess(view);
        }
    }

    @Override
    public void onAdRenderFail(View view, String reason, int code) {
        postRenderError(new ThirdAdError(String.valueOf(code), reason));
    }

    @Override
    public void onDislikeWindowShow() {

    }

    @Override
    public void onDislikeItemClick(String s) {
        // Picking any dislike reason removes the ad view, then reports close followed by finish;
        // the reason text is ignored.
        clearContainer();
        postClickClose();
        postFinish();
    }

    @Override
    public void onDislikeWindowClose() {

    }

    @Override
    public void render(Context ctx) {
        super.render(ctx);
        // Both listeners are attached before render() so that callbacks fired during rendering are
        // not lost.
        response.setInteractionListener(this);
        response.setAdDislikeListener(this);
        response.render();
    }
}
