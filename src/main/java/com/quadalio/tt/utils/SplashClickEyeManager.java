/*
 * Process-wide holder for the click-eye splash. setSplashInfo and setSupportSplashClickEye store
 * its state. startSplashClickEyeAnimation moves the splash container into the target at once,
 * calling animationStart with 0 and then animationEnd with nothing animated between them.
 */
package com.quadalio.tt.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 开屏点睛: keeps the splash shown last and moves its container into the target when the
 * click-eye transition starts.
 */
public class SplashClickEyeManager {

    /**
     * Created when the class loads, so every getInstance call returns this same object.
     */
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    private TTSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean supportSplashClickEye;

    /**
     * One manager for the process, so the context may be null.
     */
    public static SplashClickEyeManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setSplashInfo(TTSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public void setSupportSplashClickEye(boolean supportSplashClickEye) {
        this.supportSplashClickEye = supportSplashClickEye;
    }

    public void startSplashClickEyeAnimation(View splashContainer, ViewGroup parent, ViewGroup target, AnimationCallBack callBack) {
        callBack.animationStart(0);
        // A view that still has a parent cannot be added elsewhere, because addView would throw
        // IllegalStateException; it is detached first.
        if (splashContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashContainer.getParent()).removeView(splashContainer);
        }
        target.addView(splashContainer);
        // animationEnd comes only after the container sits in the target.
        callBack.animationEnd();
    }

    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }
}
