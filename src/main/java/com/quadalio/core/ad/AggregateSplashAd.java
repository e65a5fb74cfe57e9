/*
 * Splash ad: the base sequential loader drawing into the given container with the splash type
 * code, reporting to a splash listener.
 */
package com.quadalio.core.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.core.ad.listener.ISplashAdListener;
import com.quadalio.core.constant.AggregateAdType;

public class AggregateSplashAd extends BaseAggregateAd {

    public AggregateSplashAd(Activity activity, int id, ViewGroup container, ISplashAdListener listener) {
        super(activity, id, container, listener);
        aggregateType = AggregateAdType.SPLASH;
    }
}
