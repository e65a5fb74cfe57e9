/*
 * Feed callbacks: the shared ad and click events plus the list of goods received in one load.
 */
package com.quadalio.core.ad.listener;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.data.AdInfo;

import java.util.List;

public interface IFeedsAdListener extends IAdListener, IInteractionAdListener {

    void onReceived(AdInfo adInfo, List<IAdGoods> adGoodsList);
}
