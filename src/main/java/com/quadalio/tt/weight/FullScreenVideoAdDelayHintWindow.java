/*
 * Shows a small countdown hint as a window in the top-end corner above an activity and removes it
 * after six seconds. showSkipHintWindow inflates the layout, adds it through the activity's
 * WindowManager and starts a CountDownTimer that rewrites the text each second. When the timer
 * finishes it calls hideSkipHintWindow, which callers may also call directly. The timer, hint view
 * and window manager are shared fields, so hiding cancels the timer and removes the current view.
 */
package com.quadalio.tt.weight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.quadalio.tt.R;

/**
 * 全屏视频广告延时播放引导遮罩
 */
public class FullScreenVideoAdDelayHintWindow {

    /**
     * Total display time in milliseconds; 6000 / 1000 gives the 6 seconds written into the text
     * when the hint first appears.
     */
    private static final int HIDE_DELAY = 6000;

    private final Activity activity;
    private CountDownTimer countDownTimer;
    private View hint;
    private WindowManager windowManager;

    public FullScreenVideoAdDelayHintWindow(Activity activity) {
        this.activity = activity;
    }

    public void hideSkipHintWindow() {
        // Posting to the main looper lets callers on any thread hide the hint; the work runs
        // later, not before this method returns.
        new Handler(Looper.getMainLooper())
            .post(() -> {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (windowManager != null && hint != null) {
                    try {
                        // The field is cleared only after a successful removal, so a second hide
                        // then finds no view and does nothing.
                        windowManager.removeView(hint);
                        hint = null;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            })
        ;
    }

    @SuppressLint("InflateParams")
    public void showSkipHintWindow() {
        if (activity == null) {
            return;
        }
        // The window manager is fetched on the first show and reused afterwards.
        if (windowManager == null) {
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        }
        if (windowManager == null) {
            return;
        }
        hint = LayoutInflater.from(activity)
            .inflate(R.layout.layout_tt_full_screen_video_skip_hint, null, false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A sub-panel window sits on top of the activity's own window; not being focusable leaves
        // key input with the activity.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        layoutParams.format = PixelFormat.RGBA_8888;
        windowManager.addView(hint, layoutParams);
        TextView hintText = hint.findViewById(R.id.hint_text);
        hintText.setText(activity.getResources().getString(R.string.tt_full_screen_video_ad_skip_hint_text, HIDE_DELAY / 1000));
        // Cancelling the previous timer keeps a repeated show from running two countdowns that
        // both update text and hide.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(HIDE_DELAY, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 5400 ms left shows as 5.
                hintText.setText(activity.getResources().getString(R.string.tt_full_screen_video_ad_skip_hint_text, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                hideSkipHintWindow();
            }
        };
        countDownTimer.start();
    }

}
