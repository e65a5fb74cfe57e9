/*
 * Close and enter clicks a third-party ad reports for its AdEntity.
 */
package com.quadalio.common.listener;

import com.quadalio.common.data.AdEntity;

public interface IThirdInterstitialAdListener extends IThirdAdListener {

    void onThirdClickClose(AdEntity adEntity);

    void onThirdClickEnter(AdEntity adEntity);
}
