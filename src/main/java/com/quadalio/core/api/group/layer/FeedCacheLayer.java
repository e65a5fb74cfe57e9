/*
 * Caches feed ads. The layer builds an AggregateFeedsAd with itself as listener and forwards every
 * callback to its post methods. Received lists go to BaseCacheLayer.postReceived, which stores
 * them instead of notifying anyone. Before each load, the feeds ad is told how many items to
 * fetch. That is the shortfall computed in startLoadLayer just before startLoad runs. The ad is
 * created through rebinding when startLoadLayer needs it, not in the constructor.
 */
package com.quadalio.core.api.group.layer;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.AggregateFeedsAd;
import com.quadalio.core.ad.BaseAggregateAd;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.ad.listener.IFeedsAdListener;
import com.quadalio.core.database.entitys.GroupInfo;

import java.util.List;

public class FeedCacheLayer extends BaseCacheLayer implements IFeedsAdListener {

	public FeedCacheLayer(int spaceId, GroupInfo groupInfo) {
		super(spaceId, groupInfo);
	}

	@Override
	public BaseAggregateAd createAggregateAd() {
		// activity can be null until rebinding assigns one. rebinding sets activity before calling
		// this factory.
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
		// Goes to BaseCacheLayer's override, which caches the goods and frees the queue slot. The
		// caller's listener is not told.
		postReceived(adInfo, adGoods);
	}

	@Override
	public void onRenderError(AdInfo adInfo, AdError adError) {
		postRenderError(adInfo, adError);
	}

	/**
	 * Does not call super; the BaseLayer hook is empty. The cast relies on createAggregateAd
	 * returning an AggregateFeedsAd.
	 */
	@Override
	public void onStartLoadBefore() {
		((AggregateFeedsAd) aggregateAd).setLoadCount(getLoadCount());
	}
}
