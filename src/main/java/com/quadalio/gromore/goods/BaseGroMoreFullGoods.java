package com.quadalio.gromore.goods;

import android.app.Activity;
import android.app.Application;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.component.TTFullActivityLifecycleCallbacks;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.quadalio.gromore.GroMoreInitializer;

/**
 * A GroMore ad shown over the activity. While it shows, the full-screen skip prompt is registered
 * when both GroMoreInitializer.displaySkip and this ad's own flag are on, as in
 * TTFullScreenVideoAdGoods.
 */
public abstract class BaseGroMoreFullGoods<T> extends BaseAdGoods<T> {

    private Application application;
    private final TTFullActivityLifecycleCallbacks callback = new TTFullActivityLifecycleCallbacks();
    private boolean localTTFullAdSkipPrompt = false;

    public BaseGroMoreFullGoods(AdEntity adEntity, IThirdAdListener adListener, T ad) {
        super(ad, adEntity, adListener);
    }

    @Override
    public void show(Activity activity) {
        super.show(activity);
        if (material == null) {
            postError(new ThirdAdError("5002", "广告为空"));
            return;
        }
        if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("2000", "activity无效"));
            return;
        }
        showMaterial(activity);
        application = activity.getApplication();
        if (GroMoreInitializer.displaySkip && localTTFullAdSkipPrompt) {
            application.registerActivityLifecycleCallbacks(callback);
        }
    }

    /**
     * Sets this goods as the ad's listener and shows the ad.
     */
    protected abstract void showMaterial(Activity activity);

    @Override
    public void onDestroy() {
        super.onDestroy();
        callback.destroy();
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(callback);
        }
    }

    /**
     * Read in show, so it must be set before show is called.
     */
    public void setLocalTTFullAdSkipPrompt(boolean localTTFullAdSkipPrompt) {
        this.localTTFullAdSkipPrompt = localTTFullAdSkipPrompt;
    }
}
