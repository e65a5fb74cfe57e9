/*
 * Starts the ad SDK for this module. init checks the app id, initializes the SDK, applies the
 * personalization flag from the base class's bundle and then marks the initializer done; the other
 * overrides return this module's manifest and fixed display strings.
 */
package com.quadalio.gdt;

import android.content.Context;

import com.quadalio.common.base.BaseADInitializer;
import com.quadalio.common.base.BaseThirdManifest;
import com.quadalio.common.utils.LogUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

public class GDTInitializer extends BaseADInitializer {
    @Override
    public BaseThirdManifest getThirdManifest() {
        return new GDTThirdManifest();
    }

    @Override
    public void init(Context context, String appId, boolean isDebug) {
        // A null or empty app id only logs and returns, so setInited is never reached.
        if (appId == null || "".equals(appId)) {
            LogUtils.i("AggregateAD", "广点通初始化失败，appId为空");
            return;
        }
        GDTAdSdk.init(context,appId);
        boolean notPersonalizedAd = getBundle().getBoolean("notPersonalizedAd", false);
        // The bundle flag "notPersonalizedAd" (default false) gives state 1 when set and 0
        // otherwise.
        GlobalSetting.setPersonalizedState(notPersonalizedAd ? 1 : 0);
        setInited(true);
    }

    @Override
    public String getVersion() {
        return "4.470.1340";
    }

    @Override
    public String getName() {
        return "广点通";
    }

    @Override
    public String getDesc() {
        return "广点通广告平台";
    }
}
