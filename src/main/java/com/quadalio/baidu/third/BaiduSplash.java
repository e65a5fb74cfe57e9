/*
 * Loads a splash ad and shows it in the container as soon as it loads, while watching the host
 * activity's lifecycle so the finish event is not posted while that activity is paused. onLoad
 * resets the state flags, starts the load and registers for the Application's activity callbacks;
 * onDestroy destroys the ad and unregisters. If the ad is dismissed while the host is paused, the
 * finish is held back in adFinish and posted from onActivityResumed.
 */
package com.quadalio.baidu.third;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

public class BaiduSplash extends BaseThirdAd implements SplashInteractionListener, Application.ActivityLifecycleCallbacks {

    /**
     * Created in the constructor with this object as its listener, so all splash callbacks arrive
     * here.
     */
    private final SplashAd splashAd;
    /**
     * True only between onActivityPaused and onActivityResumed of the host activity.
     */
    private boolean activityPause;
    /**
     * Set when the ad is dismissed while the host is paused, so onActivityResumed can post the
     * finish that was held back; cleared once that finish is posted.
     */
    private boolean adFinish;

    public BaiduSplash(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
        splashAd = new SplashAd(activity, entity.adId, this);
    }

    @Override
    public void onADLoaded() {
        if (container == null) {
            postError(new ThirdAdError("2000", "容器为空"));
            return;
        }
        // Clears the container before show so the splash is its only content.
        container.removeAllViews();
        splashAd.show(container);
        postReceived();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Application callbacks fire for every activity in the process, so only the host activity
        // is tracked, matched by identity.
        if (this.activity == activity) {
            activityPause = true;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (this.activity == activity) {
            activityPause = false;
            if (adFinish) {
                // Cleared before posting, so a held-back finish is posted at most once.
                adFinish = false;
                postFinish();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onAdCacheFailed() {

    }

    @Override
    public void onAdCacheSuccess() {

    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onAdClick() {
        postClickEnter();
    }

    @Override
    public void onAdDismissed() {
        // Example: pause, then dismiss, then resume gives one postFinish, called from
        // onActivityResumed.
        if (!activityPause) {
            postFinish();
        } else {
            adFinish = true;
        }
    }

    @Override
    public void onAdFailed(String reason) {
        postError(new ThirdAdError("2004", reason));
    }

    @Override
    public void onAdPresent() {
        postExposure();
    }

    @Override
    public void onDestroy() {
        if (splashAd != null) {
            splashAd.destroy();
        }
        // Unregistering removes this object from the Application's callback list, so it stops
        // receiving lifecycle events after destroy.
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onLoad(Bundle bundle) {
        // Resetting both flags keeps a pause or pending finish from an earlier load from affecting
        // this one.
        activityPause = false;
        adFinish = false;
        splashAd.load();
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

}
