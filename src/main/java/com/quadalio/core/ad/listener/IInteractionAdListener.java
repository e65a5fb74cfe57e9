/*
 * Close and enter click events, each with the ad's AdInfo.
 */
package com.quadalio.core.ad.listener;

import com.quadalio.core.ad.data.AdInfo;

public interface IInteractionAdListener {

    void onClickClose(AdInfo adInfo);

    void onClickEnter(AdInfo adInfo);
}
