/*
 * Loads a full-screen video ad, wraps it in TTFullScreenVideoAdGoods with the skip-prompt flag
 * copied from the load bundle, and posts it as received. Playback starts later, through the goods
 * object's show. A separate cached callback posts postVideoCached, and any SDK load error is
 * forwarded with the SDK's own code and message.
 */
package com.quadalio.tt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.tt.goods.TTFullScreenVideoAdGoods;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class TTTemplateFullScreenVideo extends BaseTTThirdAd implements TTAdNative.FullScreenVideoAdListener {

    /**
     * Captured in onLoad and handed to each goods object created in onFullScreenVideoAdLoad, so
     * the bundle value reaches show.
     */
    private boolean localTTFullAdSkipPrompt;
    private boolean downloadType;

    public TTTemplateFullScreenVideo(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
    }

    @Override
    public void onLoad(Bundle bundle) {
        this.localTTFullAdSkipPrompt = bundle.getBoolean("tt_full_ad_skip_prompt", false);
        downloadType = bundle.getBoolean("download_type", false);
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The slot is built before adNative is null-checked, and it is discarded if creation
        // failed and error 2002 is posted.
        AdSlot adSlot = getAdSlot();
        if (adNative == null) {
            postError(new ThirdAdError("2002", "广告创建失败"));
            return;
        }
        adNative.loadFullScreenVideoAd(adSlot, this);
    }

    /**
     * The deprecated no-argument variant does nothing; the cached signal comes only from the
     * overload that receives the ad.
     */
    @Deprecated
    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        postVideoCached();
    }

    @Override
    public void onError(int code, String message) {
        postError(new ThirdAdError(String.valueOf(code), message));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        if (ad == null) {
            postError(new ThirdAdError("5001", "接受到的广告列表为空"));
            return;
        }
        TTFullScreenVideoAdGoods goods = new TTFullScreenVideoAdGoods(adListener, entity, ad);
        // The flag is set before postReceived hands out the goods object, because show reads it.
        goods.setLocalTTFullAdSkipPrompt(localTTFullAdSkipPrompt);
        postReceived(goods);
    }


    public AdSlot getAdSlot() {
        // Uses a fixed 500 by 500 express size regardless of the container, and asks for deep link
        // support.
        return new AdSlot.Builder()
                .setCodeId(entity.adId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                // 控制横屏或者竖屏
                .setOrientation(1)
                .build();
    }

    @Override
    public void onDestroy() {

    }

}
