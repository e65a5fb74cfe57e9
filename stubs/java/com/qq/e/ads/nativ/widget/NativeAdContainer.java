// Stand-in for the GDT ad SDK: only the members this project calls; no network.
// The frame a self-render ad lives in; NativeUnifiedADData.bindAdToView makes a click on it
// report onADClicked. The close button is the project's own layout's.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }
}
