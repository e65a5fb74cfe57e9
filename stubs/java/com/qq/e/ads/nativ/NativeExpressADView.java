// Stand-in for the GDT ad SDK: only the members this project calls; no network.
// One express ad: a TextView showing the position id and a TextView "close" tagged "close"; its
// layout params ask for the requested ADSize (dp; a width <= 0 matches the parent, AUTO_HEIGHT
// wraps the content). render() lays the view out at that size (so getWidth()/getHeight() are set)
// and posts onRenderSuccess, then onADExposure, to the main looper. performClick() on the view
// reports onADClicked + onADLeftApplication; performClick() on its child tagged "close" reports
// onADClosed. All go to the NativeExpressAD's listener. destroy() drops the listener.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {

    private NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize adSize, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new LayoutParams(adSize.width > 0 ? (int) (adSize.width * density) : LayoutParams.MATCH_PARENT,
                adSize.height > 0 ? (int) (adSize.height * density) : LayoutParams.WRAP_CONTENT));
        this.listener = listener;
        TextView ad = new TextView(context);
        ad.setText(posId);
        addView(ad);
        TextView close = new TextView(context);
        close.setText("close");
        close.setTag("close");
        close.setOnClickListener(v -> {
            if (this.listener != null) this.listener.onADClosed(this);
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
        setOnClickListener(v -> {
            if (this.listener != null) this.listener.onADClicked(this);
            if (this.listener != null) this.listener.onADLeftApplication(this);
        });
    }

    /** Nothing to preload: the stand-in has no video. */
    public void preloadVideo() {
    }

    public void render() {
        measure(spec(getLayoutParams().width), spec(getLayoutParams().height));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (listener != null) listener.onRenderSuccess(this);
        });
        handler.post(() -> {
            if (listener != null) listener.onADExposure(this);
        });
    }

    private static int spec(int px) {
        return px >= 0 ? MeasureSpec.makeMeasureSpec(px, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    public int getECPM() {
        // No bidding here, so no price: -1.
        return -1;
    }

    public void destroy() {
        listener = null;
    }
}
