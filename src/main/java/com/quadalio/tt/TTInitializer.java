/*
 * Starts the TT ad SDK with the given app id and reports TTManifest as its ad-type registry. It
 * also copies the skip-prompt switch from the inherited bundle into the static displaySkip.
 */
package com.quadalio.tt;

import android.content.Context;

import com.quadalio.common.base.BaseADInitializer;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTInitializer extends BaseADInitializer {

    /**
     * Static and shared: the full-screen video goods reads it. Set from tt_full_ad_skip_prompt
     * when init runs.
     */
    public static boolean displaySkip;

    @Override
    public Class<?> getManifest() {
        return TTManifest.class;
    }

    @Override
    public void init(Context context, String appId, boolean debug) {
        // A null or empty id returns before the SDK starts, so setInited is never called and
        // displaySkip keeps whatever value it had.
        if (appId == null || "".equals(appId)) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build());
        setInited(true);
        // A missing key reads as false.
        displaySkip = bundle.getBoolean("tt_full_ad_skip_prompt", false);
    }

    @Override
    public String getVersion() {
        return "";
    }

    @Override
    public String getName() {
        return "穿山甲";
    }

    @Override
    public String getDesc() {
        return "头条穿山甲广告平台";
    }
}
