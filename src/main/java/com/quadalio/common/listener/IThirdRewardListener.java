/*
 * Reward event a third-party ad reports for its AdEntity.
 */
package com.quadalio.common.listener;

import com.quadalio.common.data.AdEntity;

public interface IThirdRewardListener extends IThirdAdListener {

    void onThirdReward(AdEntity adEntity);
}
