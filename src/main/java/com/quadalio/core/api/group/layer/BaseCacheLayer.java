/*
 * Keeps a small pool of preloaded ad goods, refilled by a main-thread timer. While enabled, the
 * handler periodically runs checkLoad. checkLoad measures how far the chain up to this layer
 * (through the last links) falls short of the cap min(3, cacheNum), and pushes this layer onto the
 * shared request queue. The queue later calls startLoadLayer, which starts a load and arms a
 * timeout. Success, error and timeout each clear isLoading and call loadFinish, so the queue can
 * move on. getAdGoods hands out fresh goods from the front and asks the next layer for whatever is
 * still missing.
 */
package com.quadalio.core.api.group.layer;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.common.utils.ActivityUtils;
import com.quadalio.common.utils.LogUtils;
import com.quadalio.core.ad.BaseAggregateAd;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.api.AggregateAD;
import com.quadalio.core.api.group.GroupManager;
import com.quadalio.core.api.group.IRequestQueue;
import com.quadalio.core.database.entitys.GroupInfo;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseCacheLayer extends BaseLayer {

	private static final int MAX_CACHE_NUM = 3;
	private static final int MIN_CACHE_INTERVAL = 5 * 1000;
	private static final int WHAT_NEXT_LOAD = 1;
	private static final int WHAT_LOAD_TIMEOUT = 2;
	/**
	 * Ordered oldest first; getAdGoods takes from index 0. The list may hold nulls, which are
	 * skipped or removed.
	 */
	private final List<IAdGoods> goodsQueue = new LinkedList<>();
	private IRequestQueue requestQueue;
	private boolean isLoading = false;
	private boolean enable = false;
	private int loadCount;
	private final Handler mMainHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			if (!enable) {
				return;
			}
			switch (msg.what) {
			case WHAT_NEXT_LOAD:
				LogUtils.i("BaseCacheLayer", "what_next_load");
				checkLoad();
				// Reschedules at an interval of at least 5 s. A cacheInterval of 2000 gives 5000;
				// 30000 stays 30000. Once enable turns false, the check above returns before this
				// line, so the chain stops.
				sendEmptyMessageDelayed(WHAT_NEXT_LOAD, Math.max(MIN_CACHE_INTERVAL, getGroupInfo().cacheInterval));
				break;
			case WHAT_LOAD_TIMEOUT:
				LogUtils.i("BaseCacheLayer", "what_load_timeout");
				// The load outlasted the estimate from startLoad; the queue slot is released so
				// other layers can run, and this one can be queued again.
				isLoading = false;
				requestQueue.loadFinish(BaseCacheLayer.this);
				break;
			}
		}
	};

	public BaseCacheLayer(int spaceId, GroupInfo groupInfo) {
		super(spaceId, groupInfo);
		// requestQueue is still null at this point, so this call does not queue anything.
		// Refilling begins only after setRequestQueue and setEnable(true).
		checkLoad();
	}

	private void checkLoad() {
		// Skips the check if the layer is already waiting in the queue or already loading, so the
		// same layer is never queued twice.
		if (requestQueue != null && !requestQueue.isQueue(this) && !isLoading) {
			final int totalCount = lastTotal();
			// The cap is 3 even if cacheNum is larger. Example: cacheNum 5 with 1 good held along
			// the chain gives limit 3 and loadCount 2.
			final int limitCount = Math.min(MAX_CACHE_NUM, getGroupInfo().cacheNum);
			if (totalCount < limitCount) {
				setLoadCount(limitCount - totalCount);
				requestQueue.push(this);
			} else {
				setLoadCount(0);
			}
		}
	}

	public final void addCache(List<IAdGoods> adGoods) {
		for (IAdGoods item : adGoods) {
			addCache(item);
		}
	}

	public void clearExpired() {
		if (goodsQueue.isEmpty()) {
			return;
		}
		// The index advances only when nothing is removed, because removing an item shifts the
		// later items down into slot i.
		for (int i = 0; i < goodsQueue.size(); ) {
			IAdGoods adGoods = goodsQueue.get(i);
			if (adGoods == null || adGoods.isExpires()) {
				if (adGoods != null) {
					adGoods.destroy();
				}
				goodsQueue.remove(i);
			} else {
				i++;
			}
		}
	}

	/**
	 * Does not call BaseLayer.errorTerminate, so a failed cache load never fails over to the next
	 * layer. It only frees the queue slot.
	 */
	@Override
	public void errorTerminate() {
		mMainHandler.removeMessages(WHAT_LOAD_TIMEOUT);
		isLoading = false;
		requestQueue.loadFinish(this);
	}

	/**
	 * Takes up to count goods and appends them to list. Nulls are dropped without using up the
	 * count. Example: asking for 3 when 1 is cached takes that 1, then asks next for 2. The cast
	 * assumes next is a BaseCacheLayer.
	 */
	public void getAdGoods(int count, List<IAdGoods> list) {
		if (count == 0) {
			return;
		}
		clearExpired();
		while (count > 0 && !goodsQueue.isEmpty()) {
			IAdGoods goods = goodsQueue.remove(0);
			if (goods == null) continue;
			list.add(goods);
			--count;
		}
		if (count > 0 && next != null) {
			((BaseCacheLayer) next).getAdGoods(count, list);
		}
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<IAdGoods> getGoodsQueue() {
		return goodsQueue;
	}

	public int getLoadCount() {
		return loadCount;
	}

	public boolean isEnable() {
		return enable;
	}

	/**
	 * Counts this layer and every layer reachable through last. Expired goods are purged from each
	 * on the way.
	 */
	public int lastTotal() {
		if (last != null) {
			return ((BaseCacheLayer) last).lastTotal() + size();
		} else {
			return size();
		}
	}

	@Override
	public void onDestroy() {
		mMainHandler.removeCallbacksAndMessages(null);
		for (IAdGoods item : goodsQueue) {
			if (item != null) {
				item.destroy();
			}
		}
		goodsQueue.clear();
	}

	@Override
	public void postError(AdInfo adInfo, AdError adError) {
		// Notifies the listener first, then releases the queue slot.
		super.postError(adInfo, adError);
		errorTerminate();
	}

	@Override
	public void postReceived(AdInfo adInfo, List<IAdGoods> adGoods) {
		// Received goods are cached here rather than handed to a feeds listener.
		addCache(adGoods);
		receivedTerminate();
	}

	public void rebinding(Activity activity) {
		// activity must be assigned before createAggregateAd runs, because the factories read it.
		// unBind destroys the old ad first.
		this.activity = activity;
		unBind();
		aggregateAd = createAggregateAd();
	}

	public void receivedTerminate() {
		mMainHandler.removeMessages(WHAT_LOAD_TIMEOUT);
		isLoading = false;
		requestQueue.loadFinish(this);
	}

	public void setEnable(boolean enable) {
		// A repeated enable is ignored so that a second WHAT_NEXT_LOAD chain is not started.
		if (this.enable && enable) {
			return;
		}
		this.enable = enable;
		if (enable) {
			mMainHandler.sendEmptyMessage(WHAT_NEXT_LOAD);
		}
	}

	public void setLoadCount(int loadCount) {
		this.loadCount = loadCount;
	}

	public void setRequestQueue(IRequestQueue requestQueue) {
		this.requestQueue = requestQueue;
	}

	public int size() {
		clearExpired();
		return goodsQueue.size();
	}

	public boolean startLoadLayer() {
		if (!enable) {
			return false;
		}
		// When the bound activity is gone or the ad is unusable, the layer rebinds to the backup
		// activity supplied by GroupManager. It does not rebind to the same instance.
		if (ActivityUtils.assertActivityDestroyed(activity) || aggregateAd == null || aggregateAd.isDestroy()) {
			Activity backupActivity = GroupManager.getInstance().getBackupActivity();
			if (backupActivity != null && backupActivity != activity) {
				rebinding(backupActivity);
			}
		}
		if (aggregateAd == null || aggregateAd.isDestroy()) {
			return false;
		}
		isLoading = true;
		final int totalCount = lastTotal();
		final int limitCount = Math.min(MAX_CACHE_NUM, getGroupInfo().cacheNum);
		// Recomputed at start time because other layers may have filled or drained the chain since
		// this layer was queued.
		if (totalCount < limitCount) {
			setLoadCount(limitCount - totalCount);
			long timeout = startLoad();
			if (timeout > 0L) {
				// The timeout is startLoad's total budget (per-source timeout × number of
				// sequences). If it fires first, the queue slot is released.
				mMainHandler.sendEmptyMessageDelayed(WHAT_LOAD_TIMEOUT, timeout);
				return true;
			}
		}
		// Nothing is loading, so the next check may queue this layer again.
		isLoading = false;
		return false;
	}

	public void unBind() {
		if (aggregateAd != null && !aggregateAd.isDestroy()) {
			aggregateAd.destroy();
		}
		this.aggregateAd = null;
	}

	public final void addCache(IAdGoods adGoods) {
        if (adGoods == null) {
            return;
        }
        // Negative durations become 0. A 0 duration skips the one-hour floor below, so it stays 0
        // even outside debug. Example: 600000 outside debug becomes 3600000.
        long effectiveTime = Math.max(0, getGroupInfo().cacheDuration);
        // Outside debug mode a cached ad stays valid for at least one hour
        if (AggregateAD.getConfig() != null && !AggregateAD.getConfig().isDebug()) {
            if (effectiveTime > 0) {
                effectiveTime = Math.max(60 * 60 * 1000, effectiveTime);
            }
        }
        adGoods.setEffectiveTime(effectiveTime);
		goodsQueue.add(adGoods);
	}

	@Override
	public void postReceived(AdInfo adInfo, IAdGoods adGoods) {
		addCache(adGoods);
		receivedTerminate();
	}

	@Override
	public void postReceived(AdInfo adInfo) {
		// No goods are delivered here; this only ends the load.
		receivedTerminate();
	}
}
