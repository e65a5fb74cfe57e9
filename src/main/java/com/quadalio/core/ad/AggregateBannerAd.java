/*
 * Banner ad: the base sequential loader with the banner type code, drawing into the caller's
 * container, plus an auto-refresh interval that rides in the shared load bundle.
 */
package com.quadalio.core.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.core.ad.listener.IBannerAdListener;
import com.quadalio.core.constant.AggregateAdType;

public class AggregateBannerAd extends BaseAggregateAd {

    public AggregateBannerAd(Activity activity, int id, ViewGroup container, IBannerAdListener listener) {
        super(activity, id, container, listener);
        aggregateType = AggregateAdType.BANNER;
    }

    /**
     * Read by the banner adapters from the load bundle.
     */
    public void setAutoRefreshInterval(int interval) {
        bundle.putInt("banner_auto_refresh_interval", interval);
    }
}
