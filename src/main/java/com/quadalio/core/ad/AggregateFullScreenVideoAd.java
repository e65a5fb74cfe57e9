/*
 * Full-screen video ad: the base sequential loader with no container and the full-screen type
 * code, reporting to a full-screen video listener.
 */
package com.quadalio.core.ad;

import android.app.Activity;

import com.quadalio.core.ad.listener.IFullScreenVideoAdListener;
import com.quadalio.core.constant.AggregateAdType;

public class AggregateFullScreenVideoAd extends BaseAggregateAd {

    public AggregateFullScreenVideoAd(Activity activity, int id, IFullScreenVideoAdListener listener) {
        super(activity, id, null, listener);
        aggregateType = AggregateAdType.FULL_SCREEN;
    }
}
