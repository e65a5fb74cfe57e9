/*
 * Reward event for an ad, with its AdInfo.
 */
package com.quadalio.core.ad.listener;

import com.quadalio.core.ad.data.AdInfo;

public interface IRewardListener {

    void onReward(AdInfo adInfo);
}
