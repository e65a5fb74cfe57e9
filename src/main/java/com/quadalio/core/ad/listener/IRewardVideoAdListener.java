/*
 * Reward video callbacks: ad, click, video and reward events plus the single received goods.
 */
package com.quadalio.core.ad.listener;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.data.AdInfo;

public interface IRewardVideoAdListener extends IAdListener, IInteractionAdListener, IVideoAdListener, IRewardListener {

    void onReceived(AdInfo adInfo, IAdGoods adGoods);
}
