package com.quadalio.common.component;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quadalio.tt.weight.FullScreenVideoAdDelayHintWindow;

/**
 * Registered right after the full-screen video is started, so the next activity created is the
 * video's: the skip hint goes over it once its window is attached, and leaves with it.
 */
public class TTFullActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private FullScreenVideoAdDelayHintWindow hintWindow;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (hintWindow == null) {
            hintWindow = new FullScreenVideoAdDelayHintWindow(activity);
            activity.getWindow().getDecorView().post(hintWindow::showSkipHintWindow);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityResumed(Activity activity) { }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) {
        destroy();
    }

    public void destroy() {
        if (hintWindow != null) {
            hintWindow.hideSkipHintWindow();
        }
    }
}
