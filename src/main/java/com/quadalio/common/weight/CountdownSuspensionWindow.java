/*
 * Shows a countdown label as an overlay pinned to the top-right corner of an activity, by adding
 * it straight into the android.R.id.content container. The view is inflated once in the
 * constructor and then attached by show() and detached by hide(). Both are guarded by the isShow
 * flag, so repeated calls do nothing. setCountdown updates the text whether or not the view is
 * attached.
 */
package com.quadalio.common.weight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quadalio.common.R;
import com.quadalio.common.utils.ActivityUtils;
import com.quadalio.common.utils.Util;

public class CountdownSuspensionWindow {
    private final TextView tvText;
    private final View view;
    private final Activity activity;
    /**
     * Changed only after addView or removeView succeeds, so if either throws, the flag keeps its
     * previous value.
     */
    private boolean isShow;

    @SuppressLint("InflateParams")
    public CountdownSuspensionWindow(Activity activity) {
        this.activity = activity;
        // Inflated without a parent, so the layout's own root params are ignored and show()
        // supplies its own.
        view = LayoutInflater.from(activity).inflate(R.layout.view_countdown_suspension, null, false);
        tvText = view.findViewById(R.id.tv_countdown);
    }

    public void hide() {
        if (isShow && !ActivityUtils.assertActivityDestroyed(activity) && view != null) {
            try {
                ViewGroup group = activity.getWindow().getDecorView().getRootView()
                        .findViewById(android.R.id.content);
                group.removeView(view);
                isShow = false;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void setCountdown(long countdown) {
        if (tvText != null) {
            // The count is passed as the format argument of the countdown string resource.
            tvText.setText(activity.getResources().getString(R.string.countdown, countdown));
        }
    }

    public void show() {
        if (!isShow && !ActivityUtils.assertActivityDestroyed(activity) && view != null) {
            try {
                ViewGroup group = activity.getWindow().getDecorView().getRootView()
                        .findViewById(android.R.id.content);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                // 14dp converted to pixels for the current screen density; with top-right gravity
                // it sets the gap from the top and right edges.
                int margin = Util.dipToPixel(activity, 14);
                layoutParams.setMargins(margin, margin, margin, margin);
                group.addView(view, layoutParams);
                isShow = true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
