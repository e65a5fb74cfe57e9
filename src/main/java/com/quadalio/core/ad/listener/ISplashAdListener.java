/*
 * Splash callbacks: the shared ad and click events plus receipt of the splash.
 */
package com.quadalio.core.ad.listener;

import com.quadalio.core.ad.data.AdInfo;

public interface ISplashAdListener extends IAdListener, IInteractionAdListener {

    void onReceived(AdInfo adInfo);
}
