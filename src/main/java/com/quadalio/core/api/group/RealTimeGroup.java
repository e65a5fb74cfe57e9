/*
 * Builds one real-time loading layer for each GroupInfo of an ad space, choosing the layer class
 * by the listener's type. It then chains the layers in list order through each layer's next field.
 * startLoadLayer starts only the first layer, so later layers are reachable only through those
 * links. GroupManager keeps one instance per space and reuses it across execute calls.
 */
package com.quadalio.core.api.group;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.utils.LogUtils;
import com.quadalio.core.ad.BaseAggregateAd;
import com.quadalio.core.ad.listener.IAdListener;
import com.quadalio.core.ad.listener.IBannerAdListener;
import com.quadalio.core.ad.listener.IFeedsAdListener;
import com.quadalio.core.ad.listener.IFullScreenVideoAdListener;
import com.quadalio.core.ad.listener.IInterstitialAdListener;
import com.quadalio.core.ad.listener.IRewardVideoAdListener;
import com.quadalio.core.ad.listener.ISplashAdListener;
import com.quadalio.core.api.group.layer.BannerRealTimeLayer;
import com.quadalio.core.api.group.layer.BaseLayer;
import com.quadalio.core.api.group.layer.BaseRealTimeLayer;
import com.quadalio.core.api.group.layer.FeedRealTimeLayer;
import com.quadalio.core.api.group.layer.FullScreenVideoRealTimeLayer;
import com.quadalio.core.api.group.layer.InterstitialRealTimeLayer;
import com.quadalio.core.api.group.layer.RewardVideoRealTimeLayer;
import com.quadalio.core.api.group.layer.SplashRealTimeLayer;
import com.quadalio.core.database.entitys.GroupInfo;

import app.group.cache.BaseGroup;

import java.util.List;

public class RealTimeGroup extends BaseGroup<BaseRealTimeLayer> {
    /**
     * The listener is checked in this order, so one that implements several interfaces takes the
     * first matching branch. Banner and splash layers get the cast listener, and the others get
     * the plain IAdListener.
     */
    public RealTimeGroup(Activity activity, BaseAggregateAd proxy, int spaceId, ViewGroup loadView, IAdListener aggregateListener, List<GroupInfo> groupInfoList) {

        // layerList comes from BaseGroup and is filled only by the loop below.
        super(spaceId, groupInfoList);

        for (GroupInfo groupInfo : groupInfoList) {
            BaseRealTimeLayer layer;
            if (aggregateListener instanceof IBannerAdListener) {
                layer = new BannerRealTimeLayer(activity, spaceId, loadView, (IBannerAdListener) aggregateListener, groupInfo);
            } else if (aggregateListener instanceof ISplashAdListener) {
                layer = new SplashRealTimeLayer(activity, spaceId, loadView, (ISplashAdListener) aggregateListener, groupInfo);
            } else if (aggregateListener instanceof IFeedsAdListener) {
                layer = new FeedRealTimeLayer(activity, spaceId, loadView, aggregateListener, groupInfo);
            } else if (aggregateListener instanceof IFullScreenVideoAdListener) {
                layer = new FullScreenVideoRealTimeLayer(activity, spaceId, loadView, aggregateListener, groupInfo);
            } else if (aggregateListener instanceof IInterstitialAdListener) {
                layer = new InterstitialRealTimeLayer(activity, spaceId, loadView, aggregateListener, groupInfo);
            } else if (aggregateListener instanceof IRewardVideoAdListener){
                layer = new RewardVideoRealTimeLayer(activity, spaceId, loadView, aggregateListener, groupInfo);
            } else {
                // The listener is the same for every entry, so either every GroupInfo gets a layer
                // or none does; with none, startLoadLayer does nothing.
                LogUtils.e(GroupManager.TAG, "unknown type");
                continue;
            }
            // Every layer of the group shares the same proxy.
            layer.setProxy(proxy);
            layerList.add(layer);
        }
        // link
        for (int i = 0; i < layerList.size(); i ++) {
            BaseLayer layer = layerList.get(i);
            BaseLayer next = null;
            if (i + 1 < layerList.size()) {
                next = layerList.get(i + 1);
            }
            layer.next = next;
        }
    }

    public void startLoadLayer() {
        // An empty layer list makes this a no-op.
        if (layerList != null && !layerList.isEmpty()) {
            layerList.get(0).startLoad();
        }
    }
}
