// Stand-in for the GDT ad SDK: only the members this project calls; no network.
// Self-render ad callbacks; NativeUnifiedADData says which call triggers which.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {

    void onADStatusChanged();

    void onADError(AdError adError);

    void onADExposed();

    void onADClicked();
}
