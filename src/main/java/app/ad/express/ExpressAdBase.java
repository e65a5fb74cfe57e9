/*
 * Wraps a TTNativeExpressAd template ad and turns its interaction callbacks into BaseAdGoods post
 * events. Showing and rendering with a Context both go through the private render. That method
 * registers this object as the express interaction listener before calling the SDK render, so
 * show, click, dismiss and render-failure callbacks land here. A null material or a throw from the
 * SDK render is reported through postError rather than propagated.
 */
package app.ad.express;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 模板化广告
 */
public abstract class ExpressAdBase extends AdGoodsBase<TTNativeExpressAd>
        implements TTNativeExpressAd.AdInteractionListener {

    public ExpressAdBase(IThirdAdListener listener, AdEntity adInfo, TTNativeExpressAd material) {
        super(adInfo, listener, material);
    }

    @Override
    public void show(Activity activity) {
        super.show(activity);
        // super.show runs first and rendering follows; render problems are posted as errors, not
        // thrown.
        render();
    }

    @Override
    public void render(Context context) {
        render();
    }

    private void render() {
        // With no material, error 5002 is posted and no listener is registered.
        if (material == null) {
            postError(new ThirdAdError("5002", "广告对象为空"));
            return ;
        }

        // 设置广告交互监听回调
        material.setExpressInteractionListener(this);
        // 渲染模板广告
        try {
            material.render();
        } catch (Throwable throwable) {
            // Any Throwable from the SDK render is caught, printed and reported as 6001 with its
            // message appended.
            throwable.printStackTrace();
            postError(new ThirdAdError("6001", "广告渲染发生异常：" + throwable.getMessage()));
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        postClickEnter();
    }

    @Override
    public void onAdShow(View view, int type) {
        postExposure();
    }

    @Override
    public void onAdDismiss() {
        // A dismiss is reported as a close click followed by finish, in that order.
        postClickClose();
        postFinish();
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        // The SDK's message and code are dropped; every render failure is posted as 4002.
        postRenderError(new ThirdAdError("4002", "广告渲染失败"));
    }

    @Override
    public void onDestroy() {
        if (material != null) {
            try {
                // Errors from destroy are printed and swallowed so teardown never throws from
                // here.
                material.destroy();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
