/*
 * Serves banner ads in real time. It builds an AggregateBannerAd tied to the layer's activity,
 * space id and container, and registers itself as that ad's listener. Each banner callback is then
 * handed to the matching post method inherited from BaseLayer, which stamps the display duration
 * onto the AdInfo and relays the event to the caller's listener. Errors pass through
 * BaseRealTimeLayer.postError. When a next layer exists, an error starts that layer instead of
 * reaching the listener.
 */
package com.quadalio.core.api.group.layer;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.core.ad.AggregateBannerAd;
import com.quadalio.core.ad.BaseAggregateAd;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.ad.listener.IBannerAdListener;
import com.quadalio.core.database.entitys.GroupInfo;

public class BannerRealTimeLayer extends BaseRealTimeLayer implements IBannerAdListener {

    public BannerRealTimeLayer(Activity activity, int spaceId, ViewGroup container, IBannerAdListener bannerAdListener,
                               GroupInfo groupInfo) {
        super(activity, spaceId, container, bannerAdListener, groupInfo);
    }

    @Override
    public BaseAggregateAd createAggregateAd() {
        // Called from the BaseRealTimeLayer constructor after activity and container have been
        // assigned, so both are already set here. Passing this makes the layer receive every
        // callback of the new ad.
        return new AggregateBannerAd(activity, spaceId, container, this);
    }

    @Override
    public void onClickClose(AdInfo adInfo) {
        postClickClose(adInfo);
    }

    @Override
    public void onClickEnter(AdInfo adInfo) {
        postClickEnter(adInfo);
    }

    @Override
    public void onError(AdInfo adInfo, AdError adError) {
        // When a next layer is linked, this error never reaches the caller's listener. Instead,
        // BaseRealTimeLayer.postError starts the next layer.
        postError(adInfo, adError);
    }

    @Override
    public void onExposure(AdInfo adInfo) {
        postExposure(adInfo);
    }

    @Override
    public void onFinish(AdInfo adInfo) {
        postFinish(adInfo);
    }

    @Override
    public void onReceived(AdInfo adInfo) {
        postReceived(adInfo);
    }

    @Override
    public void onRenderError(AdInfo adInfo, AdError adError) {
        postRenderError(adInfo, adError);
    }
}
