// Stand-in for the GDT ad SDK: only the members this project calls; no network.
// loadAD() posts to the main looper onADLoad, onVideoCached (onError for an empty position id).
// showAD(Activity) posts: a full-size view showing the position id is added as the last child of
// the activity's android.R.id.content, then onADShow, onADExpose, onVideoComplete and
// onReward({"posId": position id}); the "video" ends at once. performClick() on that view reports
// onADClick; performClick() on its child tagged "close" removes the view and reports onADClose.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.function.Consumer;

public class RewardVideoAD {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (TextUtils.isEmpty(posId)) {
            post(l -> l.onError(new AdError(4001, "posId is empty")));
            return;
        }
        post(RewardVideoADListener::onADLoad);
        post(RewardVideoADListener::onVideoCached);
    }

    public void showAD(Activity activity) {
        handler.post(() -> {
            FrameLayout view = new FrameLayout(activity);
            TextView ad = new TextView(activity);
            ad.setText(posId);
            view.addView(ad);
            TextView close = new TextView(activity);
            close.setText("close");
            close.setTag("close");
            close.setOnClickListener(v -> {
                ((ViewGroup) view.getParent()).removeView(view);
                listener.onADClose();
            });
            view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.END));
            view.setOnClickListener(v -> listener.onADClick());
            activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        });
        post(RewardVideoADListener::onADShow);
        post(RewardVideoADListener::onADExpose);
        post(RewardVideoADListener::onVideoComplete);
        post(l -> l.onReward(Collections.singletonMap("posId", posId)));
    }

    private void post(Consumer<RewardVideoADListener> call) {
        handler.post(() -> call.accept(listener));
    }

    public int getECPM() {
        // No bidding here, so no price: -1.
        return -1;
    }
}
