/*
 * Video events a third-party ad reports for its AdEntity: the video cached, played to the end, or
 * failed with a ThirdAdError.
 */
package com.quadalio.common.listener;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;

public interface IThirdAdVideoListener extends IThirdAdListener {

    void onThirdVideoCached(AdEntity adEntity);

    void onThirdVideoComplete(AdEntity adEntity);

    void onThirdVideoError(AdEntity adEntity, ThirdAdError adError);
}
