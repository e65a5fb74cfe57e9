/*
 * Connects the Baidu ad SDK to the ad framework. It points the framework at BaiduManifest for ad
 * types, reports the SDK's own version string, and sets the SDK up from an app id. A null or empty
 * app id makes init return at once, so the initialized flag stays unset.
 */
package com.quadalio.baidu;

import android.content.Context;

import com.quadalio.common.base.BaseADInitializer;
import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;

public class BaiduInitializer extends BaseADInitializer {

    @Override
    public Class<?> getManifest() {
        return BaiduManifest.class;
    }

    @Override
    public String getVersion() {
        return AdSettings.getSDKVersion();
    }

    @Override
    public void init(Context context, String appId, boolean debug) {
        if (appId == null || "".equals(appId)) {
            return;
        }

        BDAdConfig config = new BDAdConfig.Builder()
                .setAppsid(appId)
                .build(context);

        // setInited is reached only after config.init() returns, so an exception thrown there
        // leaves the flag unset. The permission switches below are applied after initialization.
        config.init();
        setInited(true);

        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionLocation(true);
        MobadsPermissionSettings.setPermissionStorage(true);
        MobadsPermissionSettings.setPermissionAppList(true);
    }

    @Override
    public String getDesc() {
        return "百度广告";
    }

    @Override
    public String getName() {
        return "百度广告";
    }
}
