/*
 * A feed-type aggregate ad that reuses BaseAggregateAd and only marks its type as FEED. It keeps
 * the number of ads to load in the shared bundle.
 */
package com.quadalio.core.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.core.ad.listener.IAdListener;
import com.quadalio.core.constant.AggregateAdType;

public class AggregateFeedsAd extends BaseAggregateAd {

    public AggregateFeedsAd(Activity activity, int id, IAdListener listener) {
        this(activity, id, null, listener);
    }

    public AggregateFeedsAd(Activity activity, int id, ViewGroup container, IAdListener listener) {
        super(activity, id, container, listener);
        aggregateType = AggregateAdType.FEED;
    }

    public int getLoadCount() {
        // Returns 1 when setLoadCount has never been called.
        return bundle.getInt("load_count", 1);
    }

    public void setLoadCount(int loadCount) {
        bundle.putInt("load_count", loadCount);
    }
}
