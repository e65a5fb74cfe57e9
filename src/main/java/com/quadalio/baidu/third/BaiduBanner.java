/*
 * Wraps the SDK's AdView banner as a BaseThirdAd. onLoad sizes a new AdView and attaches it to the
 * container, registering this object as its listener. The AdViewListener callbacks then turn
 * banner events into the base class's post calls: a show counts as both received and exposed, a
 * close as finish, and a failure as an error carrying the SDK's reason.
 */
package com.quadalio.baidu.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.help.Measurer;
import com.quadalio.common.listener.IThirdAdListener;
import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;

import org.json.JSONObject;

public class BaiduBanner extends BaseThirdAd implements AdViewListener {

    /**
     * Holds only the banner from the most recent load; onLoad destroys it before replacing it, so
     * repeated loads don't leave an earlier view alive.
     */
    private AdView adView;

    public BaiduBanner(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
    }

    @Override
    public void onAdClick(JSONObject json) {
        postClickEnter();
    }

    @Override
    public void onAdClose(JSONObject json) {
        postFinish();
    }

    @Override
    public void onAdFailed(String reason) {
        postError(new ThirdAdError("2004", reason));
    }

    @Override
    public void onAdReady(AdView adView) {
    }

    @Override
    public void onAdShow(JSONObject json) {
        postReceived();
        // Received and exposure are posted together here because onAdReady posts nothing.
        postExposure();
    }

    @Override
    public void onAdSwitch() {
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onLoad(Bundle bundle) {
        // Releases any banner from a previous load before the container check, so even a failed
        // reload leaves no old AdView running.
        onDestroy();
        if (container == null) {
            postError(new ThirdAdError("2000", "容器为空"));
            return;
        }
        // Default ratios of 20:3 are given alongside the entity's ratio; Measurer decides which
        // one applies.
        Measurer.Size size = new Measurer.Builder()
                .width(entity.containerWidth)
                .defaultWidthRatio(20f)
                .defaultHeightRatio(3f)
                .expectWidthRatio(entity.ratioW)
                .expectHeightRatio(entity.ratioH)
                .build()
                .size();
        // The int casts truncate fractional sizes toward zero.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) size.getWidth(), (int) size.getHeight());

        adView = new AdView(activity, entity.adId);
        adView.setListener(this);

        // Clears the container so the new banner is its only child.
        container.removeAllViews();
        container.addView(adView, params);
    }


}
