// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.custom.init;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomEventListener;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;

import java.util.Map;

/**
 * Host hook (stand-in only): whoever loads the adapter sets {@link #listener}; every callXxx(args)
 * is handed on as listener.onEvent("callXxx", args).
 */
public abstract class GMCustomAdapterConfiguration {

    public GMCustomEventListener listener;

    public abstract void initializeADN(Context context, GMCustomInitConfig config, Map<String, Object> customExtraData);

    public abstract String getAdapterSdkVersion();

    public abstract String getNetworkSdkVersion();

    public final void callInitSuccess() {
        if (listener != null) listener.onEvent("callInitSuccess");
    }
}
