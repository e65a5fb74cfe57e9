/*
 * Callbacks every aggregate ad listener shares: load error, exposure, finish and render error,
 * each with an AdInfo.
 */
package com.quadalio.core.ad.listener;

import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;

public interface IAdListener {

    void onError(AdInfo adInfo, AdError adError);

    void onExposure(AdInfo adInfo);

    void onFinish(AdInfo adInfo);

    void onRenderError(AdInfo adInfo, AdError adError);
}
