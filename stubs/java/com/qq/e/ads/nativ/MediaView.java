// Stand-in for the GDT ad SDK: only the members this project calls; no network.
// The video slot of a self-render layout (inflated from XML); NativeUnifiedADData.bindMediaView
// puts a TextView with the ad title into it. Clicks and closes are the container's, see
// NativeUnifiedADData.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
