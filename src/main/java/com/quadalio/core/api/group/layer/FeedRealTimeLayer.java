/*
 * Serves feed ads in real time into a container. The layer builds an AggregateFeedsAd with itself
 * as listener and forwards every feed callback to the inherited post methods. Received lists are
 * therefore delivered straight to an IFeedsAdListener rather than cached. Errors go through
 * BaseRealTimeLayer, so a next layer is tried before the listener hears of a failure. Before each
 * load, the proxy's display settings are copied first, then its load count if the proxy is a feeds
 * ad.
 */
package com.quadalio.core.api.group.layer;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.AggregateFeedsAd;
import com.quadalio.core.ad.BaseAggregateAd;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.ad.listener.IAdListener;
import com.quadalio.core.ad.listener.IFeedsAdListener;
import com.quadalio.core.database.entitys.GroupInfo;

import java.util.List;

public class FeedRealTimeLayer extends BaseRealTimeLayer implements IFeedsAdListener {

    public FeedRealTimeLayer(Activity activity, int spaceId, ViewGroup container, IAdListener adListener,
                             GroupInfo groupInfo) {
        super(activity, spaceId, container, adListener, groupInfo);
    }

    @Override
    public BaseAggregateAd createAggregateAd() {
        // Runs inside the BaseRealTimeLayer constructor, after activity and container have been
        // set.
        return new AggregateFeedsAd(activity, spaceId, this);
    }

    @Override
    public void onClickClose(AdInfo adInfo) {
        postClickClose(adInfo);
    }

    @Override
    public void onClickEnter(AdInfo adInfo) {
        postClickEnter(adInfo);
    }

    @Override
    public void onError(AdInfo adInfo, AdError adError) {
        // With a next layer linked, this starts that layer instead of notifying the listener.
        postError(adInfo, adError);
    }

    @Override
    public void onExposure(AdInfo adInfo) {
        postExposure(adInfo);
    }

    @Override
    public void onFinish(AdInfo adInfo) {
        postFinish(adInfo);
    }

    @Override
    public void onReceived(AdInfo adInfo, List<IAdGoods> adGoods) {
        // Handled by BaseLayer, which passes the list only to a listener implementing
        // IFeedsAdListener.
        postReceived(adInfo, adGoods);
    }

    @Override
    public void onRenderError(AdInfo adInfo, AdError adError) {
        postRenderError(adInfo, adError);
    }

    @Override
    public void onStartLoadBefore() {
        // Copies width, ratio, night mode and the other proxy settings before the load count is
        // adjusted below.
        super.onStartLoadBefore();
        AggregateFeedsAd feedsAd = (AggregateFeedsAd) aggregateAd;
        // The load count is taken only from a feeds proxy; otherwise the ad keeps its current
        // count. The cast above relies on createAggregateAd returning an AggregateFeedsAd.
        if (proxy instanceof AggregateFeedsAd) {
            feedsAd.setLoadCount(((AggregateFeedsAd) proxy).getLoadCount());
        }
    }
}
