/*
 * Starts the mediation SDK with an app id plus options read from the `bundle` inherited from
 * `BaseADInitializer`, then attaches user segment data. `init` checks the id and builds a privacy
 * config that hands back the bundle's OAID. It then builds the ad config and derives channel and
 * sub-channel from the bundle's channel. Finally it initializes the SDK, sets the segment, marks
 * the base initializer as inited and copies the skip-prompt flag into a static field. The other
 * overrides return fixed identity values and the SDK's own version.
 */
package com.quadalio.gromore;

import android.content.Context;

import com.quadalio.common.base.BaseADInitializer;
import com.quadalio.common.utils.DeviceInfo;
import com.quadalio.common.utils.LogUtils;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroMoreInitializer extends BaseADInitializer {

    /**
     * Shared statically; stays true until `init` gets past the appId check and the bundle's
     * "tt_full_ad_skip_prompt" supplies another value.
     */
    public static boolean displaySkip = true;

    @Override
    public String getVersion() {
        return GMMediationAdSdk.getSdkVersion();
    }


    @Override
    public Class<?> getManifest() {
        return GroMoreManifest.class;
    }

    @Override
    public void init(Context context, String appId, boolean debug) {
        // A null or empty id logs and returns before anything else, so the SDK is not initialized,
        // inited stays unset and `displaySkip` keeps its previous value.
        if (appId == null || "".equals(appId)) {
            LogUtils.e("AggregateAD", "gromore初始化失败, appId为空");
            return;
        }
        String oaid = bundle.getString("oaid", "");
        // The privacy config captures the OAID read once here, so later changes to the bundle do
        // not reach it.
        GMPrivacyConfig privacyConfig = new GMPrivacyConfig() {
            @Override
            public String getDevOaid() {
                return oaid;
            }
        };
        GMAdConfig adConfig = new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName("name")
                .setDebug(debug)
                .setPrivacyConfig(privacyConfig)
                .build();
        GMConfigUserInfoForSegment segment = new GMConfigUserInfoForSegment();
        String channel = bundle.getString("channel", "");
        segment.setChannel(channel);
        // Sub-channel is the channel name without its trailing digits
        Pattern pattern = Pattern.compile("([a-zA-Z0-9_]+[a-zA-Z])\\d+");
        Matcher matcher = pattern.matcher(channel);
        if (matcher.find() && matcher.groupCount() > 0) {
            try {
                segment.setSubChannel(matcher.group(1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        segment.setUserId(DeviceInfo.getAndroidId(context));
        // Segment data is set only after initialize, and `setInited` follows both.
        GMMediationAdSdk.initialize(context, adConfig);
        GMMediationAdSdk.setUserInfoForSegment(segment);
        setInited(true);
        displaySkip = bundle.getBoolean("tt_full_ad_skip_prompt", true);
    }

    @Override
    public String getDesc() {
        return "头条的聚合广告，包含头条广告、广点通、百度广告。";
    }

    @Override
    public String getName() {
        return "GroMore";
    }
}
