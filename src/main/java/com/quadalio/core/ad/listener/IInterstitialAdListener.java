/*
 * Interstitial callbacks: the shared ad and click events plus the single received goods.
 */
package com.quadalio.core.ad.listener;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.data.AdInfo;

public interface IInterstitialAdListener extends IAdListener, IInteractionAdListener {

    void onReceived(AdInfo adInfo, IAdGoods adGoods);
}
