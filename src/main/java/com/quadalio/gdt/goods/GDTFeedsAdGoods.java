/*
 * Wraps one template-rendered native feed view. The constructor starts preloading its video,
 * render asks the SDK view to render and reports the view itself as the result, and the exposure,
 * click, close and render-failure callbacks are forwarded to the BaseAdGoods post methods. The
 * loaded and no-ad callbacks do nothing here, and onDestroy frees the view before the base
 * cleanup.
 */
package com.quadalio.gdt.goods;

import android.content.Context;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GDTFeedsAdGoods extends BaseGDTAdGoods<NativeExpressADView> implements NativeExpressAD.NativeExpressADListener {

    public GDTFeedsAdGoods(IThirdAdListener thirdAdListener, AdEntity entity, NativeExpressADView material) {
        super(material, entity,thirdAdListener);
        // Preloading starts at construction, before render is called.
        if (material != null) {
            material.preloadVideo();
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {


    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        postRenderError(new ThirdAdError("4002", "广告渲染失败"));

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        postExposure();
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        postClickEnter();
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        postClickClose();
        postFinish();
    }

    @Override
    public void render(Context context) {
        super.render(context);
        if (material != null) {
            try {
                material.render();
                // Success is reported as soon as material.render() returns without throwing, with
                // the SDK view as the rendered result; onRenderSuccess plays no part in this.
                renderSuccess(material);
            }catch (Throwable throwable) {
                throwable.printStackTrace();
                // Any throwable becomes error "6001" carrying its message, while a null view below
                // becomes "5002".
                postError(new ThirdAdError("6001", "渲染发生异常: " + throwable.getMessage()));
            }
        }else {
            postError(new ThirdAdError("5002", "广告视图为空"));
        }
    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onDestroy() {
        if (material != null) {
            try {
                material.destroy();
            }catch (Throwable throwable){
                throwable.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
