// Stand-in for the com.baidu.mobads.sdk.api ad SDK: only the members this project calls; no network.
package com.baidu.mobads.sdk.api;

import org.json.JSONObject;

public interface AdViewListener {

    void onAdClick(JSONObject json);

    void onAdClose(JSONObject json);

    void onAdFailed(String reason);

    void onAdReady(AdView adView);

    void onAdShow(JSONObject json);

    void onAdSwitch();
}
