/*
 * Interstitial ad: the base sequential loader with no container and the interstitial type code,
 * reporting to an interstitial listener.
 */
package com.quadalio.core.ad;

import android.app.Activity;

import com.quadalio.core.ad.listener.IInterstitialAdListener;
import com.quadalio.core.constant.AggregateAdType;

public class AggregateInterstitialAd extends BaseAggregateAd {

    public AggregateInterstitialAd(Activity activity, int id, IInterstitialAdListener listener) {
        super(activity, id, null, listener);
        aggregateType = AggregateAdType.INTERSTITIAL;
    }
}
