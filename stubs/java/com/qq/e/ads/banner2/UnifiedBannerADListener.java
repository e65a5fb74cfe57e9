// Stand-in for the GDT ad SDK: only the members this project calls; no network.
// Banner callbacks; UnifiedBannerView says which call triggers which.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {

    void onADReceive();

    void onNoAD(AdError adError);

    void onADExposure();

    void onADClosed();

    void onADLeftApplication();

    void onADClicked();
}
