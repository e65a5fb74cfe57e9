/*
 * Video events for an ad: cached, played to the end, or failed with an AdError.
 */
package com.quadalio.core.ad.listener;

import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;

public interface IVideoAdListener {

    void onVideoCached(AdInfo adInfo);

    void onVideoComplete(AdInfo adInfo);

    void onVideoError(AdInfo adInfo, AdError adError);
}
