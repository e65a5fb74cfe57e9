/*
 * Banner callbacks: the shared ad and click events plus receipt of the banner.
 */
package com.quadalio.core.ad.listener;

import com.quadalio.core.ad.data.AdInfo;

public interface IBannerAdListener extends IAdListener, IInteractionAdListener {

    void onReceived(AdInfo adInfo);
}
