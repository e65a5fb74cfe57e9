/*
 * A single app-wide receiver that combines all the ad listener interfaces; the transfer station
 * forwards its events here, and onReceived carries no goods.
 */
package com.quadalio.core.ad.listener;

import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.constant.AggregateAdTypeDef;

public interface IAggregateGlobalAdListener extends IAdListener, IRewardListener, IVideoAdListener, IInteractionAdListener {
    /**
     * 广告开始加载
     */
    void onStartLoad(@AggregateAdTypeDef int adType);
    /**
     * 广告接收成功
     */
    void onReceived(AdInfo adInfo);

}
