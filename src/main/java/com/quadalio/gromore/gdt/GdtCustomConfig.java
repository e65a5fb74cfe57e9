/*
 * Tells the mediation SDK how to start the network SDK and which adapter and network versions to
 * report. `initializeADN` hands `GDTAdSdk.init` with the config's app id to
 * `ThreadUtils.runOnSubThread`. Success is reported from that same task, only after init returns.
 */
package com.quadalio.gromore.gdt;

import android.content.Context;

import com.quadalio.common.utils.ThreadUtils;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Map;

public class GdtCustomConfig extends GMCustomAdapterConfiguration {

    @Override
    public void initializeADN(Context context, GMCustomInitConfig adapterInitConfig, Map<String, Object> customExtraData) {
        ThreadUtils.runOnSubThread(() -> {
            GDTAdSdk.init(context, adapterInitConfig.getAppId());
            callInitSuccess();
        });
    }

    @Override
    public String getAdapterSdkVersion() {
        return "4.460.1330.0";
    }

    @Override
    public String getNetworkSdkVersion() {
        return "4.460.1330";
    }
}
