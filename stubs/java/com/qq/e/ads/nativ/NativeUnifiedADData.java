// Stand-in for the GDT ad SDK: only the members this project calls; no network.
// One self-render ad, made by its caller from the ad's title, description, icon url, pattern
// type (1/4 one image, 2 video, 3 three images) and whether it is an app ad; nothing here loads
// one. bindAdToView makes the container and the given click views report onADClicked on
// performClick(), and posts onADExposed to the main looper (to the listener set by then).
// bindImageViews sets the title as each image's content description; bindMediaView shows the
// title in the MediaView. Closing is the project's own close button; no close callback exists.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public class NativeUnifiedADData {

    private final String title;
    private final String desc;
    private final String iconUrl;
    private final int adPatternType;
    private final boolean appAd;
    private NativeADEventListener listener;

    public NativeUnifiedADData(String title, String desc, String iconUrl, int adPatternType, boolean appAd) {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.adPatternType = adPatternType;
        this.appAd = appAd;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams adLogoParams, List<View> clickViews) {
        View.OnClickListener click = v -> {
            if (listener != null) listener.onADClicked();
        };
        container.setOnClickListener(click);
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onADExposed();
        });
    }

    public void bindImageViews(List<ImageView> imageViews, int defaultImage) {
        for (ImageView imageView : imageViews) {
            imageView.setContentDescription(title);
        }
    }

    public void bindMediaView(MediaView mediaView, VideoOption videoOption, Object mediaListener) {
        TextView video = new TextView(mediaView.getContext());
        video.setText(title);
        mediaView.removeAllViews();
        mediaView.addView(video);
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }
}
