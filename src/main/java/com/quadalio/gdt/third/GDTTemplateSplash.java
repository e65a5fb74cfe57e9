/*
 * Fetches a splash ad, shows it in the container, and relays its callbacks to the listener,
 * posting the finish at most once. The constructor registers for application-wide activity
 * lifecycle callbacks, which onDestroy unregisters. When the user has clicked, the finish is
 * posted when the host activity resumes, not when the splash is dismissed. isClick and isFinish
 * coordinate these two paths.
 */
package com.quadalio.gdt.third;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import app.ad.thirdparty.ThirdAdBase;

/**
 * 广点通
 */
public class GDTTemplateSplash extends ThirdAdBase implements SplashADListener, Application.ActivityLifecycleCallbacks {

    private final SplashAD splashAD;
    /**
     * Set by a click so that dismissal leaves finishing to onActivityResumed, and cleared there
     * once the finish is posted.
     */
    private boolean isClick;
    /**
     * Set once a finish is posted, by dismissal or by the return after a click, so the splash
     * finishes only once.
     */
    private boolean isFinish;

    @SuppressLint("InflateParams")
    public GDTTemplateSplash(Activity activity, ViewGroup viewGroup,
                             AdEntity entity, IThirdAdListener adListener) {
        super(activity, viewGroup,  entity, adListener);
        // Registered on the Application, which keeps a reference to this object until onDestroy
        // unregisters it.
        activity.getApplication().registerActivityLifecycleCallbacks(this);
        // The load timeout is narrowed to int and given to the SDK when the ad is created.
        this.splashAD = new SplashAD(activity, entity.adId, this, (int) entity.loadTimeOut);
    }

    @Override
    public void onLoad(Bundle extra) {
        // Both precondition failures report code 2000 before any fetch starts.
        if (container == null) {
            postError(new ThirdAdError("2000",
                    "\u5bb9\u5668\u4e3a\u7a7a"));
            return;
        }
        if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("2000",
                    "activity\u5df2\u7ecf\u88ab\u9500\u6bc1"));
            return;
        }
        // Fetches and shows in one call, and the SDK callbacks below follow.
        splashAD.fetchAndShowIn(container);
    }

    @Override
    public void onDestroy() {
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onADDismissed() {
        // After a click, finishing is left to onActivityResumed; once finished, nothing more.
        if (isClick || isFinish) {
            return;
        }
        postFinish();
        isFinish = true;
    }

    @Override
    public void onNoAD(AdError error) {
        handleNoAD(error);
    }

    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {
        // The flag is set after the click is posted, so any later dismissal returns without
        // finishing.
        postClickEnter();
        isClick = true;
    }

    @Override
    public void onADTick(long millisUntilFinished) {

    }

    @Override
    public void onADExposure() {
        postExposure();
    }

    @Override
    public void onADLoaded(long loadTime) {
        postReceived();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // This fires for every activity in the app, so only the host counts. For example, a click
        // opens a landing page and the user returns. The host resumes with isClick true and
        // isFinish false, so one finish is posted, and a later dismissal sees isFinish and does
        // nothing.
        if (activity.equals(this.activity) && isClick && !isFinish) {
            // Clears the click, so only this one resume finishes the splash.
            isClick = false;
            postFinish();
            isFinish = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
