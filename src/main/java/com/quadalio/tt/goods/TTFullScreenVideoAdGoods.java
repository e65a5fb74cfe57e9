/*
 * Holds a loaded full-screen video ad and shows it on a live activity, routing the SDK's
 * interaction events back to this object through the inherited reward-video callbacks. When both
 * the global TTInitializer.displaySkip switch and the per-ad skip-prompt flag are on, show
 * registers a lifecycle callback on the application. onDestroy destroys that callback and
 * unregisters it. setLocalTTFullAdSkipPrompt must run before show, or the flag is still false when
 * show reads it.
 */
package com.quadalio.tt.goods;

import android.app.Activity;
import android.app.Application;

import com.quadalio.common.component.TTFullActivityLifecycleCallbacks;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.quadalio.tt.TTInitializer;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.ad.express.RewardVideoAdBase;

public class TTFullScreenVideoAdGoods extends RewardVideoAdBase<TTFullScreenVideoAd>{

    private Application application;
    private final TTFullActivityLifecycleCallbacks callback  = new TTFullActivityLifecycleCallbacks();
    /**
     * False by default, so no lifecycle callback is registered unless the loader passes true
     * through setLocalTTFullAdSkipPrompt.
     */
    private boolean localTTFullAdSkipPrompt = false;

    public TTFullScreenVideoAdGoods(IThirdAdListener listener, AdEntity entity, TTFullScreenVideoAd ad) {
        super(entity, listener, ad);
    }

    @Override
    public void show(Activity curActivity) {
        if (ActivityUtils.assertActivityDestroyed(curActivity)) {
            postError(new ThirdAdError("2000", "activity不可用"));
            return;
        }
        if (material != null) {
            // The listener is attached before showing, so playback events from the start of the
            // video reach this object.
            material.setFullScreenVideoAdInteractionListener(this);
            try {
                material.showFullScreenVideoAd(curActivity);
                // Stored only after showFullScreenVideoAd returns without throwing, and onDestroy
                // uses it to unregister the callback.
                application = curActivity.getApplication();
                if (TTInitializer.displaySkip && localTTFullAdSkipPrompt) {
                    application.registerActivityLifecycleCallbacks(this.callback);
                }
            } catch (Throwable e) {
                // Any Throwable from the SDK is caught and reported as error 6001, so a failed
                // show does not crash the host.
                e.printStackTrace();
                postError(new ThirdAdError("6001", "发生异常:" + e.getMessage()));
            }
        } else {
            postError(new ThirdAdError("5002", "视频广告为空"));
        }
    }

    @Override
    public void onAdShow() {
        super.onAdShow();
    }

    @Override
    public void onDestroy() {
        if (callback != null) {
            callback.destroy();
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this.callback);
        }
    }

    public void setLocalTTFullAdSkipPrompt(boolean localTTFullAdSkipPrompt) {
        this.localTTFullAdSkipPrompt = localTTFullAdSkipPrompt;
    }
}
