/*
 * Loads the feeds ad of space 103 with a load count of three and checks two logs: the per-ad
 * listener's log and the global listener's events. The per-ad listener gets the goods with their
 * count, and the global one gets only the start and the receipt.
 */
package com.quadalio.core.ad;

import static org.junit.Assert.assertEquals;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.api.AdTestBase;
import com.quadalio.core.constant.AggregateAdType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AggregateFeedsAdTest extends AdTestBase {

    @Test
    public void feedsDeliverLoadCountGoods() {
        List<String> seen = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        // The subclass calls super, so the base EventLog still logs "received N adId", and it also
        // records the aggregate type carried by AdInfo.
        AggregateFeedsAd feeds = new AggregateFeedsAd(activity, 103, new EventLog(seen) {
            @Override
            public void onReceived(AdInfo info, List<IAdGoods> goods) {
                super.onReceived(info, goods);
                types.add(info.getAggregateAdType());
            }
        });
        feeds.setLoadCount(3);
        feeds.load();
        idle(0);
        assertEquals(List.of("received 3 feeds-e"), seen);
        assertEquals(List.of(AggregateAdType.FEED), types);
        // The global log holds the onStartLoad type and the one-argument onReceived, so it carries
        // no goods count.
        assertEquals(List.of("start 3", "received feeds-e"), events);
    }
}
