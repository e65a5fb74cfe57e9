/*
 * Builds one cache layer per configuration entry flagged as a cache layer, links them into a
 * doubly linked chain, and runs their loads one at a time on the main thread. Layers ask to load
 * through push; the handler polls the queue only while no layer is loading, starts one, and
 * otherwise rechecks every three seconds. A layer reports completion via loadFinish, which frees
 * its slot and schedules the next check. update reconciles the layers with the latest
 * configuration by position.
 */
package app.group.cache;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.common.utils.LogUtils;
import com.quadalio.core.api.group.IRequestQueue;
import com.quadalio.core.api.group.layer.BaseCacheLayer;
import com.quadalio.core.api.group.layer.FeedCacheLayer;
import com.quadalio.core.api.group.layer.FullScreenVideoCacheLayer;
import com.quadalio.core.api.group.layer.InterstitialCacheLayer;
import com.quadalio.core.api.group.layer.RewardVideoCacheLayer;
import com.quadalio.core.database.AggregateDBMemoryCache;
import com.quadalio.core.database.entitys.GroupInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 广告层，管理 FeedCacheLayer、FullScreenVideoCacheLayer、InterstitialCacheLayer、RewardVideoCacheLayer
 */
public class CacheGroup extends BaseGroup<BaseCacheLayer> implements IRequestQueue {

    private static final String TAG = "CacheGroup";

    /**
     * Message codes: 1 polls the request queue, 2 marks a layer's load as finished.
     */
    private static final int what_check_request_queue = 1;

    private static final int what_request_finish = 2;

    /**
     * Selects which layer class createLayer builds.
     */
    public final int adType;

    /**
     * 等待加载的请求队列
     */
    public final Queue<BaseCacheLayer> requestQueue = new LinkedBlockingQueue<>();

    /**
     * 正在加载的层
     */
    public final Set<Object> loadingLayers = new HashSet<>();

    /**
     * Bound to the main looper, so queue polling and every change to loadingLayers made here run
     * on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case what_check_request_queue:
                    LogUtils.i(TAG, "what_check_request_queue");
                    // 检测请求队列
                    // 有空闲层就拉取请求
                    if (loadingLayers.isEmpty()) {
                        // At most one layer loads at a time, because the queue is polled only when
                        // the loading set is empty.
                        BaseCacheLayer cacheLayer = requestQueue.poll();
                        if (cacheLayer != null) {
                            // If startLoadLayer returns false, the polled layer has already left
                            // the queue and is not re-queued here.
                            if (cacheLayer.startLoadLayer()) {
                                loadingLayers.add(cacheLayer);
                                // After a successful start no recheck is scheduled; the next check
                                // comes from the finish message.
                                break;
                            }
                        }
                    }
                    // Busy slot, empty queue or failed start all lead here, so polling repeats
                    // every 3000 ms until onDestroy removes the messages.
                    sendEmptyMessageDelayed(what_check_request_queue, 3000);
                    break;
                case what_request_finish:
                    LogUtils.i(TAG, "what_request_finish");
                    if (msg.obj != null) {
                        loadingLayers.remove(msg.obj);
                    }
                    // 3秒后重新检测请求队列
                    sendEmptyMessageDelayed(what_check_request_queue, 3000);
                    break;
            }
        }
    };

    /**
     * 构造器
     * @param spaceId   广告空间id    广告层级对应的SID
     * @param adType    广告类型
     * @param groupInfoList 广告层级
     */
    public CacheGroup(int spaceId, int adType, @NonNull List<GroupInfo> groupInfoList) {
        // activity is still null during construction, so createLayer skips rebinding; rebind must
        // be called later to bind an Activity.
        super(spaceId, groupInfoList);
        this.adType = adType;
        BaseCacheLayer layer;
        for (GroupInfo groupInfo : groupInfoList) {
            layer = createLayer(groupInfo);
            if (layer != null) {
                layerList.add(layer);
            }
        }
        // Linking happens after all layers exist so every next and last pointer can be filled.
        linkLayers();
        // 检测当前是否有空闲的广告层，有的话就请求队列中的第一个
        handler.sendEmptyMessage(what_check_request_queue);
    }

    /**
     * 链接层
     */
    public final void linkLayers() {
        BaseCacheLayer layer;
        for (int i = 0; i < layerList.size(); i++) {
            layer = layerList.get(i);
            // Example with layers A, B, C: A.next is B and A.last is null; B points both ways;
            // C.next is null.
            layer.next = i + 1 < layerList.size() ? layerList.get(i + 1) : null;
            layer.last = i - 1 >= 0 ? layerList.get(i - 1) : null;
        }
    }

    /**
     * 创建层
     */
    public final BaseCacheLayer createLayer(GroupInfo groupInfo) {

        // 检查是否是缓存层
        if (groupInfo.cacheState != 1/*非缓存层*/) {
            return null;
        }

        BaseCacheLayer cacheLayer;

        // Types 2 and 11 build feed layers, 9 full-screen video, 4 and 12 interstitial, 5 reward
        // video; any other type yields null, which the constructor and update skip.
        switch (adType) {
            case 2:
            case 11:
                cacheLayer = new FeedCacheLayer(spaceId, groupInfo);
                break;
            case 9:
                cacheLayer = new FullScreenVideoCacheLayer(spaceId, groupInfo);
                break;
            case 4:
            case 12:
                cacheLayer = new InterstitialCacheLayer(spaceId, groupInfo);
                break;
            case 5:
                cacheLayer = new RewardVideoCacheLayer(spaceId, groupInfo);
                break;
            default:
                LogUtils.e("GroupManager", "unknown type");
                return null;
        }

        if (activity != null) {
            cacheLayer.rebinding(activity);
        }
        // Gives the layer this group as its IRequestQueue, the target of its push and loadFinish
        // calls.
        cacheLayer.setRequestQueue(this);

        return cacheLayer;
    }

    /**
     * 收集当前缓存可用的 IAdGoods
     * @param maxNum    最大的数量
     */
    public List<IAdGoods> collectAdGoods(int maxNum) {
        if (layerList == null || layerList.isEmpty()) {
            // Returns null, not an empty list, when there are no layers.
            return null;
        }

        List<IAdGoods> adGoodsList = new ArrayList<>();
        // Only the head layer is called, with the cap and the list to fill.
        layerList.get(0).getAdGoods(maxNum, adGoodsList);
        return adGoodsList;
    }

    /**
     * 重新绑定 Activity
     * @param activity  当前的页面的 Activity
     */
    public void rebind(Activity activity) {
        this.activity = activity;
        // Layers are unbound before each is rebound to the new Activity.
        unbindLayers();
        for (BaseCacheLayer layer : layerList) {
            layer.rebinding(activity);
        }
    }

    /**
     * 设置广告层开关
     * @param enable 是否开启
     */
    public void setLayersEnable(boolean enable) {
        for (BaseCacheLayer layer : layerList) {
            layer.setEnable(enable);
        }
    }

    /**
     * 解绑层
     */
    public void unbindLayers() {
        for (BaseCacheLayer layer : layerList) {
            layer.unBind();
        }
    }

    @Override
    public boolean isQueue(BaseCacheLayer cacheLayer) {
        return requestQueue.contains(cacheLayer);
    }

    @Override
    public void push(BaseCacheLayer cacheLayer) {
        if (cacheLayer != null) {
            // Null layers are ignored; duplicates are not filtered, so callers can check isQueue
            // first.
            requestQueue.offer(cacheLayer);
        }
    }

    @Override
    public void loadFinish(BaseCacheLayer cacheLayer) {
        Message msg = Message.obtain();
        msg.what = what_request_finish;
        msg.obj = cacheLayer;
        // Posted as a message rather than handled inline, so the loading set changes on the main
        // thread whichever thread calls this.
        handler.sendMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all messages stops the polling loop; BaseGroup.destroy destroys the layers
        // after this hook returns.
        handler.removeCallbacksAndMessages(null);
        requestQueue.clear();
    }

    /**
     * 根据最新的广告层级配置更新缓存层
     */
    public void update() {
        List<GroupInfo> groupInfoList = AggregateDBMemoryCache.getGroupInfoBySpaceId(spaceId);
        if (groupInfoList == null) {
            // Nothing changes when the cache holds no configuration for this space.
            return;
        }
        // Only cache groups have layers (createLayer), so the configs are filtered the same way first.
        groupInfoList.removeIf(groupInfo -> groupInfo.cacheState != 1);

        // The update is positional: layer i takes config i. With 3 layers and 5 configs, 3 are
        // updated and configs 3 and 4 may create layers. With 5 layers and 2 configs, the last 3
        // are removed: taken off the queue, their loading slot freed, and destroyed.
        for (int i = 0; i < groupInfoList.size() && i < layerList.size(); i++) {
            layerList.get(i).setGroupInfo(groupInfoList.get(i));
        }

        int newCreateCount = groupInfoList.size() - layerList.size();
        if (newCreateCount > 0) {
            for (int i = layerList.size(); i < groupInfoList.size(); i++) {
                // createLayer can return null, leaving fewer layers than configs.
                BaseCacheLayer cacheLayer = createLayer(groupInfoList.get(i));
                if (cacheLayer != null) {
                    layerList.add(cacheLayer);
                }
            }
        } else if (newCreateCount < 0) {
            for (int i = 0; i < Math.abs(newCreateCount) && !layerList.isEmpty(); i++) {
                // Removing from the tail keeps the surviving layers at their positions.
                BaseCacheLayer removed = layerList.remove(layerList.size() - 1);
                requestQueue.remove(removed);
                if (loadingLayers.contains(removed)) {
                    // loadFinish only posts a message, so the slot is freed later on the main
                    // thread, after this destroy.
                    loadFinish(removed);
                }
                removed.destroy();
            }
        }

        // Relinking fixes next and last after layers were added or removed, such as a new tail.
        linkLayers();
    }
}
