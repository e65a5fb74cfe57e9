/*
 * Loads a banner into the supplied container and relays the banner SDK's callbacks to the
 * listener. Each onLoad destroys the previous banner, builds a new view for the entity's ad id,
 * and makes it the container's only child. It then applies the refresh interval from the extras
 * and starts loading. Closing posts a click-close followed by a finish.
 */
package com.quadalio.gdt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import app.ad.thirdparty.ThirdAdBase;

/**
 * 广点通
 */
public class GDTTemplateBanner extends ThirdAdBase implements UnifiedBannerADListener {

    /**
     * Current banner view, replaced on every onLoad.
     */
    private UnifiedBannerView bannerView;

    public GDTTemplateBanner(Activity activity, ViewGroup viewGroup,
                             AdEntity entity, IThirdAdListener adListener) {
        super(activity, viewGroup,  entity, adListener);
    }

    @Override
    public void onLoad(Bundle extra) {
        if (container == null) {
            postError(new ThirdAdError("2000",
                    "\u5bb9\u5668\u4e3a\u7a7a"));
            return;
        }
        // Destroys any earlier banner first, so a reload does not leave the old view alive
        // alongside the new one.
        onDestroy();
        bannerView = new UnifiedBannerView(activity, entity.adId, this);
        container.removeAllViews();
        container.addView(bannerView);
        // extra must not be null; a missing key gives 0, which is passed to setRefresh unchanged.
        int autoRefresh = extra.getInt("banner_auto_refresh_interval", 0);
        bannerView.setRefresh(autoRefresh);
        bannerView.loadAD();
    }


    @Override
    public void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public void onADReceive() {
        postReceived();
    }

    @Override
    public void onNoAD(AdError adError) {
        handleNoAD(adError);
    }

    @Override
    public void onADExposure() {
        postExposure();
    }

    @Override
    public void onADClosed() {
        postClickClose();
        postFinish();
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClicked() {
        postClickEnter();
    }

}
