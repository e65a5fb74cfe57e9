/*
 * Serves ads on demand into a view container rather than from a cache. The constructor assigns
 * activity, listener and container before calling createAggregateAd, so subclass factories can
 * rely on them. Before each load, display settings are copied from an optional proxy ad. Errors
 * reach the listener only at the last layer; any earlier layer hands over to the next one instead.
 */
package com.quadalio.core.api.group.layer;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.core.ad.BaseAggregateAd;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.ad.listener.IAdListener;
import com.quadalio.core.database.entitys.GroupInfo;

import java.lang.ref.SoftReference;

public abstract class BaseRealTimeLayer extends BaseLayer {

	public ViewGroup container;
	public BaseAggregateAd proxy;

	public BaseRealTimeLayer(Activity activity, int spaceId, ViewGroup container, IAdListener adListener,
			GroupInfo groupInfo) {
		super(spaceId, groupInfo);
		this.activity = activity;
		this.adListener = new SoftReference<>(adListener);
		this.container = container;
		// Must follow the assignments above, because subclass factories read activity and
		// container.
		aggregateAd = createAggregateAd();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		proxy = null;
	}

	@Override
	public void onStartLoadBefore() {
		super.onStartLoadBefore();
		// With no proxy, the ad keeps whatever settings it already has.
		if (proxy != null) {
			aggregateAd.setContainerWidth(proxy.getContainerWidth());
			aggregateAd.setNightMode(proxy.isNightMode());
			aggregateAd.setRatio(proxy.getWidthRatio(), proxy.getHeightRatio());
			aggregateAd.setNotAutoDownload(proxy.isNotAutoDownload());
			aggregateAd.picWidth = proxy.picWidth;
			aggregateAd.picHeight = proxy.picHeight;
			aggregateAd.setSupportFree(proxy.isSupportFree());
		}
	}

	@Override
	public void postError(AdInfo adInfo, AdError adError) {
		// Only the final layer in the chain reports an error. Every earlier layer triggers
		// errorTerminate so the next layer is tried.
		if (next == null) {
			super.postError(adInfo, adError);
		} else {
			errorTerminate();
		}
	}

	public void setProxy(BaseAggregateAd proxy) {
		this.proxy = proxy;
	}
}
