// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

public interface GMNativeExpressAdListener {

    void onAdShow();

    void onAdClick();

    void onAdClosed();

    void onRenderSuccess(float width, float height);

    void onRenderFail(View view, String msg, int code);
}
