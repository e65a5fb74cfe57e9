/*
 * Reward video ad: the base sequential loader with no container and the reward video type code,
 * reporting to a reward video listener.
 */
package com.quadalio.core.ad;

import android.app.Activity;

import com.quadalio.core.ad.listener.IRewardVideoAdListener;
import com.quadalio.core.constant.AggregateAdType;

public class AggregateRewardVideoAd extends BaseAggregateAd {

    public AggregateRewardVideoAd(Activity activity, int id, IRewardVideoAdListener listener) {
        super(activity, id, null, listener);
        aggregateType = AggregateAdType.REWARD_VIDEO;
    }
}
