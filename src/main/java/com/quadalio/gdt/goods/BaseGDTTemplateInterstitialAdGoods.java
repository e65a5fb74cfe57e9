/*
 * Base for interstitial ads backed by UnifiedInterstitialAD. It acts as the SDK listener and turns
 * each callback into the matching post call of BaseAdGoods, while subclasses supply show. A load
 * failure posts an error and destroys the ad, closing posts a close and then a finish, and the
 * opened, left-application and render-success callbacks are ignored.
 */
package com.quadalio.gdt.goods;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public abstract class BaseGDTTemplateInterstitialAdGoods extends BaseGDTAdGoods<UnifiedInterstitialAD> implements UnifiedInterstitialADListener {


    public BaseGDTTemplateInterstitialAdGoods(UnifiedInterstitialAD material, AdEntity entity, IThirdAdListener thirdAdListener) {
        super(material, entity,  thirdAdListener);
    }

    @Override
    public void onADReceive() {
        postReceived(this);
    }

    @Override
    public void onVideoCached() {
        postVideoCached();
    }

    @Override
    public void onNoAD(AdError adError) {
        handleNoAD(adError);
        // Destroying right after the error releases the SDK object, since no show can follow a
        // failed load.
        onDestroy();
    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADExposure() {
        postExposure();
    }

    @Override
    public void onADClicked() {
        postClickEnter();
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        postClickClose();
        postFinish();
    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onRenderFail() {
        // Render failure posts code "4002" with an empty message.
        postRenderError(new ThirdAdError("4002", ""));
    }

    @Override
    public void onDestroy() {
        if (material != null) {
            material.destroy();
        }
        // The SDK ad is destroyed before the base cleanup runs.
        super.onDestroy();
    }
}
