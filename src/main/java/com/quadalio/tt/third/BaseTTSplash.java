/*
 * Loads a splash ad through the SDK, places its view in the host container, and turns the SDK
 * callbacks for show, click, skip, countdown end, error and timeout into the common post events.
 * Subclasses supply the AdSlot builder, and onLoad builds it and starts the request with a fixed
 * timeout. A loaded view is added only when it is non-null and unattached, a container exists and
 * the activity is alive. The click-eye listener and SplashClickEyeManager then receive the ad, its
 * view and the window's decor view before postReceived fires.
 */
package com.quadalio.tt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.quadalio.tt.utils.SplashClickEyeManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.lang.ref.SoftReference;

/**
 * 穿山甲开机屏
 */
public abstract class BaseTTSplash extends BaseTTThirdAd implements TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {

    /**
     * Passed to loadSplashAd as the load timeout. If it runs out, the SDK calls onTimeout, which
     * is reported as error 1000.
     */
    private static final int AD_TIME_OUT = 5000;
    private boolean downloadType;

    public BaseTTSplash(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
    }

    @Override
    public void onLoad(Bundle bundle) {
        downloadType = bundle.getBoolean("download_type", false);
        // A new TTAdNative is created from the activity on every load, and this object receives
        // the load callbacks.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(getAdSlot().build(), this, AD_TIME_OUT);
    }

    /**
     * Each subclass supplies the slot settings, such as ad id and size, and onLoad calls build on
     * the returned builder.
     */
    public abstract AdSlot.Builder getAdSlot();

    @Override
    public void onAdClicked(View view, int type) {
        postClickEnter();
    }

    @Override
    public void onAdShow(View view, int type) {
        postExposure();
    }

    /**
     * A skip counts as a close click and then ends the ad, whereas a natural countdown end only
     * ends it.
     */
    @Override
    public void onAdSkip() {
        postClickClose();
        postFinish();
    }

    @Override
    public void onAdTimeOver() {
        postFinish();
    }

    @Override
    public void onError(int code, String message) {
        postError(new ThirdAdError(String.valueOf(code), message));
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        if (ad == null) {
            postError(new ThirdAdError("5002", "头条闪屏接收到的广告为空"));
            return;
        }
        View view = ad.getSplashView();
        // A view that already has a parent cannot be added to a second container, so that case is
        // reported here instead of failing inside addView.
        if (view == null || container == null || view.getParent() != null || ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("5002", "头条闪屏接收到的广告安装失败"));
            return;
        }
        // The listener is attached before the view is added, so show and click callbacks reach
        // this object. postReceived comes last, after the view and the click-eye data are in
        // place.
        ad.setSplashInteractionListener(this);
        container.addView(view);
        initSplashClickEyeData(ad, view);
        postReceived();
    }

    @Override
    public void onTimeout() {
        postError(new ThirdAdError("1000", "头条闪屏广告超时"));
    }

    private void initSplashClickEyeData(TTSplashAd splashAd, View view) {
        if (splashAd != null && view != null) {
            // The listener gets the host container, not the ad view, as the view it would animate.
            splashAd.setSplashClickEyeListener(new SplashClickEyeListener(activity, splashAd, this.container, false));
            // The manager is given the ad, its splash view and the decor view of the activity's
            // window.
            SplashClickEyeManager.getInstance(activity).setSplashInfo(splashAd, view, activity.getWindow().getDecorView());
        }
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Forwards the SDK's click-eye support answer to SplashClickEyeManager. It holds the activity
     * only through a SoftReference, so the listener does not keep the activity alive.
     */
    public static class SplashClickEyeListener implements ISplashClickEyeListener {

        private final TTSplashAd mSplashAd;
        private final View mSplashContainer;
        /**
         * The activity may be reclaimed under memory pressure, after which mActivity.get() returns
         * null.
         */
        private final SoftReference<Activity> mActivity;
        private final boolean mIsFromSplashClickEye;

        public SplashClickEyeListener(Activity activity, TTSplashAd splashAd, View splashContainer, boolean isFromClickEye) {
            this.mActivity = new SoftReference<>(activity);
            this.mSplashAd = splashAd;
            this.mSplashContainer = splashContainer;
            this.mIsFromSplashClickEye = isFromClickEye;
        }

        @Override
        public void onSplashClickEyeAnimationStart() {

        }

        @Override
        public void onSplashClickEyeAnimationFinish() {

        }

        @Override
        public boolean isSupportSplashClickEye(boolean isSupportSplashClickEye) {
            // Records the SDK's support flag in the manager and returns false to the SDK.
            SplashClickEyeManager.getInstance(mActivity.get()).setSupportSplashClickEye(isSupportSplashClickEye);
            return false;
        }

        private void startSplashAnimationStart() {
            if (mActivity.get() == null || mSplashAd == null) {
                return;
            }
            if (mSplashContainer == null) {
                return;
            }
            SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance(mActivity.get());
            ViewGroup contentView = mActivity.get().findViewById(android.R.id.content);
            splashClickEyeManager.startSplashClickEyeAnimation(mSplashContainer, contentView, contentView, new SplashClickEyeManager.AnimationCallBack() {
                @Override
                public void animationStart(int animationTime) {

                }

                @Override
                public void animationEnd() {
                    //向SDK通知，执行了变换动画
                    if (mSplashAd != null) {
                        mSplashAd.splashClickEyeAnimationFinish();
                    }
                }
            });
        }
    }
}
